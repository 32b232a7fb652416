/*
 * Holds typed references to a bottom menu layout: the root container, three option texts and a
 * cancel text. inflate produces the root and passes it to bind. bind walks the four text ids in
 * order and throws, naming the first absent one, before any instance is built. llContent and
 * getRoot return the same LinearLayout.
 */
package com.draravik.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draravik.lib_common.R;

public final class CommonWindowBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is not a looked-up child but the root itself, cast in bind.
     */
    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvFirst;

    @NonNull
    public final TextView tvSecond;

    @NonNull
    public final TextView tvThird;

    private CommonWindowBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
                                      @NonNull TextView tvCancel, @NonNull TextView tvFirst,
                                      @NonNull TextView tvSecond, @NonNull TextView tvThird) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.tvCancel = tvCancel;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonWindowBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no parent, so the view is neither attached nor given layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonWindowBottomBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so that attaching happens only through addView. That call needs
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.common_window_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonWindowBottomBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any missing id could be reported.
            LinearLayout llContent = (LinearLayout) rootView;

            // Each lookup stores its id first, so the exception after the block can name whichever
            // one returned null.
            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_first;
            TextView tvFirst = rootView.findViewById(id);
            if (tvFirst == null) {
                break missingId;
            }

            id = R.id.tv_second;
            TextView tvSecond = rootView.findViewById(id);
            if (tvSecond == null) {
                break missingId;
            }

            id = R.id.tv_third;
            TextView tvThird = rootView.findViewById(id);
            if (tvThird == null) {
                break missingId;
            }

            return new CommonWindowBottomBinding((LinearLayout) rootView, llContent, tvCancel, tvFirst,
                    tvSecond, tvThird);
        }
        // This runs only when a lookup broke out of the block. For example, a missing tv_third
        // gives the message prefix joined to that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

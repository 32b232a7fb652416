/*
 * Holds typed references to a single-button confirm window: a title text, a content text, a submit
 * text and a divider view. The inflate overloads produce the root and pass it to bind, which is
 * also usable on an already inflated view. bind looks up the four children in order and throws on
 * the first absent one, so a built instance holds no null views.
 */
package com.draravik.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draravik.lib_common.R;

public final class CommonWindowSingleConfirmBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vLine;

    private CommonWindowSingleConfirmBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvContent,
                                             @NonNull TextView tvSubmit, @NonNull TextView tvTitle,
                                             @NonNull View vLine) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonWindowSingleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent, so nothing is attached and no container layout
        // params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonWindowSingleConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is kept false here, and the optional attach below uses addView, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.common_window_single_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonWindowSingleConfirmBinding bind(@NonNull View rootView) {
        int id;
        // The block is left by break on the first null lookup. At that point id names the view
        // that was missing.
        missingId:
        {
            id = R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvSubmit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // This cast throws ClassCastException when the root is not a RelativeLayout, even
            // though all four children were found.
            return new CommonWindowSingleConfirmBinding((RelativeLayout) rootView, tvContent, tvSubmit,
                    tvTitle, vLine);
        }
        // Resolving the id to its resource name makes the exception identify the missing view,
        // e.g. vLine if that was the one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

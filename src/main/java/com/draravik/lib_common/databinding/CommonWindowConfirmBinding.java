/*
 * Holds typed references to a confirm window: a content text, cancel and OK texts, and a
 * horizontal and a vertical divider view. Both inflate overloads finish in bind, which can also
 * bind a view inflated elsewhere. bind resolves each child by id in a fixed order. The first one
 * absent aborts construction with an exception naming it, so a built instance always has all five.
 */
package com.draravik.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draravik.lib_common.R;

public final class CommonWindowConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final View vLineHorizontal;

    @NonNull
    public final View vLineVertical;

    private CommonWindowConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
                                       @NonNull TextView tvContent, @NonNull TextView tvOk,
                                       @NonNull View vLineHorizontal, @NonNull View vLineVertical) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvOk = tvOk;
        this.vLineHorizontal = vLineHorizontal;
        this.vLineVertical = vLineVertical;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonWindowConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // This delegates with a null parent and no attaching, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonWindowConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only to build layout params. The view is added
        // separately below.
        View root = inflater.inflate(R.layout.common_window_confirm, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonWindowConfirmBinding bind(@NonNull View rootView) {
        int id;
        // A break from any step lands after this block, with id still set to the id whose lookup
        // returned null.
        missingId:
        {
            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = rootView.findViewById(id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.v_line_horizontal;
            View vLineHorizontal = rootView.findViewById(id);
            if (vLineHorizontal == null) {
                break missingId;
            }

            id = R.id.v_line_vertical;
            View vLineVertical = rootView.findViewById(id);
            if (vLineVertical == null) {
                break missingId;
            }

            // The root cast comes only after every child is found. So a missing child is reported
            // before a wrong root type, which fails here with ClassCastException.
            return new CommonWindowConfirmBinding((ConstraintLayout) rootView, tvCancel, tvContent, tvOk,
                    vLineHorizontal, vLineVertical);
        }
        // The failing id is turned into its resource name, so the message shows that name rather
        // than the bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

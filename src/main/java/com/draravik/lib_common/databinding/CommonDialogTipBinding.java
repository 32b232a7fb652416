/*
 * Holds typed references to a tip dialog's views: a title text, cancel and submit texts, and two
 * divider views. Both inflate overloads end in bind, and bind also accepts a view inflated
 * elsewhere. It looks up each child by id and throws before construction if any is absent, so
 * every instance holds five non-null children.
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

public final class CommonDialogTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTipTitle;

    @NonNull
    public final View vHLine;

    @NonNull
    public final View vLine;

    private CommonDialogTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
                                   @NonNull TextView tvSubmit, @NonNull TextView tvTipTitle, @NonNull View vHLine,
                                   @NonNull View vLine) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvSubmit = tvSubmit;
        this.tvTipTitle = tvTipTitle;
        this.vHLine = vHLine;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonDialogTipBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonDialogTipBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it. Attaching is
        // left to the next lines.
        View root = inflater.inflate(R.layout.common_dialog_tip, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonDialogTipBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup, so a failed lookup leaves it holding the id of the
            // view that was missing.
            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_tip_title;
            TextView tvTipTitle = rootView.findViewById(id);
            if (tvTipTitle == null) {
                break missingId;
            }

            id = R.id.v_h_line;
            View vHLine = rootView.findViewById(id);
            if (vHLine == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the view passed in is not a ConstraintLayout,
            // even after all five children were found.
            return new CommonDialogTipBinding((ConstraintLayout) rootView, tvCancel, tvSubmit, tvTipTitle,
                    vHLine, vLine);
        }
        // This is reached only through a break. getResourceName turns the failing id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to a navigation title bar: a back image, three right-side images, a title
 * text, a right-side text and a divider view. Both inflate overloads funnel into bind, which can
 * also be called on an existing view. bind checks the children one by one in a fixed order and
 * stops at the first one missing. One field, rlTitleHome, is not a child at all but the bar's root
 * itself.
 */
package com.draravik.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draravik.lib_common.R;

public final class CommonIncludeNavTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgNavBack;

    @NonNull
    public final ImageView imgTitlePublish;

    @NonNull
    public final ImageView imgTitleRight;

    @NonNull
    public final ImageView imgTitleRightSmall;

    /**
     * This is the same object that getRoot returns, because bind fills it by casting the root
     * rather than looking it up.
     */
    @NonNull
    public final RelativeLayout rlTitleHome;

    @NonNull
    public final TextView tvNavTitle;

    @NonNull
    public final TextView tvTitleRight;

    @NonNull
    public final View vNavLine;

    private CommonIncludeNavTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgNavBack,
                                         @NonNull ImageView imgTitlePublish, @NonNull ImageView imgTitleRight,
                                         @NonNull ImageView imgTitleRightSmall,
                                         @NonNull RelativeLayout rlTitleHome, @NonNull TextView tvNavTitle,
                                         @NonNull TextView tvTitleRight, @NonNull View vNavLine) {
        this.rootView = rootView;
        this.imgNavBack = imgNavBack;
        this.imgTitlePublish = imgTitlePublish;
        this.imgTitleRight = imgTitleRight;
        this.imgTitleRightSmall = imgTitleRightSmall;
        this.rlTitleHome = rlTitleHome;
        this.tvNavTitle = tvNavTitle;
        this.tvTitleRight = tvTitleRight;
        this.vNavLine = vNavLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonIncludeNavTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates detached and passes no parent, so the root gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonIncludeNavTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false here. Attaching is done with addView below, which needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.common_include_nav_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonIncludeNavTitleBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this labeled block early skips the constructor and falls through to the throw
        // below. In that case id still holds the id whose lookup returned null.
        missingId:
        {
            id = R.id.img_nav_back;
            ImageView imgNavBack = rootView.findViewById(id);
            if (imgNavBack == null) {
                break missingId;
            }

            id = R.id.img_title_publish;
            ImageView imgTitlePublish = rootView.findViewById(id);
            if (imgTitlePublish == null) {
                break missingId;
            }

            id = R.id.img_title_right;
            ImageView imgTitleRight = rootView.findViewById(id);
            if (imgTitleRight == null) {
                break missingId;
            }

            id = R.id.img_title_right_small;
            ImageView imgTitleRightSmall = rootView.findViewById(id);
            if (imgTitleRightSmall == null) {
                break missingId;
            }

            // No id lookup happens here, so this step can never break out of the block. If the
            // root is not a RelativeLayout, the cast throws ClassCastException rather than the
            // missing-view exception.
            RelativeLayout rlTitleHome = (RelativeLayout) rootView;

            // The lookup order only decides which id is named when several are missing. For
            // example, if both tv_nav_title and v_nav_line are absent, only tv_nav_title is
            // reported.
            id = R.id.tv_nav_title;
            TextView tvNavTitle = rootView.findViewById(id);
            if (tvNavTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_right;
            TextView tvTitleRight = rootView.findViewById(id);
            if (tvTitleRight == null) {
                break missingId;
            }

            id = R.id.v_nav_line;
            View vNavLine = rootView.findViewById(id);
            if (vNavLine == null) {
                break missingId;
            }

            return new CommonIncludeNavTitleBinding((RelativeLayout) rootView, imgNavBack, imgTitlePublish,
                    imgTitleRight, imgTitleRightSmall, rlTitleHome, tvNavTitle, tvTitleRight, vNavLine);
        }
        // The id left by the failed step is resolved to its resource name so the exception names
        // the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

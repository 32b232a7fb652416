/*
 * Wraps a footer layout whose only reference is its LinearLayout root. The inflate overloads hand
 * the inflated view to bind, which casts it and constructs the wrapper without any child lookups.
 */
package com.draravik.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draravik.lib_common.R;

public final class CommonNoMoreDataFooterLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private CommonNoMoreDataFooterLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonNoMoreDataFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonNoMoreDataFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_no_more_data_footer_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonNoMoreDataFooterLayoutBinding bind(@NonNull View rootView) {
        // The explicit check reports a null root by name, even though the parameter is annotated
        // non-null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This cast is the only requirement on the root. Any view that is not a LinearLayout fails
        // here with ClassCastException.
        return new CommonNoMoreDataFooterLayoutBinding((LinearLayout) rootView);
    }
}

/*
 * Binds the item_translate_layout tree. inflate builds it from the layout, and bind finds the two
 * TextViews by ID under a LinearLayout root, so callers get typed fields instead of repeated
 * lookups.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draravik.module_main.R;

public final class ItemTranslateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDst;

  @NonNull
  public final TextView tvSrc;

  private ItemTranslateLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDst,
      @NonNull TextView tvSrc) {
    this.rootView = rootView;
    this.tvDst = tvDst;
    this.tvSrc = tvSrc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranslateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranslateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent for its layout params but not attached. addView below
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_translate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranslateLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.tvDst;
      TextView tvDst = rootView.findViewById(id);
      if (tvDst == null) {
        break missingId;
      }

      id = R.id.tvSrc;
      TextView tvSrc = rootView.findViewById(id);
      if (tvSrc == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a LinearLayout, even
      // when both children were found.
      return new ItemTranslateLayoutBinding((LinearLayout) rootView, tvDst, tvSrc);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to an area list item layout: a status image and a name text under a
 * ConstraintLayout root. inflate creates the views and passes the root to bind. bind finds both
 * children by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.draravik.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draravik.lib_common.R;

public final class CommonAddressItemAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAreaStatus;

  @NonNull
  public final TextView tvAreaName;

  private CommonAddressItemAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAreaStatus, @NonNull TextView tvAreaName) {
    this.rootView = rootView;
    this.ivAreaStatus = ivAreaStatus;
    this.tvAreaName = tvAreaName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAddressItemAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAddressItemAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only shapes the layout params here. The root is attached separately, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.common_address_item_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAddressItemAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The image is checked before the text, so if both are absent the message names
      // iv_area_status.
      id = R.id.iv_area_status;
      ImageView ivAreaStatus = rootView.findViewById(id);
      if (ivAreaStatus == null) {
        break missingId;
      }

      id = R.id.tv_area_name;
      TextView tvAreaName = rootView.findViewById(id);
      if (tvAreaName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new CommonAddressItemAreaBinding((ConstraintLayout) rootView, ivAreaStatus,
          tvAreaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to a selected-item row: a status image and a name text under a
 * LinearLayout root. Instances come only from inflate or bind. bind resolves both children by id
 * and throws a NullPointerException naming the missing one, so no partly filled binding is ever
 * returned.
 */
package com.draravik.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draravik.lib_common.R;

public final class CommonAddressItemSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectedStatus;

  @NonNull
  public final TextView tvSelectedName;

  private CommonAddressItemSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectedStatus, @NonNull TextView tvSelectedName) {
    this.rootView = rootView;
    this.ivSelectedStatus = ivSelectedStatus;
    this.tvSelectedName = tvSelectedName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAddressItemSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAddressItemSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the returned root as the layout's
    // own root rather than the parent. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.common_address_item_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAddressItemSelectedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_selected_status;
      ImageView ivSelectedStatus = rootView.findViewById(id);
      if (ivSelectedStatus == null) {
        break missingId;
      }

      id = R.id.tv_selected_name;
      TextView tvSelectedName = rootView.findViewById(id);
      if (tvSelectedName == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayout, this cast throws ClassCastException even after
      // both lookups succeed.
      return new CommonAddressItemSelectedBinding((LinearLayout) rootView, ivSelectedStatus,
          tvSelectedName);
    }
    // If only the text is missing, the id here is tv_selected_name, and it is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the address selection dialog layout: a cancel image, a
 * top view, two RecyclerViews and a title text. inflate builds the view tree and hands the root to
 * bind. bind looks up each required child by id and either returns a binding with all five
 * references or throws, naming the first missing id. The fields are final and set once in the
 * private constructor, so a binding can only come from bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draravik.lib_common.R;

public final class CommonAddressDialogAddSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDialogAddressCancel;

  @NonNull
  public final View phTop;

  @NonNull
  public final RecyclerView rlvAddressChoose;

  @NonNull
  public final RecyclerView rlvAddressName;

  @NonNull
  public final TextView tvSelectTitle;

  private CommonAddressDialogAddSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDialogAddressCancel, @NonNull View phTop,
      @NonNull RecyclerView rlvAddressChoose, @NonNull RecyclerView rlvAddressName,
      @NonNull TextView tvSelectTitle) {
    this.rootView = rootView;
    this.ivDialogAddressCancel = ivDialogAddressCancel;
    this.phTop = phTop;
    this.rlvAddressChoose = rlvAddressChoose;
    this.rlvAddressName = rlvAddressName;
    this.tvSelectTitle = tvSelectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAddressDialogAddSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAddressDialogAddSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies layout params. The root is
    // added manually afterwards, and asking to attach with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.common_address_dialog_add_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAddressDialogAddSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, only the first in this
      // sequence is reported.
      id = R.id.iv_dialog_address_cancel;
      ImageView ivDialogAddressCancel = rootView.findViewById(id);
      if (ivDialogAddressCancel == null) {
        break missingId;
      }

      id = R.id.ph_top;
      View phTop = rootView.findViewById(id);
      if (phTop == null) {
        break missingId;
      }

      id = R.id.rlv_address_choose;
      RecyclerView rlvAddressChoose = rootView.findViewById(id);
      if (rlvAddressChoose == null) {
        break missingId;
      }

      id = R.id.rlv_address_name;
      RecyclerView rlvAddressName = rootView.findViewById(id);
      if (rlvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView tvSelectTitle = rootView.findViewById(id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new CommonAddressDialogAddSelectBinding((ConstraintLayout) rootView,
          ivDialogAddressCancel, phTop, rlvAddressChoose, rlvAddressName, tvSelectTitle);
    }
    // getResourceName turns the int id into its full name, in the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

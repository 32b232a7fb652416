/*
 * Binds the activity_person_info layout's fourteen looked-up views, one of them the nested title
 * layout wrapped in LayoutCommonTitleBinding. inflate builds the tree and gives its root to bind.
 * bind searches the ids in a fixed order and passes the found views to the private constructor in
 * that same order. Any absent id stops the walk and throws with that id's resource name. A view
 * whose id matches but whose class differs fails with ClassCastException at its assignment.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draravik.module_main.R;
import com.noober.background.view.BLTextView;

public final class ActivityPersonInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNike;

  @NonNull
  public final ImageView ivGirl;

  @NonNull
  public final ImageView ivMan;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llGirl;

  @NonNull
  public final LinearLayout llMan;

  @NonNull
  public final RelativeLayout rlPhoto;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final ImageView selectedImg;

  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvGirl;

  @NonNull
  public final TextView tvMan;

  @NonNull
  public final BLTextView tvSave;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameter order matches the lookup order in bind. Only bind calls this, so every view field it
   * sets was checked non-null.
   */
  private ActivityPersonInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etNike,
      @NonNull ImageView ivGirl, @NonNull ImageView ivMan, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout llGirl, @NonNull LinearLayout llMan, @NonNull RelativeLayout rlPhoto,
      @NonNull RelativeLayout rlTime, @NonNull ImageView selectedImg,
      @NonNull LayoutCommonTitleBinding title, @NonNull TextView tvGirl, @NonNull TextView tvMan,
      @NonNull BLTextView tvSave, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etNike = etNike;
    this.ivGirl = ivGirl;
    this.ivMan = ivMan;
    this.ivPhoto = ivPhoto;
    this.llGirl = llGirl;
    this.llMan = llMan;
    this.rlPhoto = rlPhoto;
    this.rlTime = rlTime;
    this.selectedImg = selectedImg;
    this.title = title;
    this.tvGirl = tvGirl;
    this.tvMan = tvMan;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not resolved against parent
    // LayoutParams, and the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned, and the parent only supplies
    // LayoutParams unless attachToParent adds it below. parent must be non-null in that case or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.etNike;
      EditText etNike = rootView.findViewById(id);
      if (etNike == null) {
        break missingId;
      }

      id = R.id.ivGirl;
      ImageView ivGirl = rootView.findViewById(id);
      if (ivGirl == null) {
        break missingId;
      }

      id = R.id.ivMan;
      ImageView ivMan = rootView.findViewById(id);
      if (ivMan == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llGirl;
      // findViewById's generic result is cast on assignment, so a view with id llGirl that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout llGirl = rootView.findViewById(id);
      if (llGirl == null) {
        break missingId;
      }

      id = R.id.llMan;
      LinearLayout llMan = rootView.findViewById(id);
      if (llMan == null) {
        break missingId;
      }

      id = R.id.rlPhoto;
      RelativeLayout rlPhoto = rootView.findViewById(id);
      if (rlPhoto == null) {
        break missingId;
      }

      id = R.id.rlTime;
      RelativeLayout rlTime = rootView.findViewById(id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.selectedImg;
      ImageView selectedImg = rootView.findViewById(id);
      if (selectedImg == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View, the tenth of the fourteen lookups. It is wrapped below only
      // after the null check, so LayoutCommonTitleBinding.bind never gets null.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tvGirl;
      TextView tvGirl = rootView.findViewById(id);
      if (tvGirl == null) {
        break missingId;
      }

      id = R.id.tvMan;
      TextView tvMan = rootView.findViewById(id);
      if (tvMan == null) {
        break missingId;
      }

      id = R.id.tvSave;
      // BLTextView goes through the same assignment cast as the other typed lookups.
      BLTextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the arguments follow the constructor's
      // order.
      return new ActivityPersonInfoBinding((LinearLayout) rootView, etNike, ivGirl, ivMan, ivPhoto,
          llGirl, llMan, rlPhoto, rlTime, selectedImg, binding_title, tvGirl, tvMan, tvSave, tvTime);
    }
    // Example: a layout missing both rlTime and tvSave stops at rlTime, the eighth lookup. The
    // message names rlTime, and the six later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

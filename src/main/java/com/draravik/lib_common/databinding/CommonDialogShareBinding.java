/*
 * Holds typed references to the share dialog layout, all under a ConstraintLayout root: a share
 * row container, the tvCancel, tvLink, tvPhoto, tvTitle, tvWechat and tvWechatCircle texts, and a
 * spacer view. inflate builds the tree and hands the root to bind, which resolves the eight
 * children one by one in a fixed order. The binding is created only once every lookup succeeds.
 * Otherwise a NullPointerException names the first missing id and no binding is returned.
 */
package com.draravik.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draravik.lib_common.R;

public final class CommonDialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvWechatCircle;

  @NonNull
  public final View vSpace;

  private CommonDialogShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llShare, @NonNull TextView tvCancel, @NonNull TextView tvLink,
      @NonNull TextView tvPhoto, @NonNull TextView tvTitle, @NonNull TextView tvWechat,
      @NonNull TextView tvWechatCircle, @NonNull View vSpace) {
    this.rootView = rootView;
    this.llShare = llShare;
    this.tvCancel = tvCancel;
    this.tvLink = tvLink;
    this.tvPhoto = tvPhoto;
    this.tvTitle = tvTitle;
    this.tvWechat = tvWechat;
    this.tvWechatCircle = tvWechatCircle;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. The root is added to it later, and
    // only when attachToParent is true, so a null parent must be paired with false.
    View root = inflater.inflate(R.layout.common_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Children are checked in this order: ll_share, tv_cancel, tv_link, tv_photo, tv_title,
      // tv_wechat, tv_wechat_circle, v_space. With tv_photo and v_space both missing, the
      // exception names tv_photo.
      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.tv_wechat_circle;
      TextView tvWechatCircle = rootView.findViewById(id);
      if (tvWechatCircle == null) {
        break missingId;
      }

      id = R.id.v_space;
      // v_space is looked up as a plain View, so a view of any type with that id satisfies it.
      View vSpace = rootView.findViewById(id);
      if (vSpace == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Otherwise ClassCastException is thrown after
      // all lookups pass.
      return new CommonDialogShareBinding((ConstraintLayout) rootView, llShare, tvCancel, tvLink,
          tvPhoto, tvTitle, tvWechat, tvWechatCircle, vSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

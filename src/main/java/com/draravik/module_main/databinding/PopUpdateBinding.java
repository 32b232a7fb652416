/*
 * Holds the views of the pop_update layout: a ConstraintLayout root with a nested ConstraintLayout
 * cslTop, an ImageView ivClose, a BLTextView tvConfirm and text views tvContent and tvTitle. An
 * instance is created only in bind, which either inflate overload calls with the freshly inflated
 * root. bind checks all five ids before constructing, so a returned binding never carries a null
 * field.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draravik.module_main.R;
import com.noober.background.view.BLTextView;

public final class PopUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslTop;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so that every instance goes through bind and its null checks.
   */
  private PopUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cslTop,
      @NonNull ImageView ivClose, @NonNull BLTextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cslTop = cslTop;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches here. attachToParent true requires a non-null parent, because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.pop_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpdateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.cslTop;
      // findViewById searches the whole subtree of rootView, so the later views are found whether
      // or not they sit inside cslTop.
      ConstraintLayout cslTop = rootView.findViewById(id);
      if (cslTop == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      BLTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopUpdateBinding((ConstraintLayout) rootView, cslTop, ivClose, tvConfirm,
          tvContent, tvTitle);
    }
    // Reached only by a break. id still holds the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

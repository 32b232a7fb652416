/*
 * Holds typed references to the six named views of item_word_detail under a ConstraintLayout root.
 * Both inflate overloads lead into bind, which checks the views in a fixed order (collect,
 * ivStart, llContent, tvDst, tvNum, tvSrc) and throws on the first one absent. A returned binding
 * therefore never has a null field.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draravik.module_main.R;

public final class ItemWordDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout collect;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDst;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSrc;

  /**
   * Only bind calls this constructor, after every lookup has succeeded.
   */
  private ItemWordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout collect, @NonNull ImageView ivStart, @NonNull LinearLayout llContent,
      @NonNull TextView tvDst, @NonNull TextView tvNum, @NonNull TextView tvSrc) {
    this.rootView = rootView;
    this.collect = collect;
    this.ivStart = ivStart;
    this.llContent = llContent;
    this.tvDst = tvDst;
    this.tvNum = tvNum;
    this.tvSrc = tvSrc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and its root has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_word_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // findViewById searches the root and all its descendants, so a view is found at any depth. If
    // the block is left early, id holds the ID of the last lookup tried.
    missingId: {
      id = R.id.collect;
      RelativeLayout collect = rootView.findViewById(id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvDst;
      TextView tvDst = rootView.findViewById(id);
      if (tvDst == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvSrc;
      TextView tvSrc = rootView.findViewById(id);
      if (tvSrc == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new ItemWordDetailBinding((ConstraintLayout) rootView, collect, ivStart, llContent,
          tvDst, tvNum, tvSrc);
    }
    // Example: a tree missing only tvNum leaves id at R.id.tvNum, and the exception message ends
    // with that resource name. tvSrc is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

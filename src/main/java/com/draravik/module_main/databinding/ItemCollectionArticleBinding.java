/*
 * Binds the item_collection_article layout to its root ShadowLayout and four children: an
 * ImageView, two TextViews and a BLTextView. The inflate methods create the tree and give it to
 * bind. bind checks each ID in turn, throws a NullPointerException naming the first one it cannot
 * find, and otherwise builds the binding through the private constructor.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draravik.module_main.R;
import com.lihang.ShadowLayout;
import com.noober.background.view.BLTextView;

public final class ItemCollectionArticleBinding implements ViewBinding {
  /**
   * Typed as ShadowLayout because bind casts the view it is given to that class; exposed only by
   * getRoot.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvDes;

  /**
   * Declared as BLTextView rather than TextView, so the view with this ID must be that class for
   * bind to succeed.
   */
  @NonNull
  public final BLTextView tvFlag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; every argument has been checked for null in bind before this runs.
   */
  private ItemCollectionArticleBinding(@NonNull ShadowLayout rootView, @NonNull ImageView img,
      @NonNull TextView tvDes, @NonNull BLTextView tvFlag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.img = img;
    this.tvDes = tvDes;
    this.tvFlag = tvFlag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent in place of the layout root.
    // Calling with attachToParent true and a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_collection_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionArticleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the ID that failed, so with img and tvTitle both missing, only img is
    // named.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      // If the view with this ID is a plain TextView, the assignment throws a ClassCastException
      // instead of reaching the missing-view error.
      BLTextView tvFlag = rootView.findViewById(id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a ShadowLayout at the top of the tree; anything else throws a ClassCastException.
      return new ItemCollectionArticleBinding((ShadowLayout) rootView, img, tvDes, tvFlag, tvTitle);
    }
    // Only reached by a break; resolves the numeric ID to its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

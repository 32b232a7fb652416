/*
 * Binds the item_course_layout layout to its root ShadowLayout and four children: an ImageView,
 * two TextViews and a BLTextView. The inflate methods build the tree and hand it to bind. bind
 * finds each child by ID and stops at the first one it cannot find with a NullPointerException
 * naming that ID; otherwise the private constructor stores the five views in final fields.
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

public final class ItemCourseLayoutBinding implements ViewBinding {
  /**
   * Typed as ShadowLayout to match the cast in bind; exposed only through getRoot.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  /**
   * Must be a BLTextView in the tree. A view with this ID of another class fails with a
   * ClassCastException in bind.
   */
  @NonNull
  public final BLTextView tvToLearn;

  /**
   * Private, so bind's null checks always run before any binding exists.
   */
  private ItemCourseLayoutBinding(@NonNull ShadowLayout rootView, @NonNull ImageView img,
      @NonNull TextView tvDes, @NonNull TextView tvName, @NonNull BLTextView tvToLearn) {
    this.rootView = rootView;
    this.img = img;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvToLearn = tvToLearn;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here would make the inflater return the parent instead of the root, so it is done
    // separately below. A null parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_course_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // After a break, id is the ID that failed. For example, if tvDes is missing, tvName and
    // tvToLearn are never looked up.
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

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvToLearn;
      BLTextView tvToLearn = rootView.findViewById(id);
      if (tvToLearn == null) {
        break missingId;
      }

      // Throws a ClassCastException unless the top view is a ShadowLayout.
      return new ItemCourseLayoutBinding((ShadowLayout) rootView, img, tvDes, tvName, tvToLearn);
    }
    // Only reached by a break; the numeric ID is resolved to its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

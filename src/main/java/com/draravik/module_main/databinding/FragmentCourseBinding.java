/*
 * Binds the course fragment layout: a Banner, a RecyclerView and a SmartRefreshLayout under a
 * ConstraintLayout root. inflate builds the view tree, attaches it if asked, and passes it to
 * bind. bind looks up the three views in that order and stops at the first one absent, throwing a
 * NullPointerException with that view's resource name. The binding is complete only once every
 * lookup has succeeded.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draravik.module_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView mRv;

  @NonNull
  public final SmartRefreshLayout refresh;

  private FragmentCourseBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull RecyclerView mRv, @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.banner = banner;
    this.mRv = mRv;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. A parent here only provides layout params, and
    // attaching with attachToParent true requires the parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run banner, mRv, refresh. With id updated each time, a failure reports the first
      // absent view in that order.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.mRv;
      RecyclerView mRv = rootView.findViewById(id);
      if (mRv == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // All three views were found. The cast throws if the root is not a ConstraintLayout.
      return new FragmentCourseBinding((ConstraintLayout) rootView, banner, mRv, refresh);
    }
    // id still holds the failed lookup's ID, so the message names that view and not a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_read_list layout. inflate builds the tree and gives its root to bind, which
 * finds fly, mRv, refresh and the nested titleBar view in that order. titleBar is wrapped in a
 * LayoutCommonTitleBinding, and everything is stored in public final fields behind a LinearLayout
 * root. The RecyclerView and SmartRefreshLayout are only stored; their adapters and listeners are
 * not set here.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draravik.module_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityReadListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fly;

  @NonNull
  public final RecyclerView mRv;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final LayoutCommonTitleBinding titleBar;

  /**
   * Only bind calls this, after all four lookups succeeded.
   */
  private ActivityReadListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fly,
      @NonNull RecyclerView mRv, @NonNull SmartRefreshLayout refresh,
      @NonNull LayoutCommonTitleBinding titleBar) {
    this.rootView = rootView;
    this.fly = fly;
    this.mRv = mRv;
    this.refresh = refresh;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent LayoutParams until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to parent only on request. parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_read_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.fly;
      FrameLayout fly = rootView.findViewById(id);
      if (fly == null) {
        break missingId;
      }

      id = R.id.mRv;
      RecyclerView mRv = rootView.findViewById(id);
      if (mRv == null) {
        break missingId;
      }

      id = R.id.refresh;
      // The found view is cast to SmartRefreshLayout on assignment, so a view of another class
      // under id refresh throws ClassCastException instead of reaching the missing-id path.
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Looks for R.id.titleBar rather than R.id.title, so a layout whose nested title uses id
      // title fails here with titleBar in the message.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_titleBar = LayoutCommonTitleBinding.bind(titleBar);

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityReadListBinding((LinearLayout) rootView, fly, mRv, refresh,
          binding_titleBar);
    }
    // Example: if fly is absent, the walk stops at the first lookup and the message names fly,
    // however many later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

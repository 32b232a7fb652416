/*
 * Binds the activity_course_web layout to a BridgeWebView and a nested title binding. inflate
 * creates the view tree and passes its root to bind. bind looks up mBridgeWeb first and titleBar
 * second, throws naming the first absent ID, and otherwise builds the instance around the root
 * cast to LinearLayout.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draravik.module_main.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public final class ActivityCourseWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the jsbridge library's BridgeWebView, so the element with ID mBridgeWeb must be of
   * that class or a subclass.
   */
  @NonNull
  public final BridgeWebView mBridgeWeb;

  @NonNull
  public final LayoutCommonTitleBinding titleBar;

  private ActivityCourseWebBinding(@NonNull LinearLayout rootView,
      @NonNull BridgeWebView mBridgeWeb, @NonNull LayoutCommonTitleBinding titleBar) {
    this.rootView = rootView;
    this.mBridgeWeb = mBridgeWeb;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; the addView below attaches the view
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_course_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mBridgeWeb;
      BridgeWebView mBridgeWeb = (BridgeWebView) rootView.findViewById(id);
      if (mBridgeWeb == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The titleBar view is null-checked before being wrapped, so the nested bind always receives
      // a non-null view.
      LayoutCommonTitleBinding binding_titleBar = LayoutCommonTitleBinding.bind(titleBar);

      // The root cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityCourseWebBinding((LinearLayout) rootView, mBridgeWeb, binding_titleBar);
    }
    // id still holds whichever of the two IDs failed. getResourceName expands it to a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

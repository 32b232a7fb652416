/*
 * Binds the learning plan layout, activity_learning_plan, to typed fields: a page indicator
 * container, a status bar spacer, three text views, a BLTextView button and a ViewPager. inflate
 * creates the tree and passes its root to bind. bind resolves each of the seven IDs in a fixed
 * order and builds the instance once all are found. Unlike the layouts bound through
 * LayoutCommonTitleBinding, it has no nested binding, and its root must be a RelativeLayout. The
 * first absent ID ends binding with a NullPointerException naming it.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.draravik.lib_base.view.StatusBarView;
import com.draravik.module_main.R;
import com.noober.background.view.BLTextView;

public final class ActivityLearningPlanBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, so getRoot returns that type and bind casts the passed view to
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPage;

  @NonNull
  public final StatusBarView stateBar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvNum;

  /**
   * Typed as the background library's BLTextView, so the element with ID tvOk must be of that
   * class or a subclass.
   */
  @NonNull
  public final BLTextView tvOk;

  @NonNull
  public final ViewPager vp;

  private ActivityLearningPlanBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llPage, @NonNull StatusBarView stateBar, @NonNull TextView tvCount,
      @NonNull TextView tvJump, @NonNull TextView tvNum, @NonNull BLTextView tvOk,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.llPage = llPage;
    this.stateBar = stateBar;
    this.tvCount = tvCount;
    this.tvJump = tvJump;
    this.tvNum = tvNum;
    this.tvOk = tvOk;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearningPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and is not attached; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_learning_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearningPlanBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that failed.
    int id;
    missingId: {
      id = R.id.llPage;
      LinearLayout llPage = (LinearLayout) rootView.findViewById(id);
      if (llPage == null) {
        break missingId;
      }

      id = R.id.stateBar;
      StatusBarView stateBar = (StatusBarView) rootView.findViewById(id);
      if (stateBar == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvJump;
      TextView tvJump = (TextView) rootView.findViewById(id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvOk;
      // A view with ID tvOk that is not a BLTextView throws ClassCastException here, not the
      // missing-view exception.
      BLTextView tvOk = (BLTextView) rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = (ViewPager) rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityLearningPlanBinding((RelativeLayout) rootView, llPage, stateBar, tvCount,
          tvJump, tvNum, tvOk, vp);
    }
    // Example: if only vp is absent, the six earlier lookups pass and id is R.id.vp here. The
    // message ends with a name of the form package:id/vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

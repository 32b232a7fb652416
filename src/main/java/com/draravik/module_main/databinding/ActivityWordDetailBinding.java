/*
 * Holds direct references to the word-detail layout's views: a FrameLayout, a RecyclerView, a
 * SmartRefreshLayout and a nested binding for the included title bar. bind looks them up in that
 * order and builds the title-bar binding from the included view. It throws a NullPointerException
 * naming the first ID it cannot find. The inflate overloads only inflate the layout, attach it if
 * asked, and hand the result to bind.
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

public final class ActivityWordDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fly;

  @NonNull
  public final RecyclerView mRv;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * A binding rather than a view, built by LayoutCommonTitleBinding.bind from the included
   * title-bar layout.
   */
  @NonNull
  public final LayoutCommonTitleBinding titleBar;

  private ActivityWordDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fly,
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
  public static ActivityWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so a non-null parent only supplies layout params.
    // Passing attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_word_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordDetailBinding bind(@NonNull View rootView) {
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
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Kept as a plain View because it is an included layout; the nested binding is made from it
      // on the next step.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_titleBar = LayoutCommonTitleBinding.bind(titleBar);

      // All four lookups have succeeded here. The root must be a LinearLayout or the cast throws.
      return new ActivityWordDetailBinding((LinearLayout) rootView, fly, mRv, refresh,
          binding_titleBar);
    }
    // id still holds the lookup that broke out of the block, so this gives that view's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

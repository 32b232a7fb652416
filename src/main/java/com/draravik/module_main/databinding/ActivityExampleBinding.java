/*
 * Binds the activity_example layout to a RelativeLayout container, a RecyclerView, a nested title
 * binding and a count text view. inflate creates the view tree and passes its root to bind. bind
 * resolves fly, mRv, titleBar and tvNum in that order and builds the instance only when all are
 * present. The root must be a LinearLayout. A missing ID ends binding with an exception that names
 * it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draravik.module_main.R;

public final class ActivityExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cast to RelativeLayout in bind, so the element with ID fly must be a RelativeLayout or a
   * subclass of it.
   */
  @NonNull
  public final RelativeLayout fly;

  @NonNull
  public final RecyclerView mRv;

  @NonNull
  public final LayoutCommonTitleBinding titleBar;

  @NonNull
  public final TextView tvNum;

  private ActivityExampleBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout fly,
      @NonNull RecyclerView mRv, @NonNull LayoutCommonTitleBinding titleBar,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.fly = fly;
    this.mRv = mRv;
    this.titleBar = titleBar;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    // Passing false to inflate keeps the inflater from attaching the view a second time.
    View root = inflater.inflate(R.layout.activity_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExampleBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so that a break leaves the failing ID available for the
    // message.
    int id;
    missingId: {
      id = R.id.fly;
      RelativeLayout fly = (RelativeLayout) rootView.findViewById(id);
      if (fly == null) {
        break missingId;
      }

      id = R.id.mRv;
      RecyclerView mRv = (RecyclerView) rootView.findViewById(id);
      if (mRv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The titleBar view is wrapped only after its null check. The field therefore holds a
      // LayoutCommonTitleBinding, not the raw view.
      LayoutCommonTitleBinding binding_titleBar = LayoutCommonTitleBinding.bind(titleBar);

      id = R.id.tvNum;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root cast requires a LinearLayout.
      return new ActivityExampleBinding((LinearLayout) rootView, fly, mRv, binding_titleBar, tvNum);
    }
    // Example: if mRv is absent but fly exists, id is R.id.mRv here. The message ends with a name
    // of the form package:id/mRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

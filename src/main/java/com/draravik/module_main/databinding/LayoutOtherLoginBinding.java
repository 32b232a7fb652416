/*
 * Binds layout_other_login, whose only named view is its RelativeLayout root. bind therefore does
 * no ID lookups and just wraps the root twice, as getRoot and as rlOther.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draravik.module_main.R;

public final class LayoutOtherLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlOther;

  private LayoutOtherLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlOther) {
    this.rootView = rootView;
    this.rlOther = rlOther;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtherLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtherLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_other_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtherLoginBinding bind(@NonNull View rootView) {
    // Unlike the lookup-based binds, the only failure checked here is a null root, reported as a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rlOther and rootView end up as the same object, and a root of any other class fails this
    // cast with ClassCastException.
    RelativeLayout rlOther = (RelativeLayout) rootView;

    return new LayoutOtherLoginBinding((RelativeLayout) rootView, rlOther);
  }
}

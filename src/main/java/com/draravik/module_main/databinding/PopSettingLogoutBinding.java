/*
 * Exposes the views of the pop_setting_logout layout: a RelativeLayout root, two text views btn1
 * and btn2, a LinearLayoutCompat llBottom and a title text view tvTitle. Instances come only from
 * bind, reached directly or through either inflate overload. Each one keeps the five views it was
 * built from.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.draravik.module_main.R;

public final class PopSettingLogoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final TextView tvTitle;

  private PopSettingLogoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView btn1,
      @NonNull TextView btn2, @NonNull LinearLayoutCompat llBottom, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.llBottom = llBottom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSettingLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The three-argument overload accepts this because
    // addView is skipped when attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSettingLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_setting_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSettingLogoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the shared error
    // path. Only a run that finds all four views reaches the return.
    missingId: {
      id = R.id.btn1;
      TextView btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      TextView btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayoutCompat llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. That is checked only here, after
      // the four children are found.
      return new PopSettingLogoutBinding((RelativeLayout) rootView, btn1, btn2, llBottom, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

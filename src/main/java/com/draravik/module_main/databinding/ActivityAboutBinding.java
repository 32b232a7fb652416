/*
 * Binds the about screen's layout to typed fields. inflate builds the view tree from
 * activity_about and passes its root to bind. bind looks up six required child views by ID, wraps
 * the title view in a LayoutCommonTitleBinding and stores everything in a new instance with final
 * fields. The root must be a LinearLayout, and bind throws at the first absent ID, so every field
 * is set once an instance exists.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draravik.module_main.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final RelativeLayout rlAgreement;

  @NonNull
  public final RelativeLayout rlUpdate;

  /**
   * Holds the binding built from the view with ID title, not the view itself.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivApp,
      @NonNull RelativeLayout rlAgreement, @NonNull RelativeLayout rlUpdate,
      @NonNull LayoutCommonTitleBinding title, @NonNull TextView tvAppName,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivApp = ivApp;
    this.rlAgreement = rlAgreement;
    this.rlUpdate = rlUpdate;
    this.title = title;
    this.tvAppName = tvAppName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from. The caller
    // must add getRoot() to a container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root for parent without
    // adding it; attaching is done below with addView. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after a break it
    // still names the view that was not found.
    int id;
    // Each missing view breaks out of this block instead of returning. Only the return at its end
    // is reached when all six lookups succeed.
    missingId: {
      id = R.id.ivApp;
      ImageView ivApp = (ImageView) rootView.findViewById(id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.rlAgreement;
      RelativeLayout rlAgreement = (RelativeLayout) rootView.findViewById(id);
      if (rlAgreement == null) {
        break missingId;
      }

      id = R.id.rlUpdate;
      RelativeLayout rlUpdate = (RelativeLayout) rootView.findViewById(id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The title view is found as a plain View and goes to LayoutCommonTitleBinding.bind only
      // after its null check has passed.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tvAppName;
      TextView tvAppName = (TextView) rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = (TextView) rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when every child exists.
      return new ActivityAboutBinding((LinearLayout) rootView, ivApp, rlAgreement, rlUpdate,
          binding_title, tvAppName, tvVersion);
    }
    // Example: if rlUpdate is absent, id still equals R.id.rlUpdate. getResourceName turns it into
    // a name of the form package:id/rlUpdate, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

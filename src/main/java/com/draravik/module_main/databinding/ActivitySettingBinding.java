/*
 * Wraps the settings layout in an object whose final fields point straight at its views, so
 * callers find each view once instead of calling findViewById again and again. Both inflate
 * overloads end in bind, which looks up every required view and only then calls the private
 * constructor to store them. The title field is a nested binding built from the included title
 * view, not a raw view. The root view must be a LinearLayout for the cast in bind to work.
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

import com.draravik.module_main.R;
import com.noober.background.view.BLTextView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete LinearLayout type, which meets the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlAgreemen;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlClean;

  @NonNull
  public final RelativeLayout rlPolice;

  /**
   * Nested binding for the included title layout, so the included layout's own child views are
   * reached through this object.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final BLTextView tvLogOut;

  @NonNull
  public final TextView tvVersion;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlAbout,
      @NonNull RelativeLayout rlAgreemen, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlClean, @NonNull RelativeLayout rlPolice,
      @NonNull LayoutCommonTitleBinding title, @NonNull TextView tvCacheSize,
      @NonNull BLTextView tvLogOut, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.rlAbout = rlAbout;
    this.rlAgreemen = rlAgreemen;
    this.rlCancel = rlCancel;
    this.rlClean = rlClean;
    this.rlPolice = rlPolice;
    this.title = title;
    this.tvCacheSize = tvCacheSize;
    this.tvLogOut = tvLogOut;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root tag are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params for the
    // root. Attaching is done below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so after a break out of the labelled block it still
    // holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.rlAbout;
      RelativeLayout rlAbout = rootView.findViewById(id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rlAgreemen;
      RelativeLayout rlAgreemen = rootView.findViewById(id);
      if (rlAgreemen == null) {
        break missingId;
      }

      id = R.id.rlCancel;
      RelativeLayout rlCancel = rootView.findViewById(id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rlClean;
      RelativeLayout rlClean = rootView.findViewById(id);
      if (rlClean == null) {
        break missingId;
      }

      id = R.id.rlPolice;
      RelativeLayout rlPolice = rootView.findViewById(id);
      if (rlPolice == null) {
        break missingId;
      }

      // Looked up as a plain View because it is an included layout, then passed to
      // LayoutCommonTitleBinding.bind to build the nested binding.
      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tvCacheSize;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tvLogOut;
      BLTextView tvLogOut = rootView.findViewById(id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, rlAbout, rlAgreemen, rlCancel,
          rlClean, rlPolice, binding_title, tvCacheSize, tvLogOut, tvVersion);
    }
    // Turns the numeric ID of the first missing view into a name such as package:id/tvVersion for
    // the message. Lookups run in field order, so if several views are absent, only the first is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

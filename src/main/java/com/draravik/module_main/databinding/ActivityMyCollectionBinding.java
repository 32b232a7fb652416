/*
 * Binds the activity_my_collection layout. inflate builds the tree and passes its root to bind,
 * which looks up the MagicIndicator, the title view and the ViewPager in order, wrapping title in
 * a LayoutCommonTitleBinding. The results are stored in public final fields behind a LinearLayout
 * root. Indicator and pager are not connected here, so a caller pairs them after binding.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.draravik.module_main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMyCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called only by bind, with each view already checked non-null.
   */
  private ActivityMyCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator tabLayout, @NonNull LayoutCommonTitleBinding title,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root carries no parent LayoutParams until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned, then attaches only if asked. A
    // null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.tab_layout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      // Kept as a plain View and handed to LayoutCommonTitleBinding.bind only after the null
      // check, so the nested bind never sees null.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityMyCollectionBinding((LinearLayout) rootView, tabLayout, binding_title,
          viewPager);
    }
    // Example: with tab_layout missing, the walk stops at the first lookup and the message names
    // tab_layout, even if title and viewPager are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

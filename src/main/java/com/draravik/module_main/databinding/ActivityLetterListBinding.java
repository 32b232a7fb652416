/*
 * Binds the activity_letter_list layout. inflate creates the tree from
 * R.layout.activity_letter_list and gives its root to bind, which finds the MagicIndicator, the
 * title view and the ViewPager in that order. The title view is wrapped in its own
 * LayoutCommonTitleBinding, so references inside that nested layout are held there rather than
 * here. The tab indicator and pager are only stored, and nothing here links them to each other.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.draravik.module_main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityLetterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final ViewPager viewPager;

  private ActivityLetterListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MagicIndicator tabLayout, @NonNull LayoutCommonTitleBinding title,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLetterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no parent LayoutParams, and attaching
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLetterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root and applies the parent's
    // LayoutParams type. parent must be non-null whenever attachToParent is true, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_letter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLetterListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.tab_layout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      // Found as a plain View because only LayoutCommonTitleBinding.bind needs it. The null check
      // comes first, so that call is never given null.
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

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
      return new ActivityLetterListBinding((LinearLayoutCompat) rootView, tabLayout, binding_title,
          viewPager);
    }
    // Example: if title and viewPager are both absent, the walk stops at title. The message names
    // title, and viewPager is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

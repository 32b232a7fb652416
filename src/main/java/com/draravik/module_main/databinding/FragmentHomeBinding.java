/*
 * Binds the home fragment layout. It holds references to a Banner, three RecyclerViews, three
 * ImageViews and a SmartRefreshLayout under a ConstraintLayout root. Both inflate overloads lead
 * to bind, which looks up all eight views in field order and builds the binding only if each one
 * is present. If one is missing, it throws a NullPointerException naming that view's resource ID,
 * and views later in the order are never checked.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draravik.module_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Instances are made only through bind, so every public field refers to a view that was found in
 * the tree.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView boutiqueRV;

  @NonNull
  public final RecyclerView experienceRV;

  @NonNull
  public final ImageView ivAdvice;

  @NonNull
  public final ImageView ivLetter;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final RecyclerView moreRv;

  @NonNull
  public final SmartRefreshLayout refresh;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull RecyclerView boutiqueRV, @NonNull RecyclerView experienceRV,
      @NonNull ImageView ivAdvice, @NonNull ImageView ivLetter, @NonNull ImageView ivTranslate,
      @NonNull RecyclerView moreRv, @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.banner = banner;
    this.boutiqueRV = boutiqueRV;
    this.experienceRV = experienceRV;
    this.ivAdvice = ivAdvice;
    this.ivLetter = ivLetter;
    this.ivTranslate = ivTranslate;
    this.moreRv = moreRv;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater. A supplied parent only shapes the root's layout
    // params, and attachToParent true needs that parent to be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Updated before each of the eight lookups, so after a break it identifies the view that could
    // not be found.
    int id;
    // Leaving this labelled block by break skips the constructor and goes straight to the
    // exception below.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.boutiqueRV;
      RecyclerView boutiqueRV = rootView.findViewById(id);
      if (boutiqueRV == null) {
        break missingId;
      }

      id = R.id.experienceRV;
      RecyclerView experienceRV = rootView.findViewById(id);
      if (experienceRV == null) {
        break missingId;
      }

      id = R.id.ivAdvice;
      ImageView ivAdvice = rootView.findViewById(id);
      if (ivAdvice == null) {
        break missingId;
      }

      id = R.id.ivLetter;
      ImageView ivLetter = rootView.findViewById(id);
      if (ivLetter == null) {
        break missingId;
      }

      id = R.id.ivTranslate;
      ImageView ivTranslate = rootView.findViewById(id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.moreRv;
      RecyclerView moreRv = rootView.findViewById(id);
      if (moreRv == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // Reached only if all eight lookups found a view. The cast needs the root to be a
      // ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, banner, boutiqueRV, experienceRV,
          ivAdvice, ivLetter, ivTranslate, moreRv, refresh);
    }
    // For example, if moreRv were absent, id would hold R.id.moreRv here. The message would name
    // it, and refresh would not have been looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

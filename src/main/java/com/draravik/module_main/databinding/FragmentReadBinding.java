/*
 * Binds the fragment_read layout to its root ConstraintLayout and eleven child views: three
 * RecyclerViews, a SmartRefreshLayout, a StatusBarView and six TextViews. The inflate methods
 * build the tree and pass it to bind, and bind is also open to callers that already hold a tree.
 * It looks up each ID, stops at the first failure with a NullPointerException naming it, and
 * otherwise builds an immutable binding through the private constructor.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draravik.lib_base.view.StatusBarView;
import com.draravik.module_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentReadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView JZRv;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final StatusBarView titleBar;

  @NonNull
  public final TextView tvJZAll;

  @NonNull
  public final TextView tvJZType;

  @NonNull
  public final TextView tvTLAll;

  @NonNull
  public final TextView tvTLType;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWordAll;

  @NonNull
  public final RecyclerView voiceRv;

  @NonNull
  public final RecyclerView wordRv;

  /**
   * Private, so a binding can only come from bind, which has already checked each argument for
   * null.
   */
  private FragmentReadBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView JZRv,
      @NonNull SmartRefreshLayout refresh, @NonNull StatusBarView titleBar,
      @NonNull TextView tvJZAll, @NonNull TextView tvJZType, @NonNull TextView tvTLAll,
      @NonNull TextView tvTLType, @NonNull TextView tvType, @NonNull TextView tvWordAll,
      @NonNull RecyclerView voiceRv, @NonNull RecyclerView wordRv) {
    this.rootView = rootView;
    this.JZRv = JZRv;
    this.refresh = refresh;
    this.titleBar = titleBar;
    this.tvJZAll = tvJZAll;
    this.tvJZType = tvJZType;
    this.tvTLAll = tvTLAll;
    this.tvTLType = tvTLType;
    this.tvType = tvType;
    this.tvWordAll = tvWordAll;
    this.voiceRv = voiceRv;
    this.wordRv = wordRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, because an inflater that attaches returns the parent,
    // not the root bind needs. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still set to that view's ID. The lookups stop at the
    // first failure, so if refresh and wordRv are both missing, only refresh is reported.
    missingId: {
      id = R.id.JZRv;
      RecyclerView JZRv = rootView.findViewById(id);
      if (JZRv == null) {
        break missingId;
      }

      id = R.id.refresh;
      // The lookup's type comes from the variable. A view with this ID that is not a
      // SmartRefreshLayout gives a ClassCastException, not the missing-view error.
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.titleBar;
      StatusBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvJZAll;
      TextView tvJZAll = rootView.findViewById(id);
      if (tvJZAll == null) {
        break missingId;
      }

      id = R.id.tvJZType;
      TextView tvJZType = rootView.findViewById(id);
      if (tvJZType == null) {
        break missingId;
      }

      id = R.id.tvTLAll;
      TextView tvTLAll = rootView.findViewById(id);
      if (tvTLAll == null) {
        break missingId;
      }

      id = R.id.tvTLType;
      TextView tvTLType = rootView.findViewById(id);
      if (tvTLType == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvWordAll;
      TextView tvWordAll = rootView.findViewById(id);
      if (tvWordAll == null) {
        break missingId;
      }

      id = R.id.voiceRv;
      RecyclerView voiceRv = rootView.findViewById(id);
      if (voiceRv == null) {
        break missingId;
      }

      id = R.id.wordRv;
      RecyclerView wordRv = rootView.findViewById(id);
      if (wordRv == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout at the top of the tree; any other root throws a
      // ClassCastException here.
      return new FragmentReadBinding((ConstraintLayout) rootView, JZRv, refresh, titleBar, tvJZAll,
          tvJZType, tvTLAll, tvTLType, tvType, tvWordAll, voiceRv, wordRv);
    }
    // Only reached through a break. getResourceName turns the numeric ID into its package:id/entry
    // name, which is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

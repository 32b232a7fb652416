/*
 * Binds the fragment_mine layout to final, typed references: its root ConstraintLayout and twenty
 * child views, so callers reach them without doing their own lookups. A caller starts with one of
 * the inflate methods, which build the tree and pass it to bind, or passes an existing tree to
 * bind directly. bind finds every child by ID and only then calls the private constructor, which
 * just stores what it gets. If any lookup fails, no binding is made and the NullPointerException
 * names the missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draravik.lib_base.view.StatusBarView;
import com.draravik.module_main.R;

/**
 * Every view field is final and set once, so a binding stays tied to the one tree it was built
 * from; inflating again gives a new binding and new views.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed as ConstraintLayout because bind casts the
   * view it is given to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView appsRV;

  @NonNull
  public final ConstraintLayout cslTop;

  @NonNull
  public final RecyclerView historyRv;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivProducts;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llProducts;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final RelativeLayout rlIv;

  @NonNull
  public final StatusBarView stateBar;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProducts;

  @NonNull
  public final TextView tvSetting;

  /**
   * Private, so a binding can only come from bind, which has already checked each argument for
   * null; the constructor itself checks nothing.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView appsRV,
      @NonNull ConstraintLayout cslTop, @NonNull RecyclerView historyRv,
      @NonNull ImageView ivCollect, @NonNull ImageView ivEdit, @NonNull ImageView ivHistory,
      @NonNull ImageView ivProducts, @NonNull ImageView ivSetting, @NonNull ImageView ivUser,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llProducts, @NonNull LinearLayout llSetting,
      @NonNull RelativeLayout rlIv, @NonNull StatusBarView stateBar, @NonNull TextView tvCollect,
      @NonNull TextView tvHistory, @NonNull TextView tvName, @NonNull TextView tvProducts,
      @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.appsRV = appsRV;
    this.cslTop = cslTop;
    this.historyRv = historyRv;
    this.ivCollect = ivCollect;
    this.ivEdit = ivEdit;
    this.ivHistory = ivHistory;
    this.ivProducts = ivProducts;
    this.ivSetting = ivSetting;
    this.ivUser = ivUser;
    this.llCollect = llCollect;
    this.llHistory = llHistory;
    this.llProducts = llProducts;
    this.llSetting = llSetting;
    this.rlIv = rlIv;
    this.stateBar = stateBar;
    this.tvCollect = tvCollect;
    this.tvHistory = tvHistory;
    this.tvName = tvName;
    this.tvProducts = tvProducts;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no layout parameters
    // from one and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because when it attaches it returns the parent instead
    // of the layout's root, and bind needs that root. A non-null parent is still used to build the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor call, while id keeps
    // the ID that failed. For example, if both cslTop and tvName are missing, the block is left at
    // cslTop, so tvName is never checked or reported.
    missingId: {
      id = R.id.appsRV;
      // findViewById searches rootView and all its descendants. A view with this ID but of another
      // class fails the assignment with a ClassCastException, not the missing-view error.
      RecyclerView appsRV = rootView.findViewById(id);
      if (appsRV == null) {
        break missingId;
      }

      id = R.id.cslTop;
      ConstraintLayout cslTop = rootView.findViewById(id);
      if (cslTop == null) {
        break missingId;
      }

      id = R.id.historyRv;
      RecyclerView historyRv = rootView.findViewById(id);
      if (historyRv == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.ivProducts;
      ImageView ivProducts = rootView.findViewById(id);
      if (ivProducts == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.llCollect;
      LinearLayout llCollect = rootView.findViewById(id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.llHistory;
      LinearLayout llHistory = rootView.findViewById(id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.llProducts;
      LinearLayout llProducts = rootView.findViewById(id);
      if (llProducts == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.rlIv;
      RelativeLayout rlIv = rootView.findViewById(id);
      if (rlIv == null) {
        break missingId;
      }

      id = R.id.stateBar;
      StatusBarView stateBar = rootView.findViewById(id);
      if (stateBar == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvProducts;
      TextView tvProducts = rootView.findViewById(id);
      if (tvProducts == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the tree's top view is a ConstraintLayout, as
      // it is when inflate supplies the fragment_mine root.
      return new FragmentMineBinding((ConstraintLayout) rootView, appsRV, cslTop, historyRv,
          ivCollect, ivEdit, ivHistory, ivProducts, ivSetting, ivUser, llCollect, llHistory,
          llProducts, llSetting, rlIv, stateBar, tvCollect, tvHistory, tvName, tvProducts,
          tvSetting);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, of
    // the form package:id/entry, for use in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_translate layout, whose root is a NestedScrollView, to nine child views: an
 * EditText, a RecyclerView, a LinearLayout, a second NestedScrollView and five TextViews. inflate
 * builds the tree and hands it to bind, which callers may also call on a tree they already hold.
 * bind fails at the first ID it cannot find, and otherwise the private constructor stores each
 * reference once in a final field.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draravik.module_main.R;

public final class FragmentTranslateBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RecyclerView historyRv;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final NestedScrollView scrollViewResult;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvTranslate;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentTranslateBinding(@NonNull NestedScrollView rootView, @NonNull EditText etInput,
      @NonNull RecyclerView historyRv, @NonNull LinearLayout llSwitch,
      @NonNull NestedScrollView scrollViewResult, @NonNull TextView tvFrom,
      @NonNull TextView tvHistory, @NonNull TextView tvResult, @NonNull TextView tvTo,
      @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.historyRv = historyRv;
    this.llSwitch = llSwitch;
    this.scrollViewResult = scrollViewResult;
    this.tvFrom = tvFrom;
    this.tvHistory = tvHistory;
    this.tvResult = tvResult;
    this.tvTo = tvTo;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root and not the parent. parent, if
    // given, only supplies layout parameters, and attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTranslateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID being looked up, so after a break it names the view that failed.
    // Lookups stop there: if etInput is missing, historyRv and the rest are never checked.
    missingId: {
      id = R.id.etInput;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.historyRv;
      RecyclerView historyRv = rootView.findViewById(id);
      if (historyRv == null) {
        break missingId;
      }

      id = R.id.llSwitch;
      LinearLayout llSwitch = rootView.findViewById(id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.scrollViewResult;
      // This second NestedScrollView is a descendant of rootView, and findViewById reaches it at
      // any depth.
      NestedScrollView scrollViewResult = rootView.findViewById(id);
      if (scrollViewResult == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tvTranslate;
      TextView tvTranslate = rootView.findViewById(id);
      if (tvTranslate == null) {
        break missingId;
      }

      // A top view that is not a NestedScrollView fails here with a ClassCastException.
      return new FragmentTranslateBinding((NestedScrollView) rootView, etInput, historyRv,
          llSwitch, scrollViewResult, tvFrom, tvHistory, tvResult, tvTo, tvTranslate);
    }
    // Reached only by a break; the numeric id is turned into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

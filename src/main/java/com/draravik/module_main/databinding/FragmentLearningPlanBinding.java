/*
 * Binds the learning-plan fragment layout: a RecyclerView, three LinearLayouts and a BLTextView
 * from the background library, under a ConstraintLayout root. inflate builds the view tree and
 * attaches it only on request, then hands it to bind. bind finds each view in field order and
 * either returns a complete binding or throws a NullPointerException that names the first missing
 * ID.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draravik.module_main.R;
import com.noober.background.view.BLTextView;

public final class FragmentLearningPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView RV;

  @NonNull
  public final LinearLayout page1;

  @NonNull
  public final LinearLayout page2;

  @NonNull
  public final LinearLayout page3;

  @NonNull
  public final BLTextView tvOk;

  private FragmentLearningPlanBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView RV,
      @NonNull LinearLayout page1, @NonNull LinearLayout page2, @NonNull LinearLayout page3,
      @NonNull BLTextView tvOk) {
    this.rootView = rootView;
    this.RV = RV;
    this.page1 = page1;
    this.page2 = page2;
    this.page3 = page3;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearningPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below. The parent, if any, only provides layout params, and
    // attachToParent true needs it to be non-null.
    View root = inflater.inflate(R.layout.fragment_learning_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearningPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its ID in id so the error path can report it. The order is RV,
      // page1, page2, page3, tvOk.
      id = R.id.RV;
      RecyclerView RV = rootView.findViewById(id);
      if (RV == null) {
        break missingId;
      }

      id = R.id.page1;
      LinearLayout page1 = rootView.findViewById(id);
      if (page1 == null) {
        break missingId;
      }

      id = R.id.page2;
      LinearLayout page2 = rootView.findViewById(id);
      if (page2 == null) {
        break missingId;
      }

      id = R.id.page3;
      LinearLayout page3 = rootView.findViewById(id);
      if (page3 == null) {
        break missingId;
      }

      id = R.id.tvOk;
      BLTextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast throws if the root is not a ConstraintLayout.
      return new FragmentLearningPlanBinding((ConstraintLayout) rootView, RV, page1, page2, page3,
          tvOk);
    }
    // Reached only through a break, with id still holding the ID of the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the pop_course_unlock layout: a BLTextView btn, an
 * EditText etInput, a BLRelativeLayout rlInput and two text views, tvAdd and tvDes. Callers either
 * inflate the layout through one of the inflate overloads or hand an already inflated view to
 * bind. Both paths end in bind, which looks up each required id and builds the instance through
 * the private constructor. The fields are final, so one instance stays tied to the one view tree
 * it was built from.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draravik.module_main.R;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;

public final class PopCourseUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btn;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final BLRelativeLayout rlInput;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDes;

  private PopCourseUnlockBinding(@NonNull ConstraintLayout rootView, @NonNull BLTextView btn,
      @NonNull EditText etInput, @NonNull BLRelativeLayout rlInput, @NonNull TextView tvAdd,
      @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.btn = btn;
    this.etInput = etInput;
    this.rlInput = rlInput;
    this.tvAdd = tvAdd;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCourseUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCourseUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root by the parent's layout params
    // without adding it. Attaching is then done by hand, so attachToParent true requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.pop_course_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCourseUnlockBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.btn;
      BLTextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.rlInput;
      BLRelativeLayout rlInput = rootView.findViewById(id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another type raises a
      // ClassCastException here rather than the missing-view error.
      return new PopCourseUnlockBinding((ConstraintLayout) rootView, btn, etInput, rlInput, tvAdd,
          tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

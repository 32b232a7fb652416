/*
 * Binds the pop_time_picker layout, whose ConstraintLayout root holds a DateTimePicker from the
 * loper7 picker library and two text views, tvCancel and tvConfirm. Both inflate overloads inflate
 * the layout and pass its root to bind. bind resolves the three ids in order and builds the
 * binding, or throws a NullPointerException naming the first id that is absent.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draravik.module_main.R;
import com.loper7.date_time_picker.DateTimePicker;

public final class PopTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DateTimePicker dataPicker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private PopTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateTimePicker dataPicker, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.dataPicker = dataPicker;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static PopTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is kept separate so that inflate
    // returns the inflated root rather than the parent, and bind receives that root.
    View root = inflater.inflate(R.layout.pop_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTimePickerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.dataPicker;
      DateTimePicker dataPicker = rootView.findViewById(id);
      if (dataPicker == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Example: if dataPicker and tvCancel are found but tvConfirm is not, id holds
      // R.id.tvConfirm when the block is left, so the message names tvConfirm.
      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new PopTimePickerBinding((ConstraintLayout) rootView, dataPicker, tvCancel,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the comment input dialog layout: an EditText for the text and a send
 * TextView under a LinearLayout root. Instances come from inflate, which passes the new root to
 * bind, or from bind directly. bind finds both views by id or throws, naming the missing one.
 */
package com.draravik.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draravik.lib_common.R;

public final class CommonDialogCommentInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCommentInput;

  @NonNull
  public final TextView tvSend;

  private CommonDialogCommentInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCommentInput, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etCommentInput = etCommentInput;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the return value as the inflated
    // root. With attachToParent true, a non-null parent is required.
    View root = inflater.inflate(R.layout.common_dialog_comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogCommentInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The EditText is looked up first, so it is the one reported when neither view exists.
      id = R.id.et_comment_input;
      EditText etCommentInput = rootView.findViewById(id);
      if (etCommentInput == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      return new CommonDialogCommentInputBinding((LinearLayout) rootView, etCommentInput, tvSend);
    }
    // The message uses the resource name rather than the raw int, so the missing view can be
    // identified from the exception alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

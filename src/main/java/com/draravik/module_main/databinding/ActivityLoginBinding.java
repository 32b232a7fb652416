/*
 * Binds the activity_login layout's eleven looked-up views into public final fields, including the
 * nested title layout wrapped in LayoutCommonTitleBinding. inflate creates the tree and gives its
 * root to bind. bind walks the ids in a fixed order and either builds the binding or throws,
 * naming the first absent id. findViewById's generic result is cast on each assignment, so a view
 * with the right id but another class fails with ClassCastException rather than through the
 * missing-id path.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draravik.lib_base.view.StatusBarView;
import com.draravik.module_main.R;
import com.noober.background.view.BLTextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgreement;

  /**
   * Named from the id code_line in camelCase; vPhoneLine comes from v_phone_line the same way,
   * while the other fields keep their id spelling.
   */
  @NonNull
  public final View codeLine;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final StatusBarView stateBar;

  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvAgreementTip;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final BLTextView tvLogin;

  @NonNull
  public final View vPhoneLine;

  /**
   * Parameters follow the order in which bind looks the views up. Only bind calls this, after
   * every lookup succeeded.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgreement,
      @NonNull View codeLine, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull TextView getCode, @NonNull StatusBarView stateBar,
      @NonNull LayoutCommonTitleBinding title, @NonNull TextView tvAgreementTip,
      @NonNull TextView tvDes, @NonNull BLTextView tvLogin, @NonNull View vPhoneLine) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.codeLine = codeLine;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.getCode = getCode;
    this.stateBar = stateBar;
    this.title = title;
    this.tvAgreementTip = tvAgreementTip;
    this.tvDes = tvDes;
    this.tvLogin = tvLogin;
    this.vPhoneLine = vPhoneLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_* attributes have no parent
    // LayoutParams to apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned, not the parent, and attaching happens only below. parent may be
    // null only when attachToParent is false, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.cbAgreement;
      CheckBox cbAgreement = rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.code_line;
      View codeLine = rootView.findViewById(id);
      if (codeLine == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.getCode;
      TextView getCode = rootView.findViewById(id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.stateBar;
      // The assignment casts the found view, so a view with id stateBar that is not a
      // StatusBarView throws ClassCastException here.
      StatusBarView stateBar = rootView.findViewById(id);
      if (stateBar == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The null check above means this bind only receives a found view. Anything it throws
      // propagates out of this method unchanged.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tvAgreementTip;
      TextView tvAgreementTip = rootView.findViewById(id);
      if (tvAgreementTip == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      // BLTextView is checked by the same cast on assignment as the other typed lookups.
      BLTextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.v_phone_line;
      View vPhoneLine = rootView.findViewById(id);
      if (vPhoneLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityLoginBinding((ConstraintLayout) rootView, cbAgreement, codeLine, etCode,
          etPhone, getCode, stateBar, binding_title, tvAgreementTip, tvDes, tvLogin, vPhoneLine);
    }
    // Example: a layout lacking both etCode and tvLogin stops at etCode, the third lookup. The
    // exception names etCode, and the eight later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

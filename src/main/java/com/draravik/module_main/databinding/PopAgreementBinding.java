/*
 * Binds pop_agreement: a RelativeLayout root holding two BLTextView elements, a ScrollView and two
 * TextViews, all found by ID. The two inflate overloads build the tree and pass it to bind, which
 * returns a binding only when all five views exist. The caller then reads and wires the public
 * fields.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draravik.module_main.R;
import com.noober.background.view.BLTextView;

public final class PopAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLTextView bltAgreeNo;

  @NonNull
  public final BLTextView bltAgreeYes;

  /**
   * scrollContent and tvContent are separate lookups; the binding does not record whether
   * tvContent sits inside scrollContent.
   */
  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTop;

  private PopAgreementBinding(@NonNull RelativeLayout rootView, @NonNull BLTextView bltAgreeNo,
      @NonNull BLTextView bltAgreeYes, @NonNull ScrollView scrollContent,
      @NonNull TextView tvContent, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.bltAgreeNo = bltAgreeNo;
    this.bltAgreeYes = bltAgreeYes;
    this.scrollContent = scrollContent;
    this.tvContent = tvContent;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate. With no parent, the root's layout_* attributes are not turned into layout
    // params, and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAgreementBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run blt_agree_no, blt_agree_yes, scroll_content, tvContent, tvTop. For example, a
    // tree missing scroll_content is reported on that ID even if tvTop is also absent.
    missingId: {
      id = R.id.blt_agree_no;
      BLTextView bltAgreeNo = rootView.findViewById(id);
      if (bltAgreeNo == null) {
        break missingId;
      }

      id = R.id.blt_agree_yes;
      BLTextView bltAgreeYes = rootView.findViewById(id);
      if (bltAgreeYes == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ScrollView scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      // Every child was found by this point. A root that is not a RelativeLayout still fails here
      // with ClassCastException.
      return new PopAgreementBinding((RelativeLayout) rootView, bltAgreeNo, bltAgreeYes,
          scrollContent, tvContent, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

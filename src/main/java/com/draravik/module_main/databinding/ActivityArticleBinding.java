/*
 * Binds the article screen's layout, activity_article, to typed fields for its image, play button,
 * seek bar, shadow container, status bar spacer, title bar and six text views. inflate creates the
 * view tree and passes its root to bind. bind finds each required child by ID in a fixed order,
 * converts the titleBar view into a nested LayoutCommonTitleBinding and builds the instance. The
 * root must be a ConstraintLayout. A missing child stops binding with an exception naming that ID,
 * so an instance never holds a null field.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draravik.lib_base.view.StatusBarView;
import com.draravik.module_main.R;
import com.lihang.ShadowLayout;
import com.noober.background.view.BLImageView;

public final class ActivityArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView BImgPlay;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final ShadowLayout sly;

  @NonNull
  public final StatusBarView stateBar;

  /**
   * Holds the binding built from the included view with ID titleBar, not the raw view.
   */
  @NonNull
  public final LayoutCommonTitleBinding titleBar;

  @NonNull
  public final TextView tvAllTime;

  /**
   * Unlike the other fields, this one comes from the ID tv_content, not from an ID spelled like
   * the field.
   */
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDst;

  @NonNull
  public final TextView tvDstDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartTime;

  private ActivityArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView BImgPlay, @NonNull ImageView img, @NonNull LinearLayout llTop,
      @NonNull SeekBar progressBar, @NonNull ShadowLayout sly, @NonNull StatusBarView stateBar,
      @NonNull LayoutCommonTitleBinding titleBar, @NonNull TextView tvAllTime,
      @NonNull TextView tvContent, @NonNull TextView tvDst, @NonNull TextView tvDstDes,
      @NonNull TextView tvName, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.BImgPlay = BImgPlay;
    this.img = img;
    this.llTop = llTop;
    this.progressBar = progressBar;
    this.sly = sly;
    this.stateBar = stateBar;
    this.titleBar = titleBar;
    this.tvAllTime = tvAllTime;
    this.tvContent = tvContent;
    this.tvDst = tvDst;
    this.tvDstDes = tvDstDes;
    this.tvName = tvName;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so the caller attaches getRoot() itself, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; adding the view is done by the addView
    // call below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up and is reassigned before every findViewById. After
    // a break it therefore identifies the view that failed.
    int id;
    // Lookups run in a fixed sequence from BImgPlay to tvStartTime. If several views are missing,
    // only the first one in that sequence is reported.
    missingId: {
      id = R.id.BImgPlay;
      BLImageView BImgPlay = (BLImageView) rootView.findViewById(id);
      if (BImgPlay == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = (LinearLayout) rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SeekBar progressBar = (SeekBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sly;
      ShadowLayout sly = (ShadowLayout) rootView.findViewById(id);
      if (sly == null) {
        break missingId;
      }

      id = R.id.stateBar;
      StatusBarView stateBar = (StatusBarView) rootView.findViewById(id);
      if (stateBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The titleBar view is null-checked first and then converted through
      // LayoutCommonTitleBinding.bind, so the field holds that binding type.
      LayoutCommonTitleBinding binding_titleBar = LayoutCommonTitleBinding.bind(titleBar);

      id = R.id.tvAllTime;
      TextView tvAllTime = (TextView) rootView.findViewById(id);
      if (tvAllTime == null) {
        break missingId;
      }

      // If tv_content is absent, id is R.id.tv_content when the block exits, and the message
      // reports a name ending in id/tv_content.
      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDst;
      TextView tvDst = (TextView) rootView.findViewById(id);
      if (tvDst == null) {
        break missingId;
      }

      id = R.id.tvDstDes;
      TextView tvDstDes = (TextView) rootView.findViewById(id);
      if (tvDstDes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = (TextView) rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast throws ClassCastException
      // if the passed view is not a ConstraintLayout.
      return new ActivityArticleBinding((ConstraintLayout) rootView, BImgPlay, img, llTop,
          progressBar, sly, stateBar, binding_titleBar, tvAllTime, tvContent, tvDst, tvDstDes,
          tvName, tvStartTime);
    }
    // getResourceName turns the failing ID into a name of the form package:id/entry, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

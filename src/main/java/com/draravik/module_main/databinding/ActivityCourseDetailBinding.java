/*
 * Binds the course detail layout, activity_course_detail, to typed fields: an ad image, a
 * recommendation RecyclerView, a nested title binding, five text views and a SampleCoverVideo
 * player. inflate creates the tree and passes its root to bind. bind resolves each child by ID in
 * a fixed order, wraps the title view with LayoutCommonTitleBinding.bind and constructs the
 * instance. The root must be a LinearLayout. The first absent ID ends binding with a
 * NullPointerException naming it.
 */
package com.draravik.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draravik.module_main.R;
import com.draravik.module_main.widget.player.SampleCoverVideo;

public final class ActivityCourseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAD;

  /**
   * Provides only the view reference; its adapter and layout manager are set up elsewhere, not by
   * this binding.
   */
  @NonNull
  public final RecyclerView recommendRV;

  /**
   * Holds the binding built from the view with ID title, not the raw view.
   */
  @NonNull
  public final LayoutCommonTitleBinding title;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvLookCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Resolved and cast like the stock views, so the element with ID videoPlayer must be a
   * SampleCoverVideo or a subclass of it.
   */
  @NonNull
  public final SampleCoverVideo videoPlayer;

  private ActivityCourseDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAD,
      @NonNull RecyclerView recommendRV, @NonNull LayoutCommonTitleBinding title,
      @NonNull TextView tvAuthor, @NonNull TextView tvIntroduce, @NonNull TextView tvLookCount,
      @NonNull TextView tvName, @NonNull TextView tvRecommend,
      @NonNull SampleCoverVideo videoPlayer) {
    this.rootView = rootView;
    this.ivAD = ivAD;
    this.recommendRV = recommendRV;
    this.title = title;
    this.tvAuthor = tvAuthor;
    this.tvIntroduce = tvIntroduce;
    this.tvLookCount = tvLookCount;
    this.tvName = tvName;
    this.tvRecommend = tvRecommend;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent and is not attached; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // inflater itself never attaches the view, since false is passed.
    View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when the labeled block is exited by a break it holds
    // the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.ivAD;
      ImageView ivAD = (ImageView) rootView.findViewById(id);
      if (ivAD == null) {
        break missingId;
      }

      id = R.id.recommendRV;
      RecyclerView recommendRV = (RecyclerView) rootView.findViewById(id);
      if (recommendRV == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The title view is null-checked, then turned into its nested binding before the remaining
      // text views are looked up.
      LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

      id = R.id.tvAuthor;
      TextView tvAuthor = (TextView) rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = (TextView) rootView.findViewById(id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvLookCount;
      TextView tvLookCount = (TextView) rootView.findViewById(id);
      if (tvLookCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = (TextView) rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // A view with this ID but of another class throws ClassCastException here instead of
      // producing the missing-view message.
      SampleCoverVideo videoPlayer = (SampleCoverVideo) rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root cast requires a LinearLayout.
      return new ActivityCourseDetailBinding((LinearLayout) rootView, ivAD, recommendRV,
          binding_title, tvAuthor, tvIntroduce, tvLookCount, tvName, tvRecommend, videoPlayer);
    }
    // Example: if tvLookCount is absent while ivAD, recommendRV, title, tvAuthor and tvIntroduce
    // exist, id is R.id.tvLookCount here. The message then ends with a name of the form
    // package:id/tvLookCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * A view binding implementation for the `fragment_branch_feedback_scene_rating` layout, which exposes
 * member variables for each of the views included with an ID in that layout. The
 * binding holds strong references to these views and provides an [.getRoot] function that
 * returns the root [view][android.widget.LinearLayout] of that layout.
 */
public final class BranchFeedbackSceneRatingBinding implements RootViewHolder {
  /**
   * The root is also exposed as container, and the remaining fields are children found by ID.
   */
  @NonNull
  private final LinearLayout root;

  /** The automatically generated reference to the view with the branchFeedbackSceneRatingActionBtn ID. */
  @NonNull
  public final Button actionBtn;

  /** The automatically generated reference to the view with the branchFeedbackSceneRatingDescriptionTv ID. */
  @NonNull
  public final TextView descriptionTv;

  /** The automatically generated reference to the view with the branchFeedbackSceneRatingRatingBar ID. */
  @NonNull
  public final MaterialRatingBar ratingBar;

  /** The automatically generated reference to the view with the branchFeedbackSceneRatingRatingTv ID. */
  @NonNull
  public final TextView ratingTv;

  /** The same view as the root. */
  @NonNull
  public final LinearLayout container;

  /** The automatically generated reference to the view with the branchFeedbackSceneRatingShopTv ID. */
  @NonNull
  public final TextView shopTv;

  /** The automatically generated reference to the view with the branchFeedbackSceneRatingTitleTv ID. */
  @NonNull
  public final TextView titleTv;

  private BranchFeedbackSceneRatingBinding(@NonNull LinearLayout root, @NonNull Button actionBtn,
      @NonNull TextView descriptionTv, @NonNull MaterialRatingBar ratingBar,
      @NonNull TextView ratingTv, @NonNull LinearLayout container, @NonNull TextView shopTv,
      @NonNull TextView titleTv) {
    this.root = root;
    this.actionBtn = actionBtn;
    this.descriptionTv = descriptionTv;
    this.ratingBar = ratingBar;
    this.ratingTv = ratingTv;
    this.container = container;
    this.shopTv = shopTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BranchFeedbackSceneRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_branch_feedback_scene_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first child that is absent aborts binding, and the message names its ID.
   */
  @NonNull
  public static BranchFeedbackSceneRatingBinding bind(@NonNull View view) {
    // Each lookup keeps its ID so that a missing view can be reported below.
    int id;
    missingId:
    {
      id = R.id.branchFeedbackSceneRatingActionBtn;
      Button actionBtn = ViewBindings.findChildViewById(view, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.branchFeedbackSceneRatingDescriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(view, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.branchFeedbackSceneRatingRatingBar;
      MaterialRatingBar ratingBar = ViewBindings.findChildViewById(view, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.branchFeedbackSceneRatingRatingTv;
      TextView ratingTv = ViewBindings.findChildViewById(view, id);
      if (ratingTv == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup is needed and no ID is recorded. The cast
      // throws if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) view;

      id = R.id.branchFeedbackSceneRatingShopTv;
      TextView shopTv = ViewBindings.findChildViewById(view, id);
      if (shopTv == null) {
        break missingId;
      }

      id = R.id.branchFeedbackSceneRatingTitleTv;
      TextView titleTv = ViewBindings.findChildViewById(view, id);
      if (titleTv == null) {
        break missingId;
      }

      // Every field is non-null by the time this line is reached, because each absent view breaks
      // out of the block above.
      return new BranchFeedbackSceneRatingBinding((LinearLayout) view, actionBtn, descriptionTv,
          ratingBar, ratingTv, container, shopTv, titleTv);
    }
    // The id is the last one assigned, which is the lookup that failed.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

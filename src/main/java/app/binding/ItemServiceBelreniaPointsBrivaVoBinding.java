/*
 * Binds the item_service_belrenia_points_green_score layout: inflate builds the tree from it, and
 * bind resolves its ten required children into final fields in a fixed order, throwing on the
 * first absent id. inflate always takes a parent and an attach flag. The parent only supplies
 * layout params unless attaching is requested, in which case the root is added by hand. Two fields
 * are ConstraintLayout Group helpers; a Group applies its visibility to every view it references,
 * so emptyGroup and group let callers switch whole sets of views at once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.view.CircularMultiProgressView;

/**
 * Holds the child views of item_service_belrenia_points_green_score, found once when the binding is
 * built, so callers do not look them up again.
 */
public final class ItemServiceBelreniaPointsBrivaVoBinding implements RootViewHolder {
  /**
   * Private root, exposed through getRoot; bind casts to ConstraintLayout, so another root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references; it must be present
   * like any other child or bind throws.
   */
  @NonNull
  public final Barrier brivaVoBarrier;

  /**
   * Project view type; bind requires it under the id itemServiceBelreniaPointsBrivaVoCmpv and
   * casts to this type on assignment.
   */
  @NonNull
  public final CircularMultiProgressView circularProgress;

  @NonNull
  public final Button detailsButton;

  @NonNull
  public final TextView emptyDescriptionText;

  /**
   * Group helper found under itemServiceBelreniaPointsBrivaVoEmptyGroup; setting its visibility
   * changes all views it references.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyTitleText;

  /**
   * Second Group helper, found under itemServiceBelreniaPointsBrivaVoGroup, with the same
   * visibility behaviour as emptyGroup.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemServiceBelreniaPointsBrivaVoBinding(@NonNull ConstraintLayout root,
      @NonNull Barrier brivaVoBarrier, @NonNull CircularMultiProgressView circularProgress,
      @NonNull Button detailsButton, @NonNull TextView emptyDescriptionText,
      @NonNull Group emptyGroup, @NonNull ImageView emptyIcon, @NonNull TextView emptyTitleText,
      @NonNull Group group, @NonNull ImageView infoIcon, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.brivaVoBarrier = brivaVoBarrier;
    this.circularProgress = circularProgress;
    this.detailsButton = detailsButton;
    this.emptyDescriptionText = emptyDescriptionText;
    this.emptyGroup = emptyGroup;
    this.emptyIcon = emptyIcon;
    this.emptyTitleText = emptyTitleText;
    this.group = group;
    this.infoIcon = infoIcon;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemServiceBelreniaPointsBrivaVoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attach set to false, the inflater uses the parent only to build
    // the root's layout params and returns the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.item_service_belrenia_points_green_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBelreniaPointsBrivaVoBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its id.
    int id;
    // Lookups run in id order; a break keeps id on the first missing child so the message after
    // the block can name it.
    missingId: {
      id = R.id.itemServiceBelreniaPointsBrivaVoBarrier;
      Barrier brivaVoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (brivaVoBarrier == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsBrivaVoCmpv;
      // The generic lookup casts to CircularMultiProgressView at this assignment, so a child of
      // another type under this id throws ClassCastException.
      CircularMultiProgressView circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsBrivaVoDetailsBtn;
      Button detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsBrivaVoEmptyDescriptionTv;
      TextView emptyDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescriptionText == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsBrivaVoEmptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsBrivaVoEmptyIv;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsBrivaVoEmptyTitleTv;
      TextView emptyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleText == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsBrivaVoGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsBrivaVoInfoIv;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsBrivaVoRv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemServiceBelreniaPointsBrivaVoBinding((ConstraintLayout) rootView,
          brivaVoBarrier, circularProgress, detailsButton, emptyDescriptionText, emptyGroup,
          emptyIcon, emptyTitleText, group, infoIcon, recyclerView);
    }
    // Resolves the failing id to its resource name. With both emptyIcon and recyclerView absent,
    // only emptyIcon is reported, since the search stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

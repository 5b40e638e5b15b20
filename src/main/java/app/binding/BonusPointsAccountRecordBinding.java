package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * A view binding implementation for the `item_bonus_points_account_record` layout, which exposes
 * member variables for each of the views included with an ID in that layout. The
 * binding holds strong references to these views and provides an [.getRoot] function that
 * returns the root [view][androidx.constraintlayout.widget.ConstraintLayout] of that layout.
 */
public final class BonusPointsAccountRecordBinding implements RootViewHolder {
  /**
   * Holds the layout's root view; the public fields below are children found inside it by ID, so
   * all of them share the root's lifetime.
   */
  @NonNull
  private final ConstraintLayout root;

  /** The automatically generated reference to the view with the itemBonusPointsAccountRecordArrowIv ID. */
  @NonNull
  public final ImageView arrowIv;

  /** The automatically generated reference to the view with the itemBonusPointsAccountRecordBarrier ID. */
  @NonNull
  public final Barrier barrier;

  /** The automatically generated reference to the view with the itemBonusPointsAccountRecordDateTv ID. */
  @NonNull
  public final TextView dateTv;

  /** The automatically generated reference to the view with the itemBonusPointsAccountRecordDescriptionTv ID. */
  @NonNull
  public final TextView descriptionTv;

  /** The automatically generated reference to the view with the itemBonusPointsAccountRecordPointsTv ID. */
  @NonNull
  public final TextView pointsTv;

  /** The automatically generated reference to the view with the itemBonusPointsAccountRecordSymbolIv ID. */
  @NonNull
  public final ImageView symbolIv;

  /** The automatically generated reference to the view with the itemBonusPointsAccountRecordTitleTv ID. */
  @NonNull
  public final TextView titleTv;

  /** The automatically generated reference to the view with the itemBonusPointsAccountRecordTypeIv ID. */
  @NonNull
  public final ImageView typeIv;

  /**
   * Only bind creates instances, which ensures every field refers to a view that was actually
   * found and is never null.
   */
  private BonusPointsAccountRecordBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView arrowIv, @NonNull Barrier barrier, @NonNull TextView dateTv,
      @NonNull TextView descriptionTv, @NonNull TextView pointsTv, @NonNull ImageView symbolIv,
      @NonNull TextView titleTv, @NonNull ImageView typeIv) {
    this.root = root;
    this.arrowIv = arrowIv;
    this.barrier = barrier;
    this.dateTv = dateTv;
    this.descriptionTv = descriptionTv;
    this.pointsTv = pointsTv;
    this.symbolIv = symbolIv;
    this.titleTv = titleTv;
    this.typeIv = typeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates without attaching first and only then adds to the parent, so the returned root is
   * always the inflated layout itself and never the parent. A null parent with attachToParent true
   * throws a NullPointerException.
   */
  @NonNull
  public static BonusPointsAccountRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bonus_points_account_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child by ID and fails on the first one that is absent. The view passed
   * in must be a ConstraintLayout, or the cast when building the binding throws a
   * ClassCastException.
   */
  @NonNull
  public static BonusPointsAccountRecordBinding bind(@NonNull View view) {
    // Each lookup keeps its ID so that a missing view can be reported below.
    int id;
    // Every null check breaks out of this labeled block, so only a complete set of views reaches
    // the constructor and the code below runs only on failure.
    missingId:
    {
      id = R.id.itemBonusPointsAccountRecordArrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(view, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.itemBonusPointsAccountRecordBarrier;
      Barrier barrier = ViewBindings.findChildViewById(view, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.itemBonusPointsAccountRecordDateTv;
      TextView dateTv = ViewBindings.findChildViewById(view, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.itemBonusPointsAccountRecordDescriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(view, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.itemBonusPointsAccountRecordPointsTv;
      TextView pointsTv = ViewBindings.findChildViewById(view, id);
      if (pointsTv == null) {
        break missingId;
      }

      id = R.id.itemBonusPointsAccountRecordSymbolIv;
      ImageView symbolIv = ViewBindings.findChildViewById(view, id);
      if (symbolIv == null) {
        break missingId;
      }

      id = R.id.itemBonusPointsAccountRecordTitleTv;
      TextView titleTv = ViewBindings.findChildViewById(view, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.itemBonusPointsAccountRecordTypeIv;
      ImageView typeIv = ViewBindings.findChildViewById(view, id);
      if (typeIv == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a layout missing a child reports that ID
      // before any wrong root type is noticed.
      return new BonusPointsAccountRecordBinding((ConstraintLayout) view, arrowIv, barrier, dateTv,
          descriptionTv, pointsTv, symbolIv, titleTv, typeIv);
    }
    // The id still holds the last ID that was tried, which is the one that was not found, so the
    // message names the right view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

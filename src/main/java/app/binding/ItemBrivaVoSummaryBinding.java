/*
 * Binds a summary card layout: a MaterialCardView root holding labelled text rows, an icon, a
 * CircularMultiProgressView, a nested selectable card and two ConstraintLayout barriers. bind
 * resolves all thirteen children in a fixed order and throws with the resource name of the first
 * one missing. inflate creates the layout from R.layout.item_green_score_summary, optionally adds
 * it to the parent, and then goes through the same bind path. Callers therefore receive either a
 * fully populated instance or an exception, never a binding with null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.card.MaterialCardView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.view.CircularMultiProgressView;

public final class ItemBrivaVoSummaryBinding implements RootViewHolder {
  private final MaterialCardView root;

  public final TextView averageTv;

  public final TextView averageValueTv;

  public final CircularMultiProgressView progressView;

  public final ImageView iconIv;

  public final TextView resultTv;

  public final TextView scoreTv;

  public final TextView scoreValueTv;

  /**
   * A card nested inside the root card, found by its own ID, so it is a different view from root.
   */
  public final MaterialCardView selectCv;

  public final TextView selectTv;

  /**
   * Barriers have no visual content but are views, so they are required and looked up like the
   * other fields.
   */
  public final Barrier titleBarrier;

  public final TextView topTv;

  public final TextView topValueTv;

  public final Barrier valueBarrier;

  private ItemBrivaVoSummaryBinding(MaterialCardView root, TextView averageTv,
      TextView averageValueTv, CircularMultiProgressView progressView, ImageView iconIv,
      TextView resultTv, TextView scoreTv, TextView scoreValueTv, MaterialCardView selectCv,
      TextView selectTv, Barrier titleBarrier, TextView topTv, TextView topValueTv,
      Barrier valueBarrier) {
    this.root = root;
    this.averageTv = averageTv;
    this.averageValueTv = averageValueTv;
    this.progressView = progressView;
    this.iconIv = iconIv;
    this.resultTv = resultTv;
    this.scoreTv = scoreTv;
    this.scoreValueTv = scoreValueTv;
    this.selectCv = selectCv;
    this.selectTv = selectTv;
    this.titleBarrier = titleBarrier;
    this.topTv = topTv;
    this.topValueTv = topValueTv;
    this.valueBarrier = valueBarrier;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  /**
   * Every child must exist and have its declared type. A present view with the wrong type throws
   * ClassCastException at its cast rather than reaching the missing-view message.
   */
  public static ItemBrivaVoSummaryBinding bind(View view) {
    int id;
    // Each step sets id before its lookup and breaks on null, so the exception below names exactly
    // that view. For example, if the progress view is absent, id holds R.id.itemBrivaVoSummaryCmpv
    // and the lookups after it are skipped.
    missingId: {
      id = R.id.itemBrivaVoSummaryAverageTv;
      TextView averageTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (averageTv == null) {
        break missingId;
      }

      id = R.id.itemBrivaVoSummaryAverageValueTv;
      TextView averageValueTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (averageValueTv == null) {
        break missingId;
      }

      id = R.id.itemBrivaVoSummaryCmpv;
      CircularMultiProgressView progressView = (CircularMultiProgressView) ViewBindings.findChildViewById(view, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.itemBrivaVoSummaryIv;
      ImageView iconIv = (ImageView) ViewBindings.findChildViewById(view, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.itemBrivaVoSummaryResultTv;
      TextView resultTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (resultTv == null) {
        break missingId;
      }

      id = R.id.itemBrivaVoSummaryScoreTv;
      TextView scoreTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.itemBrivaVoSummaryScoreValueTv;
      TextView scoreValueTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (scoreValueTv == null) {
        break missingId;
      }

      id = R.id.itemBrivaVoSummarySelectCv;
      MaterialCardView selectCv = (MaterialCardView) ViewBindings.findChildViewById(view, id);
      if (selectCv == null) {
        break missingId;
      }

      id = R.id.itemBrivaVoSummarySelectTv;
      TextView selectTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.itemBrivaVoSummaryTitleBarrier;
      Barrier titleBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.itemBrivaVoSummaryTopTv;
      TextView topTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (topTv == null) {
        break missingId;
      }

      id = R.id.itemBrivaVoSummaryTopValueTv;
      TextView topValueTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (topValueTv == null) {
        break missingId;
      }

      id = R.id.itemBrivaVoSummaryValueBarrier;
      Barrier valueBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
      if (valueBarrier == null) {
        break missingId;
      }

      // The root itself is cast to MaterialCardView only here, after every child has been found.
      return new ItemBrivaVoSummaryBinding((MaterialCardView) view, averageTv, averageValueTv, progressView, iconIv, resultTv, scoreTv, scoreValueTv, selectCv, selectTv, titleBarrier, topTv, topValueTv, valueBarrier);
    }
    // Runs only after a break, with id still holding the failing lookup's ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemBrivaVoSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false keeps the parent's layout params while deferring attachment to the
    // explicit addView, so bind always sees the new root, not the parent.
    View root = inflater.inflate(R.layout.item_green_score_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

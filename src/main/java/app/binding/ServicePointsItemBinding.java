/*
 * Binds a card item layout rooted in a MaterialCardView, holding a score Group, two divider views,
 * a RecyclerView and title and score texts. inflate inflates item_service_belrenia_points and
 * passes its root to bind, which casts the root first and then looks up six children in order,
 * throwing with the resource name of the first one missing. card is the root itself, so it and
 * getRoot return the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ServicePointsItemBinding implements RootViewHolder {
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, taken from the cast at the start of bind.
   */
  public final MaterialCardView card;

  public final Group scoreGroup;

  public final View scoreDivider;

  public final View dividerVertical;

  public final RecyclerView pointsRecycler;

  public final TextView scoreText;

  public final TextView titleText;

  /**
   * Private and reached only from bind after all lookups succeed, so no field of a returned
   * binding is null.
   */
  private ServicePointsItemBinding(MaterialCardView rootView, MaterialCardView card,
      Group scoreGroup, View scoreDivider, View dividerVertical, RecyclerView pointsRecycler,
      TextView scoreText, TextView titleText) {
    this.rootView = rootView;
    this.card = card;
    this.scoreGroup = scoreGroup;
    this.scoreDivider = scoreDivider;
    this.dividerVertical = dividerVertical;
    this.pointsRecycler = pointsRecycler;
    this.scoreText = scoreText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicePointsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // adding it; attachToParent true with a null parent then makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_service_belrenia_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicePointsItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Runs before any lookup, so a root of another type fails with ClassCastException even when
      // every child id is present.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.itemServiceBelreniaPointsDividerScoreGroup;
      Group scoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoreGroup == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsDividerScoreV;
      View scoreDivider = ViewBindings.findChildViewById(rootView, id);
      if (scoreDivider == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsDividerV;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsRv;
      RecyclerView pointsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pointsRecycler == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsTitleScoreTv;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsTitleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ServicePointsItemBinding((MaterialCardView) rootView, card, scoreGroup,
          scoreDivider, dividerVertical, pointsRecycler, scoreText, titleText);
    }
    // If itemServiceBelreniaPointsRv is absent, id holds it, the score and title texts are never
    // checked, and the message gives its full package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

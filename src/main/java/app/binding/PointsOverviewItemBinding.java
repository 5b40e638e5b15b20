/*
 * Binds the points overview item layout, rooted in a ConstraintLayout, to typed fields for an
 * icon, a progress circle with its title and points texts, a minimum-requirement text and three
 * buttons. inflate creates the layout and passes its root to bind. bind finds each of the eight
 * children in a fixed order and builds the binding only when all are present; otherwise it throws
 * a NullPointerException naming the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.view.CircularProgressView;

public final class PointsOverviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView babyIcon;

  /**
   * The view with this id must be a Button, whatever its id suffix says. findChildViewById casts
   * its result to the declared type, so a different widget fails with ClassCastException in bind.
   */
  @NonNull
  public final Button bonusPointsButton;

  @NonNull
  public final CircularProgressView circleProgress;

  @NonNull
  public final TextView circlePointsText;

  @NonNull
  public final TextView circleTitleText;

  @NonNull
  public final Button donateButton;

  @NonNull
  public final TextView minimumRequirementText;

  @NonNull
  public final Button redeemButton;

  private PointsOverviewItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView babyIcon,
      @NonNull Button bonusPointsButton, @NonNull CircularProgressView circleProgress,
      @NonNull TextView circlePointsText, @NonNull TextView circleTitleText,
      @NonNull Button donateButton, @NonNull TextView minimumRequirementText,
      @NonNull Button redeemButton) {
    this.root = root;
    this.babyIcon = babyIcon;
    this.bonusPointsButton = bonusPointsButton;
    this.circleProgress = circleProgress;
    this.circlePointsText = circlePointsText;
    this.circleTitleText = circleTitleText;
    this.donateButton = donateButton;
    this.minimumRequirementText = minimumRequirementText;
    this.redeemButton = redeemButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PointsOverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, and layout parameters still come from
    // parent when it is given. With attachToParent true the root is added afterwards, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_service_belrenia_points_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointsOverviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming exactly the view that was
    // missing.
    missingId: {
      id = R.id.itemServiceBelreniaPointsOverviewBabyIv;
      ImageView babyIcon = ViewBindings.findChildViewById(rootView, id);
      if (babyIcon == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsOverviewBonuspointsTv;
      Button bonusPointsButton = ViewBindings.findChildViewById(rootView, id);
      if (bonusPointsButton == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsOverviewCircleCpv;
      CircularProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsOverviewCirclePointsTv;
      TextView circlePointsText = ViewBindings.findChildViewById(rootView, id);
      if (circlePointsText == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsOverviewCircleTitleTv;
      TextView circleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (circleTitleText == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsOverviewDonateBtn;
      Button donateButton = ViewBindings.findChildViewById(rootView, id);
      if (donateButton == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsOverviewMinimumRequirementTv;
      TextView minimumRequirementText = ViewBindings.findChildViewById(rootView, id);
      if (minimumRequirementText == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsOverviewRedeemBtn;
      Button redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PointsOverviewItemBinding((ConstraintLayout) rootView, babyIcon, bonusPointsButton,
          circleProgress, circlePointsText, circleTitleText, donateButton,
          minimumRequirementText, redeemButton);
    }
    // The message is built from the resource name of id, so it shows the id's name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

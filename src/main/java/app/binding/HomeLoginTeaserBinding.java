/*
 * Connects the home_login_teaser layout to typed view references. inflate builds the view tree and
 * passes it to bind, which finds seven child views by ID and keeps them in final fields together
 * with the card root. The lookups run in a fixed order inside a labelled block. The first one that
 * returns null leaves the block and becomes a NullPointerException naming that ID, so an instance
 * is made only when every view was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class HomeLoginTeaserBinding implements RootViewHolder {
  /**
   * The view given to bind, cast to MaterialCardView; getRoot returns it with that narrowed type
   * instead of a plain View.
   */
  private final MaterialCardView root;

  public final Barrier homeLoginBarrier;

  public final Button homeLoginTeaserBtn;

  public final ConstraintLayout homeLoginTeaserContainerCl;

  public final ImageView homeLoginTeaserLogo;

  public final TextView homeLoginTeaserPrefixTv;

  public final TextView homeLoginTeaserRegisterBtn;

  public final TextView homeLoginTeaserTv;

  /**
   * Private, so instances come only from bind, after each argument was checked to be non-null.
   */
  private HomeLoginTeaserBinding(MaterialCardView root,
      Barrier homeLoginBarrier, Button homeLoginTeaserBtn,
      ConstraintLayout homeLoginTeaserContainerCl, ImageView homeLoginTeaserLogo,
      TextView homeLoginTeaserPrefixTv, TextView homeLoginTeaserRegisterBtn,
      TextView homeLoginTeaserTv) {
    this.root = root;
    this.homeLoginBarrier = homeLoginBarrier;
    this.homeLoginTeaserBtn = homeLoginTeaserBtn;
    this.homeLoginTeaserContainerCl = homeLoginTeaserContainerCl;
    this.homeLoginTeaserLogo = homeLoginTeaserLogo;
    this.homeLoginTeaserPrefixTv = homeLoginTeaserPrefixTv;
    this.homeLoginTeaserRegisterBtn = homeLoginTeaserRegisterBtn;
    this.homeLoginTeaserTv = homeLoginTeaserTv;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  public static HomeLoginTeaserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout parameters without adding the
    // view. The add is done by hand below, and with attachToParent true a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.home_login_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeLoginTeaserBinding bind(View rootView) {
    // On a missing view, id keeps the ID that was not found.
    int id;
    // If homeLoginTeaserLogo is absent, the first three checks pass, the fourth breaks with id set
    // to its ID, and the last three views are never looked up.
    missingId: {
      id = R.id.homeLoginBarrier;
      Barrier homeLoginBarrier = ViewBindings.findChildViewById(rootView, id);
      if (homeLoginBarrier == null) {
        break missingId;
      }

      id = R.id.homeLoginTeaserBtn;
      Button homeLoginTeaserBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeLoginTeaserBtn == null) {
        break missingId;
      }

      id = R.id.homeLoginTeaserContainerCl;
      ConstraintLayout homeLoginTeaserContainerCl = ViewBindings.findChildViewById(rootView, id);
      if (homeLoginTeaserContainerCl == null) {
        break missingId;
      }

      id = R.id.homeLoginTeaserLogo;
      ImageView homeLoginTeaserLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeLoginTeaserLogo == null) {
        break missingId;
      }

      id = R.id.homeLoginTeaserPrefixTv;
      TextView homeLoginTeaserPrefixTv = ViewBindings.findChildViewById(rootView, id);
      if (homeLoginTeaserPrefixTv == null) {
        break missingId;
      }

      id = R.id.homeLoginTeaserRegisterBtn;
      TextView homeLoginTeaserRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeLoginTeaserRegisterBtn == null) {
        break missingId;
      }

      id = R.id.homeLoginTeaserTv;
      TextView homeLoginTeaserTv = ViewBindings.findChildViewById(rootView, id);
      if (homeLoginTeaserTv == null) {
        break missingId;
      }

      // The root cast runs only after all seven children were found, and throws ClassCastException
      // if the layout root is not a MaterialCardView.
      return new HomeLoginTeaserBinding((MaterialCardView) rootView, homeLoginBarrier,
          homeLoginTeaserBtn, homeLoginTeaserContainerCl, homeLoginTeaserLogo,
          homeLoginTeaserPrefixTv, homeLoginTeaserRegisterBtn, homeLoginTeaserTv);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; an ID
    // unknown to these resources makes it throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the teaser_partner_detail layout rooted in a ConstraintLayout: a button, a Guideline,
 * three text views and a logo image. inflate inflates that layout and calls bind, which looks up
 * six child ids in a fixed order and stops at the first one not found, throwing with that id's
 * full resource name. Otherwise bind builds the binding through the private constructor, so every
 * field is set.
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
import androidx.constraintlayout.widget.Guideline;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class TeaserPartnerDetailBinding implements RootViewHolder {
  private final ConstraintLayout rootView;

  public final Button allBranchesButton;

  /**
   * The Guideline is a required lookup like the visible views, so a layout without
   * teaserPartnerDetailLogoGl fails to bind.
   */
  public final Guideline logoGuideline;

  public final TextView cityText;

  public final TextView streetText;

  public final TextView titleText;

  public final ImageView logoImage;

  /**
   * Several adjacent parameters are TextViews, so the argument order must match the call at the
   * end of bind; a swap would still compile.
   */
  private TeaserPartnerDetailBinding(ConstraintLayout rootView, Button allBranchesButton,
      Guideline logoGuideline, TextView cityText, TextView streetText, TextView titleText,
      ImageView logoImage) {
    this.rootView = rootView;
    this.allBranchesButton = allBranchesButton;
    this.logoGuideline = logoGuideline;
    this.cityText = cityText;
    this.streetText = streetText;
    this.titleText = titleText;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeaserPartnerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teaser_partner_detail, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeaserPartnerDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.teaserPartnerDetailAllBranchesBtn;
      Button allBranchesButton = ViewBindings.findChildViewById(rootView, id);
      if (allBranchesButton == null) {
        break missingId;
      }

      id = R.id.teaserPartnerDetailLogoGl;
      Guideline logoGuideline = ViewBindings.findChildViewById(rootView, id);
      if (logoGuideline == null) {
        break missingId;
      }

      id = R.id.teaserPartnerDetailPartnerBranchCityTv;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.teaserPartnerDetailPartnerBranchStreetTv;
      TextView streetText = ViewBindings.findChildViewById(rootView, id);
      if (streetText == null) {
        break missingId;
      }

      id = R.id.teaserPartnerDetailPartnerBranchTitleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.teaserPartnerDetailPartnerLogoIv;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before a
      // root of another type throws ClassCastException.
      return new TeaserPartnerDetailBinding((ConstraintLayout) rootView, allBranchesButton,
          logoGuideline, cityText, streetText, titleText, logoImage);
    }
    // If teaserPartnerDetailPartnerBranchCityTv is absent, id holds it, the street, title and logo
    // lookups never run, and the message appends that id's package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

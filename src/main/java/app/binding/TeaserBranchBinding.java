/*
 * Binds a card item whose root MaterialCardView holds a logo image and name, street, city and
 * distance text views. inflate inflates R.layout.teaser_branch and passes its root to bind, which
 * resolves the children in a fixed order and throws naming the first missing one. The root card is
 * kept both as the private value of getRoot and as the public cardView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

/** Binding for R.layout.teaser_branch */
public final class TeaserBranchBinding implements RootViewHolder {
  private final MaterialCardView rootCard;

  /** R.id.teaserBranchCityTv */
  public final TextView cityTv;

  /** The root card view */
  public final MaterialCardView cardView;

  /** R.id.teaserBranchDistanceTv */
  public final TextView distanceTv;

  /** R.id.teaserBranchLogoIv */
  public final ImageView logoIv;

  /** R.id.teaserBranchNameTv */
  public final TextView nameTv;

  /** R.id.teaserBranchStreetTv */
  public final TextView streetTv;

  private TeaserBranchBinding(
      MaterialCardView rootCard,
      TextView cityTv,
      MaterialCardView cardView,
      TextView distanceTv,
      ImageView logoIv,
      TextView nameTv,
      TextView streetTv) {
    this.rootCard = rootCard;
    this.cityTv = cityTv;
    this.cardView = cardView;
    this.distanceTv = distanceTv;
    this.logoIv = logoIv;
    this.nameTv = nameTv;
    this.streetTv = streetTv;
  }

  /**
   * The city text is checked first and the root cast follows at once. A root that is not a
   * MaterialCardView therefore fails with ClassCastException before the remaining four children
   * are looked up.
   */
  public static TeaserBranchBinding bind(final View view) {
    int id = R.id.teaserBranchCityTv;
    TextView cityTv = (TextView) ViewBindings.findChildViewById(view, id);
    if (cityTv != null) {
      MaterialCardView cardView = (MaterialCardView) view;
      id = R.id.teaserBranchDistanceTv;
      TextView distanceTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (distanceTv != null) {
        id = R.id.teaserBranchLogoIv;
        ImageView logoIv = (ImageView) ViewBindings.findChildViewById(view, id);
        if (logoIv != null) {
          id = R.id.teaserBranchNameTv;
          TextView nameTv = (TextView) ViewBindings.findChildViewById(view, id);
          if (nameTv != null) {
            id = R.id.teaserBranchStreetTv;
            TextView streetTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (streetTv != null) {
              return new TeaserBranchBinding(
                  cardView, cityTv, cardView, distanceTv, logoIv, nameTv, streetTv);
            }
          }
        }
      }
    }
    // Example: a card without teaserBranchLogoIv passes the city and distance checks, and the
    // message names the logo id.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static TeaserBranchBinding inflate(
      LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
    // The view is inflated unattached so bind sees the card root; attachToParent true requires a
    // non-null container.
    View root = inflater.inflate(/* resource= */ R.layout.teaser_branch, container, false);
    if (attachToParent) {
      container.addView(root);
    }
    return bind(root);
  }

  @Override
  public MaterialCardView getRoot() {
    return rootCard;
  }
}

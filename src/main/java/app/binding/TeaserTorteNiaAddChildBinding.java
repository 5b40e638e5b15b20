/*
 * Binds a teaser card with an add icon, an image and a title inside a MaterialCardView root. bind
 * looks up the three children by ID and throws with the first missing one's resource name. The
 * cardView field is the root itself, cast rather than looked up, so cardView and root refer to the
 * same view. inflate creates the card from R.layout.teaser_baby_club_add_child and then binds it.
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

public final class TeaserTorteNiaAddChildBinding implements RootViewHolder {
  private final MaterialCardView root;

  public final ImageView addIv;

  /**
   * Same object as root, exposed under a second name.
   */
  public final MaterialCardView cardView;

  public final ImageView imageIv;

  public final TextView titleTv;

  private TeaserTorteNiaAddChildBinding(MaterialCardView root, ImageView addIv,
      MaterialCardView cardView, ImageView imageIv, TextView titleTv) {
    this.root = root;
    this.addIv = addIv;
    this.cardView = cardView;
    this.imageIv = imageIv;
    this.titleTv = titleTv;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  /**
   * Precondition: view is a MaterialCardView holding all three IDs; any other root type throws
   * ClassCastException at the cast below.
   */
  public static TeaserTorteNiaAddChildBinding bind(View view) {
    int id;
    // Each lookup first sets id, so a null result breaks out with id naming that view. A missing
    // title, for example, reports R.id.teaserTorteNiaAddChildTitleTv.
    missingId: {
      id = R.id.teaserTorteNiaAddChildAddIv;
      ImageView addIv = (ImageView) ViewBindings.findChildViewById(view, id);
      if (addIv == null) {
        break missingId;
      }

      // Taken by cast because the child search only looks below the root and would not return the
      // root itself.
      MaterialCardView cardView = (MaterialCardView) view;

      id = R.id.teaserTorteNiaAddChildImageIv;
      ImageView imageIv = (ImageView) ViewBindings.findChildViewById(view, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.teaserTorteNiaAddChildTitleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (titleTv == null) {
        break missingId;
      }

      return new TeaserTorteNiaAddChildBinding((MaterialCardView) view, addIv, cardView, imageIv, titleTv);
    }
    // Runs only after a break, with id holding the failing ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TeaserTorteNiaAddChildBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with false and attached only if requested, so a null parent is accepted unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.teaser_baby_club_add_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

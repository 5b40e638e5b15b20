/*
 * Binds an event teaser card, a MaterialCardView root holding a date text, an image and a title
 * text, to typed fields. inflate builds the card against an optional attach to parent and passes
 * it to bind. bind finds the three children in turn and either returns a complete holder or throws
 * with the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class TeaserEventBinding implements ViewBinding {
  /**
   * The card itself, which is the root view; the three children are found beneath it by id.
   */
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  private TeaserEventBinding(@NonNull MaterialCardView root, @NonNull TextView dateText,
      @NonNull ImageView imageView, @NonNull TextView titleText) {
    this.root = root;
    this.dateText = dateText;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static TeaserEventBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The card is inflated with parent for layout params but not attached; the addView below
    // attaches it only if attachToParent is true.
    View root = inflater.inflate(R.layout.teaser_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeaserEventBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing child view.
    int id;
    missingId: {
      // Checks run date, image, title; when a view is absent, the exception names the first id in
      // that order whose lookup failed.
      id = R.id.eventDateTv;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.eventImageIv;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.eventTitleTv;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a MaterialCardView.
      return new TeaserEventBinding((MaterialCardView) rootView, dateText, imageView, titleText);
    }
    // Only reached by a break, so id holds the id that failed, e.g. eventImageIv when the date was
    // found but the image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

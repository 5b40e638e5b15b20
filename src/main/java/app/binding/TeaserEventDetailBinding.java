/*
 * Binds an event detail block, a LinearLayout of date, description, teaser and title texts, to
 * typed fields. inflate creates it, attaches it to parent only on request, and passes the root to
 * bind. bind looks up the four texts and returns a full holder, or throws with the first id not
 * found. The root is exposed both through getRoot and as containerLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class TeaserEventDetailBinding implements ViewBinding {
  /**
   * The rootView passed to bind; containerLayout refers to this same object.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Not a separate child: bind sets it to the root, so changes made through it affect the whole
   * block.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView teaserText;

  @NonNull
  public final TextView titleText;

  private TeaserEventDetailBinding(@NonNull LinearLayout root, @NonNull TextView dateText,
      @NonNull TextView descriptionText, @NonNull LinearLayout containerLayout,
      @NonNull TextView teaserText, @NonNull TextView titleText) {
    this.root = root;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.containerLayout = containerLayout;
    this.teaserText = teaserText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TeaserEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params without attaching; the attachToParent check below decides
    // attachment.
    View root = inflater.inflate(R.layout.teaser_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeaserEventDetailBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing child view.
    int id;
    missingId: {
      // Lookups go date, description, teaser, title; if several are absent, the exception names
      // the earliest in that order.
      id = R.id.teaserEventDetailDateTv;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.teaserEventDetailDescriptionTv;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot cause a break; the cast throws
      // ClassCastException if the top element is not a LinearLayout.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.teaserEventDetailTeaserTv;
      TextView teaserText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teaserText == null) {
        break missingId;
      }

      id = R.id.teaserEventDetailTitleTv;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // containerLayout and the first argument come from the same rootView, so the holder stores
      // one view under two names.
      return new TeaserEventDetailBinding((LinearLayout) rootView, dateText, descriptionText,
          containerLayout, teaserText, titleText);
    }
    // Reached only when a lookup returned null; id is then that lookup's id, e.g.
    // teaserEventDetailTitleTv when the first three texts were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a teaser header with a title and subtitle inside a LinearLayout root. bind looks up both
 * labels and throws with the missing one's resource name. inflate creates the header from
 * R.layout.teaser_baby_club_title and then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class TeaserTorteNiaTitleBinding implements RootViewHolder {
  private final LinearLayout root;

  public final TextView subtitleTv;

  public final TextView titleTv;

  private TeaserTorteNiaTitleBinding(LinearLayout root, TextView subtitleTv, TextView titleTv) {
    this.root = root;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The subtitle is checked before the title, so if both are absent, the message names the
   * subtitle's ID.
   */
  public static TeaserTorteNiaTitleBinding bind(View view) {
    int id;
    // id is assigned before each lookup, so a break carries the failing view's ID to the exception
    // below.
    missingId: {
      id = R.id.teaserTorteNiaTitleSubtitleTv;
      TextView subtitleTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.teaserTorteNiaTitleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both labels are found; a root of another type
      // throws ClassCastException here.
      return new TeaserTorteNiaTitleBinding((LinearLayout) view, subtitleTv, titleTv);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TeaserTorteNiaTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the parent's layout params still apply. The view is added to
    // the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.teaser_baby_club_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

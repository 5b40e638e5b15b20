/*
 * Binds the views of a child teaser card: two card containers, a birthday text with an edit icon,
 * an image and a title. inflate inflates the layout and passes its root to bind. bind requires all
 * six IDs, casting the root to ConstraintLayout once they are found. A missing ID ends in a
 * NullPointerException whose message carries that ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.calrorix.meinbudni.R;

/** View binding. */
public final class TeaserChildBinding implements ViewBinding {
  /**
   * The view bind received, typed as ConstraintLayout and returned by getRoot.
   */
  private final ConstraintLayout rootView;

  /** @id R.id.teaserChildBirthdayContainerCv */
  public final MaterialCardView teaserChildBirthdayContainerCv;

  /** @id R.id.teaserChildBirthdayEditIv */
  public final ImageView teaserChildBirthdayEditIv;

  /** @id R.id.teaserChildBirthdayTv */
  public final TextView teaserChildBirthdayTv;

  /** @id R.id.teaserChildContentContainerCv */
  public final MaterialCardView teaserChildContentContainerCv;

  /** @id R.id.teaserChildImageIv */
  public final ImageView teaserChildImageIv;

  /** @id R.id.teaserChildTitleTv */
  public final TextView teaserChildTitleTv;

  /**
   * Only bind calls this, after null-checking each view. Two MaterialCardView and two ImageView
   * parameters are interchangeable by type, so their order here and in bind's call must stay
   * aligned.
   */
  private TeaserChildBinding(ConstraintLayout rootView,
                             MaterialCardView teaserChildBirthdayContainerCv, ImageView teaserChildBirthdayEditIv,
                             TextView teaserChildBirthdayTv, MaterialCardView teaserChildContentContainerCv,
                             ImageView teaserChildImageIv, TextView teaserChildTitleTv) {
    this.rootView = rootView;
    this.teaserChildBirthdayContainerCv = teaserChildBirthdayContainerCv;
    this.teaserChildBirthdayEditIv = teaserChildBirthdayEditIv;
    this.teaserChildBirthdayTv = teaserChildBirthdayTv;
    this.teaserChildContentContainerCv = teaserChildContentContainerCv;
    this.teaserChildImageIv = teaserChildImageIv;
    this.teaserChildTitleTv = teaserChildTitleTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate view binding object from {@code inflater} and optionally {@code parent}. If
   * {@code attachToParent} is true, {@code parent} <b>must not</b> be null.
   */
  public static TeaserChildBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
    // attachToParent is not forwarded; the inflater always gets false, and the parent only
    // supplies layout parameters. Attaching is then done with addView, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.teaser_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the freshly inflated root, so a layout lacking any required ID fails here rather than
    // later in the caller.
    return bind(root);
  }

  /** Bind view from {@code view}. */
  public static TeaserChildBinding bind(View view) {
    // Holds the ID of the current lookup, so the throw after the block names exactly the one that
    // failed.
    int id;
    missingId: {
      // The order of these six lookups decides which ID is reported when several are absent. If
      // the birthday card and the title are both missing, the birthday card's ID is the one named.
      id = R.id.teaserChildBirthdayContainerCv;
      MaterialCardView teaserChildBirthdayContainerCv = ViewBindings.findChildViewById(view, id);
      if (teaserChildBirthdayContainerCv == null) {
        break missingId;
      }

      id = R.id.teaserChildBirthdayEditIv;
      ImageView teaserChildBirthdayEditIv = ViewBindings.findChildViewById(view, id);
      if (teaserChildBirthdayEditIv == null) {
        break missingId;
      }

      id = R.id.teaserChildBirthdayTv;
      TextView teaserChildBirthdayTv = ViewBindings.findChildViewById(view, id);
      if (teaserChildBirthdayTv == null) {
        break missingId;
      }

      id = R.id.teaserChildContentContainerCv;
      MaterialCardView teaserChildContentContainerCv = ViewBindings.findChildViewById(view, id);
      if (teaserChildContentContainerCv == null) {
        break missingId;
      }

      id = R.id.teaserChildImageIv;
      ImageView teaserChildImageIv = ViewBindings.findChildViewById(view, id);
      if (teaserChildImageIv == null) {
        break missingId;
      }

      id = R.id.teaserChildTitleTv;
      TextView teaserChildTitleTv = ViewBindings.findChildViewById(view, id);
      if (teaserChildTitleTv == null) {
        break missingId;
      }

      // The cast is reached only after all six lookups succeed and throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new TeaserChildBinding((ConstraintLayout) view, teaserChildBirthdayContainerCv,
          teaserChildBirthdayEditIv, teaserChildBirthdayTv, teaserChildContentContainerCv,
          teaserChildImageIv, teaserChildTitleTv);
    }
    // Resolves the failing ID to its resource name for the message, which helps pinpoint which
    // layout entry is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a view tree that the caller has already inflated; there is no inflate method, so bind is
 * the only entry and takes that view as its root. bind finds nine children by ID in a fixed order
 * (two cards, three images and four text views) and passes them with the ConstraintLayout root to
 * the private constructor. The first lookup that returns null stops the block and becomes a
 * NullPointerException naming that ID, so every public field holds a view once an instance exists.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class TorteNiaBirthDetailsBinding implements RootViewHolder {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it with that type.
   */
  private final ConstraintLayout root;

  public final MaterialCardView torteNiaBirthDetailsBornCv;

  public final ImageView torteNiaBirthDetailsBornIv;

  public final TextView torteNiaBirthDetailsBornTv;

  public final TextView torteNiaBirthDetailsHeadlineTv;

  public final ImageView torteNiaBirthDetailsMyBabyIconIv;

  public final MaterialCardView torteNiaBirthDetailsOngoingCv;

  public final ImageView torteNiaBirthDetailsOngoingIv;

  public final TextView torteNiaBirthDetailsOngoingTv;

  public final TextView torteNiaBirthDetailsSublineTv;

  /**
   * Private, so each instance comes from bind after all nine lookups succeeded.
   */
  private TorteNiaBirthDetailsBinding(ConstraintLayout root,
      MaterialCardView torteNiaBirthDetailsBornCv,
      ImageView torteNiaBirthDetailsBornIv, TextView torteNiaBirthDetailsBornTv,
      TextView torteNiaBirthDetailsHeadlineTv,
      ImageView torteNiaBirthDetailsMyBabyIconIv,
      MaterialCardView torteNiaBirthDetailsOngoingCv,
      ImageView torteNiaBirthDetailsOngoingIv,
      TextView torteNiaBirthDetailsOngoingTv,
      TextView torteNiaBirthDetailsSublineTv) {
    this.root = root;
    this.torteNiaBirthDetailsBornCv = torteNiaBirthDetailsBornCv;
    this.torteNiaBirthDetailsBornIv = torteNiaBirthDetailsBornIv;
    this.torteNiaBirthDetailsBornTv = torteNiaBirthDetailsBornTv;
    this.torteNiaBirthDetailsHeadlineTv = torteNiaBirthDetailsHeadlineTv;
    this.torteNiaBirthDetailsMyBabyIconIv = torteNiaBirthDetailsMyBabyIconIv;
    this.torteNiaBirthDetailsOngoingCv = torteNiaBirthDetailsOngoingCv;
    this.torteNiaBirthDetailsOngoingIv = torteNiaBirthDetailsOngoingIv;
    this.torteNiaBirthDetailsOngoingTv = torteNiaBirthDetailsOngoingTv;
    this.torteNiaBirthDetailsSublineTv = torteNiaBirthDetailsSublineTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Expects an already inflated view whose tree contains all nine IDs. Callers get either a
   * complete binding or an exception, never a partial one.
   */
  public static TorteNiaBirthDetailsBinding bind(View rootView) {
    // On a missing view, id keeps the ID that was not found.
    int id;
    // Order matters for the message. With torteNiaBirthDetailsBornIv and
    // torteNiaBirthDetailsSublineTv both absent, the second check breaks, id holds the image's ID,
    // and the remaining seven lookups are skipped.
    missingId: {
      id = R.id.torteNiaBirthDetailsBornCv;
      MaterialCardView torteNiaBirthDetailsBornCv = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaBirthDetailsBornCv == null) {
        break missingId;
      }

      id = R.id.torteNiaBirthDetailsBornIv;
      ImageView torteNiaBirthDetailsBornIv = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaBirthDetailsBornIv == null) {
        break missingId;
      }

      id = R.id.torteNiaBirthDetailsBornTv;
      TextView torteNiaBirthDetailsBornTv = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaBirthDetailsBornTv == null) {
        break missingId;
      }

      id = R.id.torteNiaBirthDetailsHeadlineTv;
      TextView torteNiaBirthDetailsHeadlineTv = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaBirthDetailsHeadlineTv == null) {
        break missingId;
      }

      id = R.id.torteNiaBirthDetailsMyBabyIconIv;
      ImageView torteNiaBirthDetailsMyBabyIconIv = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaBirthDetailsMyBabyIconIv == null) {
        break missingId;
      }

      id = R.id.torteNiaBirthDetailsOngoingCv;
      MaterialCardView torteNiaBirthDetailsOngoingCv = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaBirthDetailsOngoingCv == null) {
        break missingId;
      }

      id = R.id.torteNiaBirthDetailsOngoingIv;
      ImageView torteNiaBirthDetailsOngoingIv = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaBirthDetailsOngoingIv == null) {
        break missingId;
      }

      id = R.id.torteNiaBirthDetailsOngoingTv;
      TextView torteNiaBirthDetailsOngoingTv = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaBirthDetailsOngoingTv == null) {
        break missingId;
      }

      id = R.id.torteNiaBirthDetailsSublineTv;
      TextView torteNiaBirthDetailsSublineTv = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaBirthDetailsSublineTv == null) {
        break missingId;
      }

      // The cast runs only after every child was found; a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new TorteNiaBirthDetailsBinding((ConstraintLayout) rootView,
          torteNiaBirthDetailsBornCv, torteNiaBirthDetailsBornIv, torteNiaBirthDetailsBornTv,
          torteNiaBirthDetailsHeadlineTv, torteNiaBirthDetailsMyBabyIconIv,
          torteNiaBirthDetailsOngoingCv, torteNiaBirthDetailsOngoingIv, torteNiaBirthDetailsOngoingTv,
          torteNiaBirthDetailsSublineTv);
    }
    // Reached only via a break, so id was set. getResourceName maps it to the full resource name,
    // and throws on an ID these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

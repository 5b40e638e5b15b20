/*
 * Wraps an already inflated view tree; without an inflate method, bind is the sole way to build an
 * instance. bind finds seven children by ID (a headline and a subline text view, an icon image,
 * and two card-and-image pairs) and hands them with the ConstraintLayout root to the private
 * constructor. The lookups stop at the first null, which is reported as a NullPointerException
 * naming that ID.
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

public final class TorteNiaCountSelectionBinding implements RootViewHolder {
  /**
   * The view passed to bind, cast to ConstraintLayout so getRoot can return that type.
   */
  private final ConstraintLayout root;

  public final TextView torteNiaCountSelectionHeadlineTv;

  public final ImageView torteNiaCountSelectionMyBabyIconIv;

  public final MaterialCardView torteNiaCountSelectionSingleCv;

  public final ImageView torteNiaCountSelectionSingleIv;

  public final TextView torteNiaCountSelectionSublineTv;

  public final MaterialCardView torteNiaCountSelectionTwinsCv;

  public final ImageView torteNiaCountSelectionTwinsIv;

  /**
   * Private; instances come from bind only once each of the seven lookups has returned a view.
   */
  private TorteNiaCountSelectionBinding(ConstraintLayout root,
      TextView torteNiaCountSelectionHeadlineTv,
      ImageView torteNiaCountSelectionMyBabyIconIv,
      MaterialCardView torteNiaCountSelectionSingleCv,
      ImageView torteNiaCountSelectionSingleIv,
      TextView torteNiaCountSelectionSublineTv,
      MaterialCardView torteNiaCountSelectionTwinsCv,
      ImageView torteNiaCountSelectionTwinsIv) {
    this.root = root;
    this.torteNiaCountSelectionHeadlineTv = torteNiaCountSelectionHeadlineTv;
    this.torteNiaCountSelectionMyBabyIconIv = torteNiaCountSelectionMyBabyIconIv;
    this.torteNiaCountSelectionSingleCv = torteNiaCountSelectionSingleCv;
    this.torteNiaCountSelectionSingleIv = torteNiaCountSelectionSingleIv;
    this.torteNiaCountSelectionSublineTv = torteNiaCountSelectionSublineTv;
    this.torteNiaCountSelectionTwinsCv = torteNiaCountSelectionTwinsCv;
    this.torteNiaCountSelectionTwinsIv = torteNiaCountSelectionTwinsIv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Works on any view whose tree holds the seven IDs. Nothing is cached, so each call repeats all
   * lookups.
   */
  public static TorteNiaCountSelectionBinding bind(View rootView) {
    // On a missing view, id keeps the ID that was not found.
    int id;
    // Order decides which ID is reported. If torteNiaCountSelectionSingleIv and
    // torteNiaCountSelectionTwinsCv are both missing, the fourth check breaks, id keeps the
    // SingleIv ID, and the last three lookups never run.
    missingId: {
      id = R.id.torteNiaCountSelectionHeadlineTv;
      TextView torteNiaCountSelectionHeadlineTv = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaCountSelectionHeadlineTv == null) {
        break missingId;
      }

      id = R.id.torteNiaCountSelectionMyBabyIconIv;
      ImageView torteNiaCountSelectionMyBabyIconIv = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaCountSelectionMyBabyIconIv == null) {
        break missingId;
      }

      id = R.id.torteNiaCountSelectionSingleCv;
      MaterialCardView torteNiaCountSelectionSingleCv = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaCountSelectionSingleCv == null) {
        break missingId;
      }

      id = R.id.torteNiaCountSelectionSingleIv;
      ImageView torteNiaCountSelectionSingleIv = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaCountSelectionSingleIv == null) {
        break missingId;
      }

      id = R.id.torteNiaCountSelectionSublineTv;
      TextView torteNiaCountSelectionSublineTv = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaCountSelectionSublineTv == null) {
        break missingId;
      }

      id = R.id.torteNiaCountSelectionTwinsCv;
      MaterialCardView torteNiaCountSelectionTwinsCv = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaCountSelectionTwinsCv == null) {
        break missingId;
      }

      id = R.id.torteNiaCountSelectionTwinsIv;
      ImageView torteNiaCountSelectionTwinsIv = ViewBindings.findChildViewById(rootView, id);
      if (torteNiaCountSelectionTwinsIv == null) {
        break missingId;
      }

      // Runs only after all seven children were found; a root of another type fails here with
      // ClassCastException.
      return new TorteNiaCountSelectionBinding((ConstraintLayout) rootView,
          torteNiaCountSelectionHeadlineTv, torteNiaCountSelectionMyBabyIconIv,
          torteNiaCountSelectionSingleCv, torteNiaCountSelectionSingleIv,
          torteNiaCountSelectionSublineTv, torteNiaCountSelectionTwinsCv,
          torteNiaCountSelectionTwinsIv);
    }
    // Every break follows an assignment to id, so the name belongs to the failed lookup.
    // getResourceName throws its own exception for an ID these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

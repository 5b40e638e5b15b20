/*
 * Binds an already inflated ConstraintLayout and its six required children (a button, a text view,
 * a linear layout, a card, an image and a list) to typed fields. bind resolves them in a fixed
 * order inside a labeled block. The first one absent ends the block with id still naming it, and
 * the code after the block throws with that id's resource name; only a complete set reaches the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.calrorix.meinbudni.R;

public final class SealGroupInfoBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final Button closeButton;

  public final TextView moreTv;

  public final LinearLayout actionsLayout;

  public final MaterialCardView infoCard;

  public final ImageView guidanceLogoIv;

  public final RecyclerView infoRv;

  private SealGroupInfoBinding(ConstraintLayout root, Button closeButton, TextView moreTv,
      LinearLayout actionsLayout, MaterialCardView infoCard, ImageView guidanceLogoIv,
      RecyclerView infoRv) {
    this.root = root;
    this.closeButton = closeButton;
    this.moreTv = moreTv;
    this.actionsLayout = actionsLayout;
    this.infoCard = infoCard;
    this.guidanceLogoIv = guidanceLogoIv;
    this.infoRv = infoRv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SealGroupInfoBinding bind(View rootView) {
    int id;
    // id always holds the id of the lookup just attempted, which lets one shared throw after the
    // block report whichever child was missing.
    missingId: {
      id = R.id.sealGroupInfoActionCloseBt;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.sealGroupInfoActionMoreTv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.sealGroupInfoActionsLl;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.sealGroupInfoCv;
      MaterialCardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.sealGroupInfoGuidanceLogoIv;
      ImageView guidanceLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (guidanceLogoIv == null) {
        break missingId;
      }

      id = R.id.sealGroupInfoRv;
      RecyclerView infoRv = ViewBindings.findChildViewById(rootView, id);
      if (infoRv == null) {
        break missingId;
      }

      // A root of a type other than ConstraintLayout fails this cast with ClassCastException,
      // after all six children were found.
      return new SealGroupInfoBinding((ConstraintLayout) rootView, closeButton, moreTv,
          actionsLayout, infoCard, guidanceLogoIv, infoRv);
    }
    // Never reached on success, since the return inside the block exits first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the loyalty-card QR teaser, whose root is a MaterialCardView holding a background
 * ConstraintLayout. Inside are three images (info, logo, QR code) and three text views. inflate
 * inflates the layout and hands the root to bind. bind checks the seven IDs in order and either
 * builds the binding or throws with the resource name of the first ID not found.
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
public final class TeaserLoyaltyCardQrcodeBinding implements ViewBinding {
  /**
   * The card view given to bind; getRoot returns it typed as MaterialCardView.
   */
  private final MaterialCardView rootView;

  /** @id R.id.bg */
  public final ConstraintLayout bg;

  /** @id R.id.info_iv */
  public final ImageView infoIv;

  /** @id R.id.logo_iv */
  public final ImageView logoIv;

  /** @id R.id.no_activeCoupons_tv */
  public final TextView noActiveCouponsTv;

  /** @id R.id.number_tv */
  public final TextView numberTv;

  /** @id R.id.qr_code */
  public final ImageView qrCode;

  /** @id R.id.title_tv */
  public final TextView titleTv;

  private TeaserLoyaltyCardQrcodeBinding(MaterialCardView rootView, ConstraintLayout bg,
                                         ImageView infoIv, ImageView logoIv, TextView noActiveCouponsTv, TextView numberTv,
                                         ImageView qrCode, TextView titleTv) {
    this.rootView = rootView;
    this.bg = bg;
    this.infoIv = infoIv;
    this.logoIv = logoIv;
    this.noActiveCouponsTv = noActiveCouponsTv;
    this.numberTv = numberTv;
    this.qrCode = qrCode;
    this.titleTv = titleTv;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflate view binding object from {@code inflater} and optionally {@code parent}. If
   * {@code attachToParent} is true, {@code parent} <b>must not</b> be null.
   */
  public static TeaserLoyaltyCardQrcodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
    // The parent only supplies layout parameters, since false is always passed to the inflater.
    // When attachToParent is true, the root is added with addView, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.teaser_belrenia_card_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind view from {@code view}. */
  public static TeaserLoyaltyCardQrcodeBinding bind(View view) {
    int id;
    missingId: {
      // The ID is stored before each lookup so that, after a break, the exception names the step
      // that failed.
      id = R.id.bg;
      ConstraintLayout bg = ViewBindings.findChildViewById(view, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.info_iv;
      ImageView infoIv = ViewBindings.findChildViewById(view, id);
      if (infoIv == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(view, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.no_activeCoupons_tv;
      TextView noActiveCouponsTv = ViewBindings.findChildViewById(view, id);
      if (noActiveCouponsTv == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = ViewBindings.findChildViewById(view, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(view, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(view, id);
      if (titleTv == null) {
        break missingId;
      }

      // Runs only after every lookup returned a view; the cast throws ClassCastException if the
      // root is not a MaterialCardView.
      return new TeaserLoyaltyCardQrcodeBinding((MaterialCardView) view, bg, infoIv,
          logoIv, noActiveCouponsTv, numberTv, qrCode, titleTv);
    }
    // Looks up the name of the ID that failed. For example, with both the QR image and the title
    // missing, only the QR image's ID is reported, since the lookups stop at the first failure.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the parts of a coupon teaser card whose root is a MaterialCardView.
 * bind takes an inflated root and checks six child ids in turn. It builds the instance only if all
 * six exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.calrorix.meinbudni.R;

public final class TeaserCouponBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final TextView teaserCouponAmountTv;

  /**
   * A second card nested inside the root card, found by id, unlike teaserCouponCardView.
   */
  public final MaterialCardView teaserCouponBarcodeCv;

  public final ImageView teaserCouponBarcodeIv;

  public final TextView teaserCouponBarcodeTv;

  /**
   * The root itself, so this field and getRoot() refer to the same view.
   */
  public final MaterialCardView teaserCouponCardView;

  public final ImageView teaserCouponFullscreenIv;

  public final TextView teaserCouponTitleTv;

  private TeaserCouponBinding(MaterialCardView rootView, TextView teaserCouponAmountTv,
      MaterialCardView teaserCouponBarcodeCv, ImageView teaserCouponBarcodeIv,
      TextView teaserCouponBarcodeTv, MaterialCardView teaserCouponCardView,
      ImageView teaserCouponFullscreenIv, TextView teaserCouponTitleTv) {
    this.rootView = rootView;
    this.teaserCouponAmountTv = teaserCouponAmountTv;
    this.teaserCouponBarcodeCv = teaserCouponBarcodeCv;
    this.teaserCouponBarcodeIv = teaserCouponBarcodeIv;
    this.teaserCouponBarcodeTv = teaserCouponBarcodeTv;
    this.teaserCouponCardView = teaserCouponCardView;
    this.teaserCouponFullscreenIv = teaserCouponFullscreenIv;
    this.teaserCouponTitleTv = teaserCouponTitleTv;
  }

  /**
   * Only the root's children are searched. The root is never matched by id and is cast directly
   * instead.
   */
  public static TeaserCouponBinding bind(View rootView) {
    int id;
    // Leaving this block early keeps the id of the first view that was not found
    missingId: {
      id = R.id.teaserCouponAmountTv;
      TextView teaserCouponAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (teaserCouponAmountTv == null) {
        break missingId;
      }

      id = R.id.teaserCouponBarcodeCv;
      MaterialCardView teaserCouponBarcodeCv = ViewBindings.findChildViewById(rootView, id);
      if (teaserCouponBarcodeCv == null) {
        break missingId;
      }

      id = R.id.teaserCouponBarcodeIv;
      ImageView teaserCouponBarcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (teaserCouponBarcodeIv == null) {
        break missingId;
      }

      id = R.id.teaserCouponBarcodeTv;
      TextView teaserCouponBarcodeTv = ViewBindings.findChildViewById(rootView, id);
      if (teaserCouponBarcodeTv == null) {
        break missingId;
      }

      // Cast after four lookups, so a wrong root type surfaces as a ClassCastException only when
      // those four views exist.
      MaterialCardView teaserCouponCardView = (MaterialCardView) rootView;

      id = R.id.teaserCouponFullscreenIv;
      ImageView teaserCouponFullscreenIv = ViewBindings.findChildViewById(rootView, id);
      if (teaserCouponFullscreenIv == null) {
        break missingId;
      }

      id = R.id.teaserCouponTitleTv;
      TextView teaserCouponTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (teaserCouponTitleTv == null) {
        break missingId;
      }

      // Runs only when all six lookups returned non-null. The root is passed both as rootView and
      // as teaserCouponCardView.
      return new TeaserCouponBinding((MaterialCardView) rootView, teaserCouponAmountTv,
          teaserCouponBarcodeCv, teaserCouponBarcodeIv, teaserCouponBarcodeTv,
          teaserCouponCardView, teaserCouponFullscreenIv, teaserCouponTitleTv);
    }
    // For example, if R.id.teaserCouponFullscreenIv is missing, id was set to it just before the
    // failed lookup, so getResourceName names it in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }
}

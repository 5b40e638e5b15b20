/*
 * Holds typed references to the children of a ConstraintLayout-rooted layout: five text views, a
 * close image, and a barcode image inside a MaterialCardView. bind is the only way to get an
 * instance. It resolves the eight children from an already inflated root in a fixed order and
 * throws naming the first one that is missing. There are no inflate methods, so callers inflate
 * the layout and pass its root to bind.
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

/**
 * Fields are public and final and set once by bind; getRoot exposes the private root.
 */
public final class FullscreenBarcodeBinding implements RootViewHolder {
  private final ConstraintLayout rootLayout;

  /** R.id.fullscreenBarcodeAmountTv */
  public final TextView amountTv;

  /** R.id.fullscreenBarcodeCloseIv */
  public final ImageView closeIv;

  /** R.id.fullscreenBarcodeCommentTv */
  public final TextView commentTv;

  /** R.id.fullscreenBarcodeCv */
  public final MaterialCardView barcodeCard;

  /** R.id.fullscreenBarcodeIv */
  public final ImageView barcodeIv;

  /** R.id.fullscreenBarcodeSubtitleTv */
  public final TextView subtitleTv;

  /** R.id.fullscreenBarcodeTitleTv */
  public final TextView titleTv;

  /** R.id.fullscreenBarcodeTv */
  public final TextView barcodeTv;

  /**
   * Private; every argument comes from bind after its null check.
   */
  private FullscreenBarcodeBinding(
      ConstraintLayout rootLayout,
      TextView amountTv,
      ImageView closeIv,
      TextView commentTv,
      MaterialCardView barcodeCard,
      ImageView barcodeIv,
      TextView subtitleTv,
      TextView titleTv,
      TextView barcodeTv) {
    this.rootLayout = rootLayout;
    this.amountTv = amountTv;
    this.closeIv = closeIv;
    this.commentTv = commentTv;
    this.barcodeCard = barcodeCard;
    this.barcodeIv = barcodeIv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
    this.barcodeTv = barcodeTv;
  }

  /**
   * Checks the children in declared order, reassigning id before each lookup, so the fall-through
   * message names the view whose lookup returned null.
   */
  public static FullscreenBarcodeBinding bind(final View view) {
    int id = R.id.fullscreenBarcodeAmountTv;
    TextView amountTv = (TextView) ViewBindings.findChildViewById(view, id);
    if (amountTv != null) {
      id = R.id.fullscreenBarcodeCloseIv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(view, id);
      if (closeIv != null) {
        id = R.id.fullscreenBarcodeCommentTv;
        TextView commentTv = (TextView) ViewBindings.findChildViewById(view, id);
        if (commentTv != null) {
          id = R.id.fullscreenBarcodeCv;
          MaterialCardView barcodeCard = (MaterialCardView) ViewBindings.findChildViewById(view, id);
          if (barcodeCard != null) {
            id = R.id.fullscreenBarcodeIv;
            ImageView barcodeIv = (ImageView) ViewBindings.findChildViewById(view, id);
            if (barcodeIv != null) {
              id = R.id.fullscreenBarcodeSubtitleTv;
              TextView subtitleTv = (TextView) ViewBindings.findChildViewById(view, id);
              if (subtitleTv != null) {
                id = R.id.fullscreenBarcodeTitleTv;
                TextView titleTv = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleTv != null) {
                  id = R.id.fullscreenBarcodeTv;
                  TextView barcodeTv = (TextView) ViewBindings.findChildViewById(view, id);
                  if (barcodeTv != null) {
                    // The root cast happens last, so a root that is not a ConstraintLayout fails
                    // with ClassCastException only once all eight children were found.
                    return new FullscreenBarcodeBinding(
                        (ConstraintLayout) view,
                        amountTv,
                        closeIv,
                        commentTv,
                        barcodeCard,
                        barcodeIv,
                        subtitleTv,
                        titleTv,
                        barcodeTv);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: a layout without fullscreenBarcodeCv passes the first three checks and stops at the
    // card, so the message names that id.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}

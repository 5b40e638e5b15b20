/*
 * Binds the teaser_ean layout: a ConstraintLayout root holding two texts and an image. inflate
 * builds the tree and passes it to bind, which looks up the three children in order and throws a
 * NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class TeaserEanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final ImageView eanImage;

  @NonNull
  public final TextView eanText;

  private TeaserEanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView disclaimerText,
      @NonNull ImageView eanImage, @NonNull TextView eanText) {
    this.rootView = rootView;
    this.disclaimerText = disclaimerText;
    this.eanImage = eanImage;
    this.eanText = eanText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeaserEanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching happens below. attachToParent true
    // therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.teaser_ean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeaserEanBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so the exception can name the missing view
    int id;
    missingId: {
      // The lookup order decides which id the message names when several are missing.
      id = R.id.teaser_coupon_code_disclaimer_tv;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.teaser_coupon_code_ean_iv;
      ImageView eanImage = ViewBindings.findChildViewById(rootView, id);
      if (eanImage == null) {
        break missingId;
      }

      id = R.id.teaser_coupon_code_ean_tv;
      TextView eanText = ViewBindings.findChildViewById(rootView, id);
      if (eanText == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type throws ClassCastException only after
      // all three children were found.
      return new TeaserEanBinding((ConstraintLayout) rootView, disclaimerText, eanImage, eanText);
    }
    // id still holds the failed lookup, for example R.id.teaser_coupon_code_ean_iv when the image
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

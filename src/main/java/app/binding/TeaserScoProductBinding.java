/*
 * Binds the teaser_sco_product layout, a ConstraintLayout root with thirteen required children, to
 * final fields. inflate builds the tree and passes its root to bind. bind looks the children up in
 * the order of their ids, not the order of the fields, and throws naming the first one absent.
 * Three of the children are ConstraintLayout Barriers, each taking its position from the views it
 * references; bind requires them like the text and image views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class TeaserScoProductBinding implements RootViewHolder {
  /**
   * Private root, returned by getRoot; bind's cast throws ClassCastException if the layout root is
   * not a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Barrier helper found under teaserScoProductAgeRestrictionBarrier; it must exist or bind
   * throws.
   */
  @NonNull
  public final Barrier ageRestrictionBarrier;

  @NonNull
  public final TextView ageRestrictionText;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView depositText;

  @NonNull
  public final ImageView discountIcon;

  @NonNull
  public final TextView displayNameText;

  /**
   * Barrier helper found under teaserScoProductIconsBarrier.
   */
  @NonNull
  public final Barrier iconsBarrier;

  /**
   * Barrier helper found under teaserScoProductPriceBarrier; it is looked up before the three
   * price text views.
   */
  @NonNull
  public final Barrier priceBarrier;

  /**
   * Bound to teaserScoProductPriceOriginalTv, looked up after priceBarrier and before the subtotal
   * and total views.
   */
  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView subtotalText;

  @NonNull
  public final TextView totalPriceText;

  /**
   * Arguments follow the lookup order in bind, so adding a view means keeping this list, the
   * fields and the return call in step.
   */
  private TeaserScoProductBinding(@NonNull ConstraintLayout root,
      @NonNull Barrier ageRestrictionBarrier, @NonNull TextView ageRestrictionText,
      @NonNull TextView brandText, @NonNull TextView contentText, @NonNull ImageView deleteIcon,
      @NonNull TextView depositText, @NonNull ImageView discountIcon,
      @NonNull TextView displayNameText, @NonNull Barrier iconsBarrier, @NonNull Barrier priceBarrier,
      @NonNull TextView originalPriceText, @NonNull TextView subtotalText,
      @NonNull TextView totalPriceText) {
    this.root = root;
    this.ageRestrictionBarrier = ageRestrictionBarrier;
    this.ageRestrictionText = ageRestrictionText;
    this.brandText = brandText;
    this.contentText = contentText;
    this.deleteIcon = deleteIcon;
    this.depositText = depositText;
    this.discountIcon = discountIcon;
    this.displayNameText = displayNameText;
    this.iconsBarrier = iconsBarrier;
    this.priceBarrier = priceBarrier;
    this.originalPriceText = originalPriceText;
    this.subtotalText = subtotalText;
    this.totalPriceText = totalPriceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TeaserScoProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the product row's root, not the parent, which
    // bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.teaser_sco_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeaserScoProductBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its id.
    int id;
    // id always holds the child being looked up, so a break leaves it on the first absent view for
    // the message after the block.
    missingId: {
      id = R.id.teaserScoProductAgeRestrictionBarrier;
      Barrier ageRestrictionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (ageRestrictionBarrier == null) {
        break missingId;
      }

      id = R.id.teaserScoProductAgeRestrictionTv;
      TextView ageRestrictionText = ViewBindings.findChildViewById(rootView, id);
      if (ageRestrictionText == null) {
        break missingId;
      }

      id = R.id.teaserScoProductBrandTv;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.teaserScoProductContentTv;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.teaserScoProductDeleteIconIv;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.teaserScoProductDepositTv;
      TextView depositText = ViewBindings.findChildViewById(rootView, id);
      if (depositText == null) {
        break missingId;
      }

      id = R.id.teaserScoProductDiscountIconIv;
      // The generic lookup casts to ImageView on this assignment; a different view type under this
      // id throws ClassCastException.
      ImageView discountIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountIcon == null) {
        break missingId;
      }

      id = R.id.teaserScoProductDisplayNameTv;
      TextView displayNameText = ViewBindings.findChildViewById(rootView, id);
      if (displayNameText == null) {
        break missingId;
      }

      id = R.id.teaserScoProductIconsBarrier;
      Barrier iconsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconsBarrier == null) {
        break missingId;
      }

      id = R.id.teaserScoProductPriceBarrier;
      Barrier priceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (priceBarrier == null) {
        break missingId;
      }

      id = R.id.teaserScoProductPriceOriginalTv;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.teaserScoProductPriceSubtotalTv;
      TextView subtotalText = ViewBindings.findChildViewById(rootView, id);
      if (subtotalText == null) {
        break missingId;
      }

      id = R.id.teaserScoProductPriceTotalTv;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new TeaserScoProductBinding((ConstraintLayout) rootView, ageRestrictionBarrier,
          ageRestrictionText, brandText, contentText, deleteIcon, depositText, discountIcon,
          displayNameText, iconsBarrier, priceBarrier, originalPriceText, subtotalText,
          totalPriceText);
    }
    // Names the missing child by resource name. If brandText and totalPriceText were both absent,
    // only brandText is reported, because its lookup comes earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

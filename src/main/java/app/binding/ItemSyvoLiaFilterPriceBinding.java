/*
 * Binds the price filter row's six children (four TextViews, a CheckBox and a material Slider) to
 * typed fields, either from an existing view or by inflating the layout first. inflate always
 * inflates detached, optionally adds the view to the parent, then hands it to bind. bind resolves
 * the children in a fixed order and throws on the first one that is absent, so no partly filled
 * binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import de.calrorix.meinbudni.R;

public final class ItemSyvoLiaFilterPriceBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView amountTv;

  public final TextView maxTv;

  public final TextView minTv;

  public final CheckBox offersCheckBox;

  public final Slider priceSlider;

  public final TextView priceTv;

  private ItemSyvoLiaFilterPriceBinding(ConstraintLayout root, TextView amountTv, TextView maxTv,
      TextView minTv, CheckBox offersCheckBox, Slider priceSlider, TextView priceTv) {
    this.root = root;
    this.amountTv = amountTv;
    this.maxTv = maxTv;
    this.minTv = minTv;
    this.offersCheckBox = offersCheckBox;
    this.priceSlider = priceSlider;
    this.priceTv = priceTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ItemSyvoLiaFilterPriceBinding bind(View rootView) {
    int id;
    // In this labeled block, a break leaves id set to the child that was not found, and the code
    // after the block reports it; only a complete set reaches the return.
    missingId: {
      id = R.id.itemSyvoLiaFilterPriceAmountTv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.itemSyvoLiaFilterPriceMaxTv;
      TextView maxTv = ViewBindings.findChildViewById(rootView, id);
      if (maxTv == null) {
        break missingId;
      }

      id = R.id.itemSyvoLiaFilterPriceMinTv;
      TextView minTv = ViewBindings.findChildViewById(rootView, id);
      if (minTv == null) {
        break missingId;
      }

      id = R.id.itemSyvoLiaFilterPriceOffersCb;
      CheckBox offersCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (offersCheckBox == null) {
        break missingId;
      }

      id = R.id.itemSyvoLiaFilterPriceSl;
      Slider priceSlider = ViewBindings.findChildViewById(rootView, id);
      if (priceSlider == null) {
        break missingId;
      }

      id = R.id.itemSyvoLiaFilterPriceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout; any other type
      // throws ClassCastException here, after all children were found.
      return new ItemSyvoLiaFilterPriceBinding((ConstraintLayout) rootView, amountTv, maxTv,
          minTv, offersCheckBox, priceSlider, priceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemSyvoLiaFilterPriceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is the view bind needs; attaching then happens by hand. With attachToParent true the
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_fact_finder_filter_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

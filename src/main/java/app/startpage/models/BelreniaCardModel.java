/*
 * Holds a card barcode and a barcode listener for one Epoxy row bound through a CardBarcodeHolder,
 * and adds chainable setters and Epoxy's add, bind and unbind hooks on top of CardBarcodeModel.
 * Each setter first calls onMutation(). equals and hashCode decide which field changes count as a
 * change of the model. Epoxy calls handlePreBind and handlePostBind around a bind, and both go to
 * validateStateHasNotChangedSinceAdded, which compares the current hashCode with the one Epoxy
 * recorded when the model was added.
 */
package app.startpage.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import de.calrorix.meinbudni.model.common.remote.CardBarcode;
import de.calrorix.meinbudni.ui.budnicard.BarcodeScreenView;
import app.startpage.models.CardBarcodeModel.CardBarcodeHolder;

public class BelreniaCardModel extends CardBarcodeModel implements GeneratedModel<CardBarcodeHolder> {

  /**
   * Unbinding goes through unbindHolder, which hands the holder to the superclass unbind.
   */
  @Override
  public void unbind(CardBarcodeHolder _holder) {
    unbindHolder((CardBarcodeHolder) _holder);
  }

  @Override
  public void handlePostBind(CardBarcodeHolder _holder, int _position) {
    validatePostBind((CardBarcodeHolder) _holder, _position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder _holder, CardBarcodeHolder _h, int _position) {
    validatePreBind(_holder, (CardBarcodeHolder) _h, _position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BelreniaCardModel)) return false;
    if (!super.equals(o)) return false;
    BelreniaCardModel that = (BelreniaCardModel) o;
    // Two null barcodes count as equal; otherwise CardBarcode.equals decides.
    if (cardBarcode != null ? !cardBarcode.equals(that.cardBarcode) : that.cardBarcode != null) {
      return false;
    }
    // the listener only counts by whether it is set
    if ((onBarcodeListener == null) != (that.onBarcodeListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    // Example: with super.hashCode() 1, a null barcode and a set listener, the steps give 923521,
    // then 31*923521+0 = 28629151, then 31*28629151+1 = 887503682; larger values wrap around
    // silently in int arithmetic.
    result = 31 * result + (cardBarcode != null ? cardBarcode.hashCode() : 0);
    // The listener adds only 0 or 1, as in equals, so swapping one listener instance for another
    // keeps the hash and does not trip the bind-time state check.
    result = 31 * result + (onBarcodeListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EpoxyBelreniaCard_{"
        + "cardBarcode=" + cardBarcode
        + ", onBarcodeListener=" + onBarcodeListener
        + "}" + super.toString();
  }

  @Override
  public void addTo(EpoxyController _controller) {
    super.addTo(_controller);
    // Runs after super.addTo and records the model's state for the later pre- and post-bind
    // checks.
    addWithDebugValidation(_controller);
  }

  @Override
  public BelreniaCardModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BelreniaCardModel show(boolean show) {
    super.show(show);
    return this;
  }

  public BelreniaCardModel setCardBarcode(CardBarcode cardBarcode) {
    // Every setter calls onMutation() before assigning; new setters should keep that pattern.
    onMutation();
    this.cardBarcode = cardBarcode;
    return this;
  }

  public BelreniaCardModel setOnBarcodeListener(BarcodeScreenView onBarcodeListener) {
    onMutation();
    this.onBarcodeListener = onBarcodeListener;
    return this;
  }

  public void validatePostBind(CardBarcodeHolder object, int p1) {
    // The position is passed so that a thrown error can name the row.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", p1);
  }

  public void validatePreBind(EpoxyViewHolder p1, CardBarcodeHolder object, int p2) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", p2);
  }

  public void unbindHolder(CardBarcodeHolder p0) {
    super.unbind(p0);
  }
}

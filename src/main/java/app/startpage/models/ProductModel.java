/*
 * Adds Epoxy change tracking, chainable setters and lifecycle hooks to ShoppingListProductModel
 * for one shopping-list row bound through a ShoppingListItemHolder. It holds a
 * ShoppingListProduct, a click listener, a Glide RequestManager, two Optional<Boolean> flags and a
 * read-only flag that lives in the superclass. equals and hashCode compare the product and the
 * flags by value but the listener and Glide only by whether they are set, so swapping one instance
 * of those for another does not trip the bind-time hash check. Every setter calls onMutation()
 * before writing, setShownInSco included, which writes through setReadOnly.
 */
package app.startpage.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import de.calrorix.meinbudni.model.Optional;
import de.calrorix.meinbudni.model.common.ShoppingListProduct;
import de.calrorix.meinbudni.ui.main.ShoppingListProductClickListener;
import app.startpage.models.ShoppingListProductModel.ShoppingListItemHolder;

public class ProductModel extends ShoppingListProductModel implements GeneratedModel<ShoppingListItemHolder> {

  @Override
  public void unbind(ShoppingListItemHolder _holder) {
    // Calls bindHolder2, which hands the holder to super.unbind; other types throw
    // ClassCastException.
    bindHolder2((ShoppingListItemHolder) _holder);
  }

  @Override
  public void handlePostBind(ShoppingListItemHolder _holder, int _position) {
    validatePostBind((ShoppingListItemHolder) _holder, _position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder _holder, ShoppingListItemHolder _h, int _position) {
    validatePreBind(_holder, (ShoppingListItemHolder) _h, _position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProductModel)) return false;
    if (!super.equals(o)) return false;
    ProductModel that = (ProductModel) o;
    // A null product equals only null; otherwise ShoppingListProduct.equals decides.
    if (product != null ? !product.equals(that.product) : that.product != null) return false;
    // listener and glide only count by whether they are set
    if ((onShoppingListItemListener == null) != (that.onShoppingListItemListener == null)) return false;
    // Any two non-null RequestManagers count as equal here.
    if ((glide == null) != (that.glide == null)) return false;
    // torteNiaMember and showGuidanceSystem are Optionals that may themselves be null; null equals
    // only null.
    if (torteNiaMember != null ? !torteNiaMember.equals(that.torteNiaMember) : that.torteNiaMember != null) {
      return false;
    }
    if (showGuidanceSystem != null ? !showGuidanceSystem.equals(that.showGuidanceSystem) : that.showGuidanceSystem != null) {
      return false;
    }
    // The read-only state comes from the superclass via getReadOnly, not from a field here.
    if (getReadOnly() != that.getReadOnly()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    result = 31 * result + (product != null ? product.hashCode() : 0);
    // Example: with super.hashCode() 0, only the listener set, both Optionals null and readOnly
    // false, the steps give 0, 1, 31, 961, 29791 and 923521, so the listener's bit ends up
    // weighted by 31^4.
    result = 31 * result + (onShoppingListItemListener != null ? 1 : 0);
    result = 31 * result + (glide != null ? 1 : 0);
    result = 31 * result + (torteNiaMember != null ? torteNiaMember.hashCode() : 0);
    result = 31 * result + (showGuidanceSystem != null ? showGuidanceSystem.hashCode() : 0);
    // The read-only flag adds 1 when true and 0 when false, matching the boolean comparison in
    // equals.
    result = 31 * result + (getReadOnly() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The labels follow the setter names: getReadOnly() prints as
    // shownInSco.
    return "EpoxyProduct_{"
        + "product=" + product
        + ", onShoppingListItemListener=" + onShoppingListItemListener
        + ", glide=" + glide
        + ", torteNiaMember=" + torteNiaMember
        + ", showGuidanceSystem=" + showGuidanceSystem
        + ", shownInSco=" + getReadOnly()
        + "}" + super.toString();
  }

  @Override
  public void addTo(EpoxyController _controller) {
    super.addTo(_controller);
    // Records the state after super.addTo so that validatePreBind and validatePostBind can detect
    // later changes.
    addWithDebugValidation(_controller);
  }

  @Override
  public ProductModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Returns this typed as ProductModel for chaining.
   */
  public ProductModel reset() {
    super.reset();
    return this;
  }

  @Override
  public ProductModel show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * The public name is shownInSco, but the value is stored through setReadOnly, after onMutation() runs.
   */
  public ProductModel setShownInSco(boolean readOnly) {
    onMutation();
    super.setReadOnly(readOnly);
    return this;
  }

  public ProductModel setProduct(ShoppingListProduct product) {
    onMutation();
    this.product = product;
    return this;
  }

  public ProductModel setOnShoppingListItemListener(ShoppingListProductClickListener listener) {
    onMutation();
    this.onShoppingListItemListener = listener;
    return this;
  }

  /**
   * Only whether glide is null affects equals and hashCode; onMutation() still runs first.
   */
  public ProductModel setGlide(com.bumptech.glide.RequestManager glide) {
    onMutation();
    this.glide = glide;
    return this;
  }

  public ProductModel setTorteNiaMember(Optional<Boolean> torteNiaMember) {
    onMutation();
    this.torteNiaMember = torteNiaMember;
    return this;
  }

  public ProductModel setShowGuidanceSystem(Optional<Boolean> showGuidanceSystem) {
    onMutation();
    this.showGuidanceSystem = showGuidanceSystem;
    return this;
  }

  /**
   * Hides the row through super.hide() and returns this typed as ProductModel so it can be
   * chained.
   */
  public ProductModel detach() {
    super.hide();
    return this;
  }

  public void validatePostBind(ShoppingListItemHolder object, int p1) {
    // The position lets the thrown error name the row changed during the bind call.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", p1);
  }

  public void validatePreBind(EpoxyViewHolder p1, ShoppingListItemHolder object, int p2) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", p2);
  }

  public void bindHolder2(ShoppingListItemHolder p0) {
    super.unbind(p0);
  }

  /**
   * Returns the product field directly, which may be null if setProduct was never called.
   */
  public ShoppingListProduct getProduct2() {
    return product;
  }
}

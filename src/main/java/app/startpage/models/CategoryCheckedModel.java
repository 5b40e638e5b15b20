/*
 * Holds a label, a ListItemVisibility and an error-loading listener for one Epoxy row bound
 * through a CheckedCategoryHolder, adding chainable setters and Epoxy's lifecycle hooks to
 * CheckedCategoryModel. Unlike the listeners in the barcode and login teaser models, listListener
 * is compared and hashed by its own equals and hashCode, so swapping it for an unequal instance
 * changes the model. Setters call onMutation() first, and handlePreBind and handlePostBind both
 * check through validateStateHasNotChangedSinceAdded that the hash has not moved since the model
 * was added.
 */
package app.startpage.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import de.calrorix.meinbudni.ui.shoppinglist.LoadingView;
import app.startpage.models.CheckedCategoryModel.CheckedCategoryHolder;

public class CategoryCheckedModel extends CheckedCategoryModel implements GeneratedModel<CheckedCategoryHolder> {

  @Override
  public void unbind(CheckedCategoryHolder _holder) {
    unbindHolder((CheckedCategoryHolder) _holder);
  }

  @Override
  public void handlePostBind(CheckedCategoryHolder _holder, int _position) {
    validatePostBind((CheckedCategoryHolder) _holder, _position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder _holder, CheckedCategoryHolder _h, int _position) {
    validatePreBind(_holder, (CheckedCategoryHolder) _h, _position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CategoryCheckedModel)) return false;
    if (!super.equals(o)) return false;
    CategoryCheckedModel that = (CategoryCheckedModel) o;
    // A null label equals only a null label; otherwise String.equals decides.
    if (label != null ? !label.equals(that.label) : that.label != null) return false;
    if (visibility != null ? !visibility.equals(that.visibility) : that.visibility != null) {
      return false;
    }
    // The listener is compared by value here, so two separately created listeners make the models
    // differ unless the listener's own equals says otherwise.
    if (listListener != null ? !listListener.equals(that.listListener) : that.listListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    result = 31 * result + (label != null ? label.hashCode() : 0);
    result = 31 * result + (visibility != null ? visibility.hashCode() : 0);
    // Example: with super.hashCode() 0 and a null label and visibility, the result is 0 up to
    // here, and this step makes it listListener.hashCode().
    result = 31 * result + (listListener != null ? listListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The printed names differ from the fields: label prints as identifier and visibility as
    // historyState, which matters when reading logs.
    return "EpoxyCategoryChecked_{"
        + "identifier=" + label
        + ", historyState=" + visibility
        + ", listListener=" + listListener
        + "}" + super.toString();
  }

  @Override
  public void addTo(EpoxyController _controller) {
    super.addTo(_controller);
    // Records the state after super.addTo so that the bind hooks can detect later changes.
    addWithDebugValidation(_controller);
  }

  @Override
  public CategoryCheckedModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Resets through the superclass and returns this typed as CategoryCheckedModel so it can stay in
   * a chain.
   */
  public CategoryCheckedModel reset() {
    super.reset();
    return this;
  }

  @Override
  public CategoryCheckedModel show(boolean show) {
    super.show(show);
    return this;
  }

  public CategoryCheckedModel setVisibility(ListItemVisibility visibility) {
    // As in every setter, onMutation() runs before the field is assigned.
    onMutation();
    this.visibility = visibility;
    return this;
  }

  public CategoryCheckedModel setListListener(LoadingView.ErrorLoadingView listListener) {
    onMutation();
    this.listListener = listListener;
    return this;
  }

  public void validatePostBind(CheckedCategoryHolder object, int p1) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", p1);
  }

  public void validatePreBind(EpoxyViewHolder p1, CheckedCategoryHolder object, int p2) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", p2);
  }

  public void unbindHolder(CheckedCategoryHolder p0) {
    super.unbind(p0);
  }

  /**
   * Returns the field as it is, null included.
   */
  public ListItemVisibility getVisibility() {
    return visibility;
  }
}

/*
 * Backs one Epoxy row bound directly to a TextView. On top of GigaCategoryModel it holds an
 * identifier string in the text field, a GigaCategory and an Optional<Boolean> freeText.
 * setIdentifier and getIdentifier are the public face of text, and each setter calls onMutation()
 * before writing. equals and hashCode cover all three fields by value, and the pre- and post-bind
 * hooks use that hash to check that the model was not changed after being added to a controller.
 */
package app.startpage.models;

import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import de.calrorix.meinbudni.model.Optional;
import de.calrorix.meinbudni.model.common.remote.GigaCategory;

public class CategoryModel extends GigaCategoryModel implements GeneratedModel<TextView> {

  @Override
  public void unbind(TextView _holder) {
    unbindView((TextView) _holder);
  }

  @Override
  public void handlePostBind(TextView _holder, int _position) {
    validatePostBind((TextView) _holder, _position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder _holder, TextView _h, int _position) {
    validatePreBind(_holder, (TextView) _h, _position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CategoryModel)) return false;
    if (!super.equals(o)) return false;
    CategoryModel that = (CategoryModel) o;
    // text is the field behind setIdentifier, so this compares identifiers.
    if (text != null ? !text.equals(that.text) : that.text != null) return false;
    if (gigaCategory != null ? !gigaCategory.equals(that.gigaCategory) : that.gigaCategory != null) {
      return false;
    }
    // freeText is an Optional reference that can itself be null; null equals only null, otherwise
    // the Optional's own equals decides.
    if (freeText != null ? !freeText.equals(that.freeText) : that.freeText != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    // Example: with super.hashCode() 2 the start is 1847042, and a null text makes it 31*1847042 =
    // 57258302.
    result = 31 * result + (text != null ? text.hashCode() : 0);
    result = 31 * result + (gigaCategory != null ? gigaCategory.hashCode() : 0);
    result = 31 * result + (freeText != null ? freeText.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EpoxyCategory_{"
        + "identifier=" + text
        + ", gigaCategory=" + gigaCategory
        + ", freeText=" + freeText
        + "}" + super.toString();
  }

  @Override
  public void addTo(EpoxyController _controller) {
    super.addTo(_controller);
    // Records the state after super.addTo for the later bind checks.
    addWithDebugValidation(_controller);
  }

  @Override
  public CategoryModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Returns this typed as CategoryModel so that reset can sit in a chain.
   */
  public CategoryModel reset() {
    super.reset();
    return this;
  }

  @Override
  public CategoryModel show(boolean show) {
    super.show(show);
    return this;
  }

  public CategoryModel setIdentifier(String identifier) {
    onMutation();
    this.text = identifier;
    return this;
  }

  public CategoryModel setGigaCategory(GigaCategory gigaCategory) {
    onMutation();
    this.gigaCategory = gigaCategory;
    return this;
  }

  /**
   * Calls onMutation() before the assignment, like every other setter.
   */
  public CategoryModel setFreeText(Optional<Boolean> freeText) {
    onMutation();
    this.freeText = freeText;
    return this;
  }

  public void validatePostBind(TextView object, int p1) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", p1);
  }

  public void validatePreBind(EpoxyViewHolder p1, TextView object, int p2) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", p2);
  }

  public void unbindView(TextView p0) {
    super.unbind(p0);
  }

  /**
   * Reads the text field, so it returns null until setIdentifier has stored a value.
   */
  public String getIdentifier() {
    return text;
  }
}

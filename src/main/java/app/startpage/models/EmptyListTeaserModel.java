/*
 * Describes an Epoxy TextView row on top of EmptyShoppingListModel whose only extra state is the
 * loggedIn flag, held as an Optional<Boolean>. The loggedIn setter calls onMutation() before
 * writing. equals and hashCode compare loggedIn by value, so a change in it makes the model
 * differ. The pre- and post-bind hooks pass the row position to
 * validateStateHasNotChangedSinceAdded, and unbind goes through unbindView to the superclass.
 */
package app.startpage.models;

import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import de.calrorix.meinbudni.model.Optional;

public class EmptyListTeaserModel extends EmptyShoppingListModel implements GeneratedModel<TextView> {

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
    if (!(o instanceof EmptyListTeaserModel)) return false;
    if (!super.equals(o)) return false;
    EmptyListTeaserModel that = (EmptyListTeaserModel) o;
    // A null loggedIn equals only null; otherwise the Optional's own equals decides.
    if (loggedIn != null ? !loggedIn.equals(that.loggedIn) : that.loggedIn != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    // Example: with super.hashCode() 1 and a null loggedIn the result is 31*923521 = 28629151.
    result = 31 * result + (loggedIn != null ? loggedIn.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EpoxyEmptyListTeaser_{"
        + "loggedIn=" + loggedIn
        + "}" + super.toString();
  }

  @Override
  public void addTo(EpoxyController _controller) {
    super.addTo(_controller);
    // Records the state after super.addTo so that the bind hooks can spot later changes.
    addWithDebugValidation(_controller);
  }

  @Override
  public EmptyListTeaserModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Returns this typed as EmptyListTeaserModel for chaining.
   */
  public EmptyListTeaserModel reset() {
    super.reset();
    return this;
  }

  @Override
  public EmptyListTeaserModel show(boolean show) {
    super.show(show);
    return this;
  }

  public EmptyListTeaserModel loggedIn(Optional<Boolean> loggedIn) {
    // Named as Epoxy names it, after the attribute: setLoggedIn is the Kotlin property's own
    // final setter. onMutation() runs before the assignment, as in every setter here.
    onMutation();
    this.loggedIn = loggedIn;
    return this;
  }

  public void validatePostBind(TextView object, int p1) {
    // The position lets the thrown error name the row that changed while binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", p1);
  }

  public void validatePreBind(EpoxyViewHolder p1, TextView object, int p2) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", p2);
  }

  public void unbindView(TextView p0) {
    super.unbind(p0);
  }
}

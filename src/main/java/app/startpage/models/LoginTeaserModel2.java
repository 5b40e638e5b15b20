/*
 * Adds Epoxy lifecycle hooks and chainable setters to LoginTeaserModel for a row bound through a
 * LoginTeaserHolder, holding a LoginTeaser and a DialogCallbacks listener. equals and hashCode
 * compare the teaser by value but the listener only by whether it is set, so handing a new
 * listener instance to an unchanged model does not make it differ. Setters call onMutation()
 * first. unbind reaches the superclass through the overridden unbindTeaser, and the pre- and
 * post-bind hooks check that the hash has not changed since the model was added.
 */
package app.startpage.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import de.calrorix.meinbudni.model.startpage.remote.LoginTeaser;
import v4.DialogCallbacks;
import app.startpage.models.LoginTeaserModel.LoginTeaserHolder;

public class LoginTeaserModel2 extends LoginTeaserModel implements GeneratedModel<LoginTeaserHolder> {

  @Override
  public void unbind(LoginTeaserHolder _holder) {
    // Ends in unbindTeaser; other types throw ClassCastException.
    unbindTeaser((LoginTeaserModel.LoginTeaserHolder) _holder);
  }

  @Override
  public void handlePostBind(LoginTeaserHolder _holder, int _position) {
    validatePostBind((LoginTeaserModel.LoginTeaserHolder) _holder, _position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder _holder, LoginTeaserHolder _h, int _position) {
    validatePreBind(_holder, (LoginTeaserModel.LoginTeaserHolder) _h, _position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LoginTeaserModel2)) return false;
    if (!super.equals(o)) return false;
    LoginTeaserModel2 that = (LoginTeaserModel2) o;
    // A null teaser equals only null; otherwise LoginTeaser.equals decides.
    if (loginTeaser != null ? !loginTeaser.equals(that.loginTeaser) : that.loginTeaser != null) {
      return false;
    }
    // the listener only counts by whether it is set
    if ((loginTeaserListener == null) != (that.loginTeaserListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    result = 31 * result + (loginTeaser != null ? loginTeaser.hashCode() : 0);
    // Example: super.hashCode() 3 gives 2770563, a null teaser gives 85887453, and a set listener
    // gives 2662511044, which wraps to -1632456252 in int.
    result = 31 * result + (loginTeaserListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EpoxyLoginTeaser_{"
        + "loginTeaser=" + loginTeaser
        + ", loginTeaserListener=" + loginTeaserListener
        + "}" + super.toString();
  }

  @Override
  public void addTo(EpoxyController _controller) {
    super.addTo(_controller);
    // Records the state after super.addTo for the pre- and post-bind checks.
    addWithDebugValidation(_controller);
  }

  @Override
  public LoginTeaserModel2 id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Returns this typed as LoginTeaserModel2 so that reset can be chained.
   */
  public LoginTeaserModel2 reset() {
    super.reset();
    return this;
  }

  @Override
  public LoginTeaserModel2 show(boolean show) {
    super.show(show);
    return this;
  }

  public LoginTeaserModel2 setLoginTeaser(LoginTeaser loginTeaser) {
    // Each setter calls onMutation() before changing a field; keep that for new ones.
    onMutation();
    this.loginTeaser = loginTeaser;
    return this;
  }

  public LoginTeaserModel2 setLoginTeaserListener(DialogCallbacks loginTeaserListener) {
    onMutation();
    this.loginTeaserListener = loginTeaserListener;
    return this;
  }

  /**
   * Returns this after super.hide() so it can sit in a setter chain.
   */
  public LoginTeaserModel2 detach() {
    super.hide();
    return this;
  }

  @Override
  public void unbindTeaser(LoginTeaserHolder object) {
    super.unbindTeaser(object);
  }

  public void validatePostBind(LoginTeaserHolder object, int p1) {
    // The position lets the thrown error point at the row changed during binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", p1);
  }

  public void validatePreBind(EpoxyViewHolder p1, LoginTeaserHolder object, int p2) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", p2);
  }
}

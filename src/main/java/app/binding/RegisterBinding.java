/*
 * Holds typed references to the views of the register layout: the app bar and header, text fields
 * each paired with a TextInputLayout, three checkboxes, two buttons and several texts. The class
 * offers only bind, so the caller passes in a root that is already inflated. bind looks up each
 * child by id in a fixed sequence inside a labeled block, and the first lookup that returns null
 * aborts with a NullPointerException naming that id. Only when every view is found does it call
 * the private constructor, which takes its many same-typed arguments purely by position.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.calrorix.meinbudni.R;

public final class RegisterBinding implements ViewBinding {
  /**
   * Same object as coordinatorLayout, since bind casts the given root once and passes it for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The action code button, field and layout come from three separate lookups, and bind fails if
   * any one of them is absent.
   */
  @NonNull
  public final Button actionCodeButton;

  @NonNull
  public final TextInputEditText actionCodeField;

  @NonNull
  public final TextInputLayout actionCodeLayout;

  /**
   * One of three CheckBox fields along with privacyCheckBox and termsCheckBox. Because they share
   * a type, only argument position keeps them apart in the constructor call.
   */
  @NonNull
  public final CheckBox adsCheckBox;

  @NonNull
  public final TextInputEditText birthdayField;

  @NonNull
  public final TextInputLayout birthdayLayout;

  /**
   * Not looked up by id: bind fills it from the cast root. It sits near the end of the
   * constructor's parameter list, not at its declared place.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextInputEditText cityField;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * Found whatever its visibility, so hiding it in the layout is fine, but removing it makes bind
   * throw.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputEditText firstnameField;

  @NonNull
  public final TextInputLayout firstnameLayout;

  /**
   * The header container and image are looked up after all the content views and just before the
   * toolbar.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final TextInputEditText housenumberField;

  @NonNull
  public final TextInputLayout housenumberLayout;

  @NonNull
  public final TextInputEditText lastnameField;

  @NonNull
  public final TextInputLayout lastnameLayout;

  /**
   * The password views are declared as field, repeat field, repeat layout, layout, and the
   * constructor and bind use that same order. Both layouts are TextInputLayout, so mixing them up
   * would still compile.
   */
  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final TextInputEditText passwordRepeatField;

  @NonNull
  public final TextInputLayout passwordRepeatLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView personalizationText;

  @NonNull
  public final CheckBox privacyCheckBox;

  @NonNull
  public final Button proceedButton;

  @NonNull
  public final TextInputEditText salutationField;

  @NonNull
  public final TextInputLayout salutationLayout;

  @NonNull
  public final TextInputEditText streetField;

  @NonNull
  public final TextInputLayout streetLayout;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputEditText zipField;

  @NonNull
  public final TextInputLayout zipLayout;

  /**
   * Parameter order differs from field declaration order: coordinatorLayout, headerLayout,
   * headerImage and toolbar come last, and the two password layouts keep their declared order.
   * Many parameters share TextInputEditText or TextInputLayout, so a misordered list still
   * compiles but binds the wrong views. Change this list and the call in bind together.
   */
  private RegisterBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Button actionCodeButton,
      @NonNull TextInputEditText actionCodeField, @NonNull TextInputLayout actionCodeLayout,
      @NonNull CheckBox adsCheckBox, @NonNull TextInputEditText birthdayField,
      @NonNull TextInputLayout birthdayLayout,
      @NonNull TextInputEditText cityField, @NonNull TextInputLayout cityLayout,
      @NonNull TextView descriptionText, @NonNull TextInputEditText emailField,
      @NonNull TextInputLayout emailLayout, @NonNull TextView errorText,
      @NonNull TextInputEditText firstnameField, @NonNull TextInputLayout firstnameLayout,
      @NonNull TextView headlineText, @NonNull TextInputEditText housenumberField,
      @NonNull TextInputLayout housenumberLayout, @NonNull TextInputEditText lastnameField,
      @NonNull TextInputLayout lastnameLayout, @NonNull TextInputEditText passwordField,
      @NonNull TextInputEditText passwordRepeatField,
      @NonNull TextInputLayout passwordRepeatLayout, @NonNull TextInputLayout passwordLayout,
      @NonNull TextView personalizationText, @NonNull CheckBox privacyCheckBox,
      @NonNull Button proceedButton, @NonNull TextInputEditText salutationField,
      @NonNull TextInputLayout salutationLayout, @NonNull TextInputEditText streetField,
      @NonNull TextInputLayout streetLayout, @NonNull CheckBox termsCheckBox,
      @NonNull TextInputEditText zipField, @NonNull TextInputLayout zipLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView headerImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.actionCodeButton = actionCodeButton;
    this.actionCodeField = actionCodeField;
    this.actionCodeLayout = actionCodeLayout;
    this.adsCheckBox = adsCheckBox;
    this.birthdayField = birthdayField;
    this.birthdayLayout = birthdayLayout;
    this.cityField = cityField;
    this.cityLayout = cityLayout;
    this.descriptionText = descriptionText;
    this.emailField = emailField;
    this.emailLayout = emailLayout;
    this.errorText = errorText;
    this.firstnameField = firstnameField;
    this.firstnameLayout = firstnameLayout;
    this.headlineText = headlineText;
    this.housenumberField = housenumberField;
    this.housenumberLayout = housenumberLayout;
    this.lastnameField = lastnameField;
    this.lastnameLayout = lastnameLayout;
    this.passwordField = passwordField;
    this.passwordRepeatField = passwordRepeatField;
    this.passwordRepeatLayout = passwordRepeatLayout;
    this.passwordLayout = passwordLayout;
    this.personalizationText = personalizationText;
    this.privacyCheckBox = privacyCheckBox;
    this.proceedButton = proceedButton;
    this.salutationField = salutationField;
    this.salutationLayout = salutationLayout;
    this.streetField = streetField;
    this.streetLayout = streetLayout;
    this.termsCheckBox = termsCheckBox;
    this.zipField = zipField;
    this.zipLayout = zipLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.headerLayout = headerLayout;
    this.headerImage = headerImage;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root given to bind, already cast to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The root must hold every listed id. A root without registerAppbar fails at once, before any
   * other view is checked.
   */
  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so the exception can name the missing view
    int id;
    // Each failed lookup breaks out to the error code after this block; the return at the end is
    // the only normal exit.
    missingId: {
      // Ids are checked in alphabetical order of their names. If several views are absent, the
      // message names the alphabetically first one, for example registerContentCityEt before
      // registerContentZipTil.
      id = R.id.registerAppbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.registerCollapsing;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.registerContentActionCodeBtn;
      Button actionCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (actionCodeButton == null) {
        break missingId;
      }

      // The field and its layout are separate lookups, and the field comes first. A layout present
      // without its field therefore reports the Et id, and a field without its layout reports the
      // Til id.
      id = R.id.registerContentActionCodeEt;
      TextInputEditText actionCodeField = ViewBindings.findChildViewById(rootView, id);
      if (actionCodeField == null) {
        break missingId;
      }

      id = R.id.registerContentActionCodeTil;
      TextInputLayout actionCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionCodeLayout == null) {
        break missingId;
      }

      // A CheckBox is looked up the same way as the text views; its checked state is neither read
      // nor set here.
      id = R.id.registerContentAdsCb;
      CheckBox adsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (adsCheckBox == null) {
        break missingId;
      }

      id = R.id.registerContentBirthdayEt;
      TextInputEditText birthdayField = ViewBindings.findChildViewById(rootView, id);
      if (birthdayField == null) {
        break missingId;
      }

      id = R.id.registerContentBirthdayTil;
      TextInputLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.registerContentCityEt;
      TextInputEditText cityField = ViewBindings.findChildViewById(rootView, id);
      if (cityField == null) {
        break missingId;
      }

      id = R.id.registerContentCityTil;
      TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.registerContentDescriptionTv;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.registerContentEmailEt;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.registerContentEmailTil;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      // The error text is required like every other view, even though it may be empty most of the
      // time.
      id = R.id.registerContentErrorTv;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.registerContentFirstnameEt;
      TextInputEditText firstnameField = ViewBindings.findChildViewById(rootView, id);
      if (firstnameField == null) {
        break missingId;
      }

      id = R.id.registerContentFirstnameTil;
      TextInputLayout firstnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstnameLayout == null) {
        break missingId;
      }

      id = R.id.registerContentHeadlineTv;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.registerContentHousenumberEt;
      TextInputEditText housenumberField = ViewBindings.findChildViewById(rootView, id);
      if (housenumberField == null) {
        break missingId;
      }

      id = R.id.registerContentHousenumberTil;
      TextInputLayout housenumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (housenumberLayout == null) {
        break missingId;
      }

      id = R.id.registerContentLastnameEt;
      TextInputEditText lastnameField = ViewBindings.findChildViewById(rootView, id);
      if (lastnameField == null) {
        break missingId;
      }

      id = R.id.registerContentLastnameTil;
      TextInputLayout lastnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastnameLayout == null) {
        break missingId;
      }

      id = R.id.registerContentPasswordEt;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      // The repeat field and repeat layout precede the password layout because "PasswordRepeat"
      // sorts before "PasswordTil". The constructor keeps the same order.
      id = R.id.registerContentPasswordRepeatEt;
      TextInputEditText passwordRepeatField = ViewBindings.findChildViewById(rootView, id);
      if (passwordRepeatField == null) {
        break missingId;
      }

      id = R.id.registerContentPasswordRepeatTil;
      TextInputLayout passwordRepeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordRepeatLayout == null) {
        break missingId;
      }

      id = R.id.registerContentPasswordTil;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.registerContentPersonalizationTv;
      TextView personalizationText = ViewBindings.findChildViewById(rootView, id);
      if (personalizationText == null) {
        break missingId;
      }

      id = R.id.registerContentPrivacyCb;
      CheckBox privacyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckBox == null) {
        break missingId;
      }

      // The two buttons are found here and at the action code lookup; no click listeners are
      // attached in this class.
      id = R.id.registerContentProceedBtn;
      Button proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.registerContentSalutationEt;
      TextInputEditText salutationField = ViewBindings.findChildViewById(rootView, id);
      if (salutationField == null) {
        break missingId;
      }

      id = R.id.registerContentSalutationTil;
      TextInputLayout salutationLayout = ViewBindings.findChildViewById(rootView, id);
      if (salutationLayout == null) {
        break missingId;
      }

      id = R.id.registerContentStreetEt;
      TextInputEditText streetField = ViewBindings.findChildViewById(rootView, id);
      if (streetField == null) {
        break missingId;
      }

      id = R.id.registerContentStreetTil;
      TextInputLayout streetLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetLayout == null) {
        break missingId;
      }

      id = R.id.registerContentTermsCb;
      CheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.registerContentZipEt;
      TextInputEditText zipField = ViewBindings.findChildViewById(rootView, id);
      if (zipField == null) {
        break missingId;
      }

      id = R.id.registerContentZipTil;
      TextInputLayout zipLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipLayout == null) {
        break missingId;
      }

      // The root cast comes after all content lookups. A root of another type that still contains
      // every content view ends here with ClassCastException instead of the missing-view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // The header lookups follow the root cast, so a missing header surfaces only after every
      // content view was found.
      id = R.id.registerHeaderCl;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.registerHeaderIv;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      // Last lookup; passing it means every required view exists.
      id = R.id.registerToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // coordinatorLayout goes first as rootView and again near the end as the public field,
      // matching the constructor's parameter positions.
      return new RegisterBinding(coordinatorLayout, appBar, collapsingToolbar,
          actionCodeButton, actionCodeField, actionCodeLayout, adsCheckBox, birthdayField,
          birthdayLayout, cityField, cityLayout, descriptionText, emailField,
          emailLayout, errorText, firstnameField, firstnameLayout,
          headlineText, housenumberField, housenumberLayout, lastnameField, lastnameLayout,
          passwordField, passwordRepeatField, passwordRepeatLayout, passwordLayout,
          personalizationText, privacyCheckBox, proceedButton, salutationField, salutationLayout,
          streetField, streetLayout, termsCheckBox, zipField, zipLayout,
          coordinatorLayout, headerLayout, headerImage, toolbar);
    }
    // Reached only by a break. For example, if registerContentZipTil is absent, every earlier
    // lookup succeeded, id equals R.id.registerContentZipTil, and its full resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no catch, and a missing view propagates straight
    // out of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

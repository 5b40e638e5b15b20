/*
 * Binds the manual card-input screen to typed fields: the action button, app bar, collapsing
 * toolbar, headline, text input pair and toolbar. bind looks up each required ID in order and
 * casts the root to CoordinatorLayout partway through. It throws with the first missing ID's
 * resource name, or passes everything to the private constructor. The root is exposed both through
 * getRoot and through the manualCardInputCoordinator field, and both refer to one object.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.calrorix.meinbudni.R;

/** View binding. */
public final class ManualCardInputBinding implements ViewBinding {
  /**
   * Same object as manualCardInputCoordinator; returned by getRoot.
   */
  private final CoordinatorLayout rootView;

  /** @id R.id.manualCardInputActionBtn */
  public final Button manualCardInputActionBtn;

  /** @id R.id.manualCardInputAppbar */
  public final AppBarLayout manualCardInputAppbar;

  /** @id R.id.manualCardInputCollapsingToolbar */
  public final CollapsingToolbarLayout manualCardInputCollapsingToolbar;

  /** The root view itself. */
  public final CoordinatorLayout manualCardInputCoordinator;

  /** @id R.id.manualCardInputHeadlineTv */
  public final TextView manualCardInputHeadlineTv;

  /** @id R.id.manualCardInputTextInputEditText */
  public final TextInputEditText manualCardInputTextInputEditText;

  /** @id R.id.manualCardInputTextInputLayout */
  public final TextInputLayout manualCardInputTextInputLayout;

  /** @id R.id.manualCardInputToolbar */
  public final Toolbar manualCardInputToolbar;

  /**
   * Parameters are filled positionally by bind, whose call passes the root for both rootView and
   * manualCardInputCoordinator. The two CoordinatorLayout parameters are adjacent in type only, so
   * keeping their order matters if either call or signature changes.
   */
  private ManualCardInputBinding(CoordinatorLayout rootView, Button manualCardInputActionBtn,
                                 AppBarLayout manualCardInputAppbar, CollapsingToolbarLayout manualCardInputCollapsingToolbar,
                                 CoordinatorLayout manualCardInputCoordinator, TextView manualCardInputHeadlineTv,
                                 TextInputEditText manualCardInputTextInputEditText,
                                 TextInputLayout manualCardInputTextInputLayout, Toolbar manualCardInputToolbar) {
    this.rootView = rootView;
    this.manualCardInputActionBtn = manualCardInputActionBtn;
    this.manualCardInputAppbar = manualCardInputAppbar;
    this.manualCardInputCollapsingToolbar = manualCardInputCollapsingToolbar;
    // Mirrors rootView, so code can reach the root either through this field or through getRoot.
    this.manualCardInputCoordinator = manualCardInputCoordinator;
    this.manualCardInputHeadlineTv = manualCardInputHeadlineTv;
    this.manualCardInputTextInputEditText = manualCardInputTextInputEditText;
    this.manualCardInputTextInputLayout = manualCardInputTextInputLayout;
    this.manualCardInputToolbar = manualCardInputToolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /** Bind view from {@code view}. */
  public static ManualCardInputBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.manualCardInputActionBtn;
      Button manualCardInputActionBtn = ViewBindings.findChildViewById(view, id);
      if (manualCardInputActionBtn == null) {
        break missingId;
      }

      id = R.id.manualCardInputAppbar;
      AppBarLayout manualCardInputAppbar = ViewBindings.findChildViewById(view, id);
      if (manualCardInputAppbar == null) {
        break missingId;
      }

      id = R.id.manualCardInputCollapsingToolbar;
      CollapsingToolbarLayout manualCardInputCollapsingToolbar = ViewBindings.findChildViewById(view, id);
      if (manualCardInputCollapsingToolbar == null) {
        break missingId;
      }

      // The root itself is not looked up but cast. This sits after the collapsing-toolbar check,
      // so a non-CoordinatorLayout root throws ClassCastException only once the first three
      // lookups have passed.
      CoordinatorLayout manualCardInputCoordinator = (CoordinatorLayout) view;

      id = R.id.manualCardInputHeadlineTv;
      TextView manualCardInputHeadlineTv = ViewBindings.findChildViewById(view, id);
      if (manualCardInputHeadlineTv == null) {
        break missingId;
      }

      id = R.id.manualCardInputTextInputEditText;
      TextInputEditText manualCardInputTextInputEditText = ViewBindings.findChildViewById(view, id);
      if (manualCardInputTextInputEditText == null) {
        break missingId;
      }

      id = R.id.manualCardInputTextInputLayout;
      TextInputLayout manualCardInputTextInputLayout = ViewBindings.findChildViewById(view, id);
      if (manualCardInputTextInputLayout == null) {
        break missingId;
      }

      id = R.id.manualCardInputToolbar;
      Toolbar manualCardInputToolbar = ViewBindings.findChildViewById(view, id);
      if (manualCardInputToolbar == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the coordinator is deliberately passed
      // both as the root and as its own field.
      return new ManualCardInputBinding(manualCardInputCoordinator, manualCardInputActionBtn,
          manualCardInputAppbar, manualCardInputCollapsingToolbar, manualCardInputCoordinator,
          manualCardInputHeadlineTv, manualCardInputTextInputEditText, manualCardInputTextInputLayout,
          manualCardInputToolbar);
    }
    // getResourceName maps the ID still held from the failing step to its name. If the headline
    // and toolbar are both missing, only the headline's ID appears.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the single required button of the intro-actions item layout. bind looks it up under the
 * given view and casts that view to ConstraintLayout as the root. If the button is absent, bind
 * throws with the ID's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/** View binding. */
public final class ItemIntroActionsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /** @id R.id.itemIntroActionsBtn */
  public final Button introActionsBtn;

  private ItemIntroActionsBinding(ConstraintLayout rootView, Button introActionsBtn) {
    this.rootView = rootView;
    this.introActionsBtn = introActionsBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Bind view from {@code view}. */
  public static ItemIntroActionsBinding bind(View view) {
    int id;
    missingId: {
      // The field is named introActionsBtn, but the ID it resolves is itemIntroActionsBtn.
      id = R.id.itemIntroActionsBtn;
      Button introActionsBtn = ViewBindings.findChildViewById(view, id);
      if (introActionsBtn == null) {
        break missingId;
      }

      return new ItemIntroActionsBinding((ConstraintLayout) view, introActionsBtn);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

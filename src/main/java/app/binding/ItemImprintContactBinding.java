/*
 * Binds a LinearLayout-rooted item holding a headline text and two buttons; bind resolves them
 * from the root and throws with the first missing id. The single inflate method inflates
 * R.layout.item_imprint_contact and binds it. There is no parentless overload, so callers always
 * supply the container argument.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

/** Binding for R.layout.item_imprint_contact */
public final class ItemImprintContactBinding implements RootViewHolder {
  private final LinearLayout rootLayout;

  /** R.id.itemImprintContactEmailBtn */
  public final Button emailBtn;

  /** R.id.itemImprintContactHeadlineTv */
  public final TextView headlineTv;

  /** R.id.itemImprintContactTelephoneBtn */
  public final Button telephoneBtn;

  private ItemImprintContactBinding(
      LinearLayout rootLayout, Button emailBtn, TextView headlineTv, Button telephoneBtn) {
    this.rootLayout = rootLayout;
    this.emailBtn = emailBtn;
    this.headlineTv = headlineTv;
    this.telephoneBtn = telephoneBtn;
  }

  /**
   * Looks up the email button, headline and telephone button in that order; the value left in id
   * at the fall-through names the first one absent.
   */
  public static ItemImprintContactBinding bind(final View view) {
    int id = R.id.itemImprintContactEmailBtn;
    Button emailBtn = (Button) ViewBindings.findChildViewById(view, id);
    if (emailBtn != null) {
      id = R.id.itemImprintContactHeadlineTv;
      TextView headlineTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (headlineTv != null) {
        id = R.id.itemImprintContactTelephoneBtn;
        Button telephoneBtn = (Button) ViewBindings.findChildViewById(view, id);
        if (telephoneBtn != null) {
          return new ItemImprintContactBinding(
              (LinearLayout) view, emailBtn, headlineTv, telephoneBtn);
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ItemImprintContactBinding inflate(
      LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
    // false keeps the returned view the item's own root, while the container still provides layout
    // params.
    View root = inflater.inflate(/* resource= */ R.layout.item_imprint_contact, container, false);
    // When attachToParent is true, the container must be non-null.
    if (attachToParent) {
      container.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}

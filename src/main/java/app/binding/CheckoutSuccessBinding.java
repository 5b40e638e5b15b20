/*
 * Wraps the checkout success layout's view tree in typed fields so callers skip repeated id
 * lookups. Callers either inflate the layout, which then binds it, or bind a tree inflated
 * elsewhere. bind finds the info section and the success icon, and wraps the info section in its
 * own CheckoutInfoBinding. If a view is absent, bind throws a NullPointerException naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class CheckoutSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CheckoutInfoBinding infoLayout;

  @NonNull
  public final ImageView successIcon;

  private CheckoutSuccessBinding(@NonNull ConstraintLayout root,
      @NonNull CheckoutInfoBinding infoLayout, @NonNull ImageView successIcon) {
    this.root = root;
    this.infoLayout = infoLayout;
    this.successIcon = successIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckoutSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which bind needs
    // in order to cast it; layout parameters still come from parent when it is given. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_sco_checkout_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutSuccessBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id just searched for, so
    // the exception below names the first missing view in lookup order.
    missingId: {
      id = R.id.scoCheckoutSuccessInfoLayout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      CheckoutInfoBinding binding_infoLayout = CheckoutInfoBinding.bind(infoLayout);

      id = R.id.scoCheckoutSuccessIv;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      return new CheckoutSuccessBinding((ConstraintLayout) rootView, binding_infoLayout,
          successIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_service_partner_module layout, whose root must be a LinearLayout holding a button
 * and a RecyclerView. inflate creates the tree and calls bind, which looks up both children by id
 * and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ItemServicePartnerModuleBinding implements ViewBinding {
  private final LinearLayout root;

  public final Button moduleBtn;

  public final RecyclerView moduleRv;

  private ItemServicePartnerModuleBinding(LinearLayout root, Button moduleBtn, RecyclerView moduleRv
      ) {
    this.root = root;
    this.moduleBtn = moduleBtn;
    this.moduleRv = moduleRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * There is no parent-less overload; a null parent is allowed only while attachToParent is false,
   * because addView is called on the parent otherwise.
   */
  @NonNull
  public static ItemServicePartnerModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_service_partner_module, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemServicePartnerModuleBinding bind(@NonNull View view) {
    int id;
    // breaking out leaves id at the first missing view
    missingId: {
      id = R.id.itemServicePartnerModuleBtn;
      Button moduleBtn = ViewBindings.findChildViewById(view, id);
      if (moduleBtn == null) {
        break missingId;
      }

      id = R.id.itemServicePartnerModuleRv;
      RecyclerView moduleRv = ViewBindings.findChildViewById(view, id);
      if (moduleRv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a LinearLayout fails
      // with ClassCastException only after both children were found.
      return new ItemServicePartnerModuleBinding((LinearLayout) view, moduleBtn, moduleRv);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

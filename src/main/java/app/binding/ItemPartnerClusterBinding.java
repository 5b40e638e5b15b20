/*
 * Binds a layout whose top element is itself a RecyclerView. bind therefore makes no child
 * lookups, and getRoot and recyclerView both return the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import de.calrorix.meinbudni.R;

public final class ItemPartnerClusterBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemPartnerClusterBinding(@NonNull RecyclerView root,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static ItemPartnerClusterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking for no attach lets the root take layout params from that parent;
    // the addView call below then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_partner_cluster_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerClusterBinding bind(@NonNull View rootView) {
    // Explicit check because this bind makes no lookup that would dereference rootView first.
    // Without it, a null root would produce a holder whose fields are all null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Plain cast with no lookup; it throws ClassCastException if the layout's top element is not a
    // RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ItemPartnerClusterBinding((RecyclerView) rootView, recyclerView);
  }
}

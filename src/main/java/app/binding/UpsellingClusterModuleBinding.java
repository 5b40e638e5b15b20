package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.RootViewHolder;

import de.calrorix.meinbudni.R;

/**
 * A view binding implementation for the `item_upselling_cluster_module` layout, which exposes
 * member variables for each of the views included with an ID in that layout. The
 * binding holds strong references to these views and provides an [.getRoot] function that
 * returns the root [view][androidx.recyclerview.widget.RecyclerView] of that layout.
 */
public final class UpsellingClusterModuleBinding implements RootViewHolder {
  /**
   * The layout consists only of this RecyclerView, so the root and recyclerView fields hold the
   * same object.
   */
  @NonNull
  private final RecyclerView root;

  /** The same view as the root. */
  @NonNull
  public final RecyclerView recyclerView;

  private UpsellingClusterModuleBinding(@NonNull RecyclerView root,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  /**
   * Inflates detached and attaches afterwards, so the returned root is always the inflated
   * RecyclerView. Passing attachToParent true with a null parent throws.
   */
  @NonNull
  public static UpsellingClusterModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upselling_cluster_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsellingClusterModuleBinding bind(@NonNull View view) {
    // This check reports a null argument by name. With no child lookups there is no missing ID to
    // report.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the view is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) view;
    return new UpsellingClusterModuleBinding((RecyclerView) view, recyclerView);
  }
}

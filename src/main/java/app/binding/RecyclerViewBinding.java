/*
 * Binds a layout that consists of a single RecyclerView, with no children to look up. root and
 * recyclerView are the same object; a null view throws a named NullPointerException, and a view of
 * another type throws ClassCastException.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.RootViewHolder;

public final class RecyclerViewBinding implements RootViewHolder {

  private final RecyclerView root;

  public final RecyclerView recyclerView;

  private RecyclerViewBinding(RecyclerView root, RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  public RecyclerView getRoot() {
    return root;
  }

  public static RecyclerViewBinding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) view;

    return new RecyclerViewBinding((RecyclerView) view, recyclerView);
  }
}

/*
 * Wraps a layout whose root is itself a RecyclerView; with no inflate method, callers bind an
 * existing view, and rootView and recyclerView end up as the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.RootViewHolder;

public final class RecyclerViewBinding3 implements RootViewHolder {
  private final RecyclerView rootView;

  public final RecyclerView recyclerView;

  private RecyclerViewBinding3(RecyclerView rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewBinding3 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed; a view of another type fails here with ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new RecyclerViewBinding3((RecyclerView) rootView, recyclerView);
  }
}

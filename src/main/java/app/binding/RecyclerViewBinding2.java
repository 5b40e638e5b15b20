/*
 * Wraps a view that is itself a RecyclerView, exposing it both as the root from getRoot and as the
 * public rv field; bind does no child lookup.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.RootViewHolder;

/** Binding for a root &lt;RecyclerView&gt; */
public final class RecyclerViewBinding2 implements RootViewHolder {

  private final RecyclerView rootView;

  /** A reference to self */
  public final RecyclerView rv;

  private RecyclerViewBinding2(RecyclerView rootView, RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  public static RecyclerViewBinding2 bind(final View view) {
    // Rejects null with the message rootView; a view that is not a RecyclerView fails the cast
    // below.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    RecyclerView rv = (RecyclerView)view;
    return new RecyclerViewBinding2(rv, rv);
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }
}

/*
 * Wraps the intro layout, whose root is itself a RecyclerView, so the binding holds one view under
 * two names. inflate builds the view and hands it to bind, which only casts the root, so getRoot
 * and recyclerView return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.RootViewHolder;

import de.calrorix.meinbudni.R;

public final class ActivityIntroBinding implements RootViewHolder {
  private final RecyclerView root;

  public final RecyclerView recyclerView;

  private ActivityIntroBinding(RecyclerView root, RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  public RecyclerView getRoot() {
    return root;
  }

  public static ActivityIntroBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static ActivityIntroBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean addToParent) {
    View view = inflater.inflate(R.layout.activity_intro, parent, false);
    if (addToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ActivityIntroBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new ActivityIntroBinding((RecyclerView) rootView, recyclerView);
  }
}

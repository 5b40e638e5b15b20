/*
 * Wraps the shop list layout, whose only view is its root RecyclerView, so both fields point at
 * the same object. inflate inflates detached, optionally adds the root to parent, and passes it to
 * bind, which checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.calrorix.meinbudni.R;

/**
 * Holds the views of fragment_shop_list, whose root is the shop list itself.
 */
public final class FragmentShopListBinding implements ViewBinding {
  private final RecyclerView root;

  public final RecyclerView recyclerView;

  private FragmentShopListBinding(RecyclerView root, RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  public RecyclerView getRoot() {
    return root;
  }

  public static FragmentShopListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentShopListBinding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // The root is the list, so it is cast rather than looked up.
    RecyclerView recyclerView = (RecyclerView) view;
    // The same RecyclerView fills both root and recyclerView. A root of another type fails with
    // ClassCastException at the cast.
    return new FragmentShopListBinding(recyclerView, recyclerView);
  }
}

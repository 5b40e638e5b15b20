/*
 * Binds the activity_shopping_list_share layout: the one-argument inflate calls the three-argument
 * overload, which inflates the layout and passes its root to bind. bind looks up the app bar,
 * collapsing toolbar, progress bar, list and toolbar by id and throws a NullPointerException
 * naming the first one missing; the container field is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.calrorix.meinbudni.R;

public final class ActivityShoppingListShareBinding implements ViewBinding {
  /**
   * Same object as container, since both come from casting the bound view.
   */
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CoordinatorLayout container;

  public final ProgressBar loadingPb;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  private ActivityShoppingListShareBinding(CoordinatorLayout root, AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout container,
      ProgressBar loadingPb, RecyclerView recyclerView, Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.loadingPb = loadingPb;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityShoppingListShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingListShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the new root is returned instead of the parent; the
    // addView below needs a non-null parent whenever attachToParent is true.
    View view = inflater.inflate(R.layout.activity_shopping_list_share, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityShoppingListShareBinding bind(@NonNull View view) {
    int id;
    // breaking out leaves id at the first missing view
    missingId: {
      // Field names differ from the resource ids (appBar is found under shoppingListShareAppbar),
      // so renaming an id in the layout means updating the constant here, not the field.
      id = R.id.shoppingListShareAppbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.shoppingListShareCollapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, after the first two
      // lookups but before the rest.
      CoordinatorLayout container = (CoordinatorLayout) view;

      id = R.id.shoppingListShareLoadingPb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(view, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.shoppingListShareRv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shoppingListShareToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the view is cast once more for root.
      return new ActivityShoppingListShareBinding((CoordinatorLayout) view, appBar,
          collapsingToolbar, container, loadingPb, recyclerView, toolbar);
    }
    // The message uses the full resource name of the id left by the failing lookup.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

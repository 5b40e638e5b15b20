package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * A view binding implementation for a layout with a
 * [view][androidx.coordinatorlayout.widget.CoordinatorLayout] root, which exposes
 * member variables for each of the views included with an ID in that layout. The
 * binding holds strong references to these views and provides an [.getRoot] function that
 * returns the root view of that layout.
 */
public final class CategoriesOverviewBinding implements RootViewHolder {
  /**
   * The root is also exposed as coordinator. searchBar is a nested binding for an included layout,
   * not a plain view.
   */
  @NonNull
  private final CoordinatorLayout root;

  /** The automatically generated reference to the view with the categoriesOverviewAppbar ID. */
  @NonNull
  public final AppBarLayout appBar;

  /** The same view as the root. */
  @NonNull
  public final CoordinatorLayout coordinator;

  /** The automatically generated reference to the view with the categoriesOverviewRecycler ID. */
  @NonNull
  public final RecyclerView recyclerView;

  /** The automatically generated reference to the view with the categoriesOverviewToolbar ID. */
  @NonNull
  public final Toolbar toolbar;

  /** The binding of the included view with the toolbarSearch ID. */
  @NonNull
  public final ToolbarSearchBinding searchBar;

  private CategoriesOverviewBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull ToolbarSearchBinding searchBar) {
    this.root = root;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Fails on the first absent ID, and that includes the root of the included search toolbar.
   */
  @NonNull
  public static CategoriesOverviewBinding bind(@NonNull View view) {
    // Each lookup keeps its ID so that a missing view can be reported below.
    int id;
    missingId:
    {
      id = R.id.categoriesOverviewAppbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
      if (appBar == null) {
        break missingId;
      }

      CoordinatorLayout coordinator = (CoordinatorLayout) view;

      id = R.id.categoriesOverviewRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.categoriesOverviewToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // This ID belongs to the included layout's root, so it has no categoriesOverview prefix.
      id = R.id.toolbarSearch;
      View searchBar = ViewBindings.findChildViewById(view, id);
      if (searchBar == null) {
        break missingId;
      }
      // The nested bind can throw for children missing inside the included layout. That error
      // names the nested ID, not one from this layout.
      ToolbarSearchBinding binding_searchBar = ToolbarSearchBinding.bind(searchBar);

      return new CategoriesOverviewBinding((CoordinatorLayout) view, appBar, coordinator,
          recyclerView, toolbar, binding_searchBar);
    }
    // The id is the last ID assigned, which is the one whose lookup returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

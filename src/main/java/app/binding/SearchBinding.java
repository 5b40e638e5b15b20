/*
 * Binds an existing search layout rooted in a CoordinatorLayout, holding its app bar, toolbar,
 * search view, filter button and result list; no inflate method is offered. bind looks up each
 * child id in order and stops at the first gap, throwing with that id's resource name. The root is
 * also stored as coordinatorLayout, so that field and getRoot return the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.ui.common.SearchFilterButtonView;
import de.calrorix.meinbudni.ui.search.SearchCompoundView;

public final class SearchBinding implements RootViewHolder {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  /**
   * Same object as rootView, taken from a cast of the root rather than from a child lookup.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final SearchFilterButtonView searchFilterButton;

  public final RecyclerView searchResults;

  public final Toolbar toolbar;

  public final SearchCompoundView toolbarScv;

  /**
   * Private, so only bind creates instances, and it does so only after every lookup returned a
   * view.
   */
  private SearchBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      CoordinatorLayout coordinatorLayout, SearchFilterButtonView searchFilterButton,
      RecyclerView searchResults, Toolbar toolbar, SearchCompoundView toolbarScv) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.searchFilterButton = searchFilterButton;
    this.searchResults = searchResults;
    this.toolbar = toolbar;
    this.toolbarScv = toolbarScv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.searchAppbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The cast sits after the app bar lookup, so a root that is not a CoordinatorLayout and also
      // lacks searchAppbar reports the missing id instead of a ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.searchFilterSfb;
      SearchFilterButtonView searchFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterButton == null) {
        break missingId;
      }

      id = R.id.searchResultRv;
      RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.searchToolbarScv;
      SearchCompoundView toolbarScv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarScv == null) {
        break missingId;
      }

      return new SearchBinding((CoordinatorLayout) rootView, appBar, coordinatorLayout,
          searchFilterButton, searchResults, toolbar, toolbarScv);
    }
    // If searchToolbar is absent, id was set to it just before its lookup, so the message names
    // that id and searchToolbarScv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

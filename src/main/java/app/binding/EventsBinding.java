/*
 * Wraps an already inflated screen view and resolves each required child by id once, so callers
 * reach them through typed fields instead of repeated lookups. bind checks the children in a fixed
 * order and stops at the first absent one, turning its id into a readable resource name in the
 * thrown exception. The root view itself fills both getRoot and rootLayout, and the included error
 * view is handed on to ErrorBinding.bind for its own children.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.calrorix.meinbudni.R;

/**
 * View binding for a screen with a CoordinatorLayout root. It also holds a nested
 * ErrorBinding for the included loading and error view.
 */
public final class EventsBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final AppBarLayout appbar;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Same object as root; bind casts the passed view a second time instead of searching for a
   * child.
   */
  public final CoordinatorLayout rootLayout;

  public final RecyclerView eventsRv;

  public final Toolbar toolbar;

  public final ErrorBinding loadingError;

  private EventsBinding(CoordinatorLayout root, AppBarLayout appbar,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout rootLayout, RecyclerView eventsRv,
      Toolbar toolbar, ErrorBinding loadingError) {
    this.root = root;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.rootLayout = rootLayout;
    this.eventsRv = eventsRv;
    this.toolbar = toolbar;
    this.loadingError = loadingError;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static EventsBinding bind(View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out of this block leaves the failing id
    // behind for the message below; a successful run returns from inside the block and never
    // reaches that message.
    missingId: {
      id = R.id.eventsAppbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.eventsCollapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // This is a cast, not a lookup: a root that is not a CoordinatorLayout fails here with
      // ClassCastException rather than the missing-view exception.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.eventsRv;
      RecyclerView eventsRv = ViewBindings.findChildViewById(rootView, id);
      if (eventsRv == null) {
        break missingId;
      }

      id = R.id.eventsToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.loadingError;
      View loadingError = ViewBindings.findChildViewById(rootView, id);
      if (loadingError == null) {
        break missingId;
      }
      // Binding the nested layout happens after its root is confirmed present; any failure inside
      // it comes from ErrorBinding.bind itself.
      ErrorBinding loadingErrorBinding = ErrorBinding.bind(loadingError);

      return new EventsBinding((CoordinatorLayout) rootView, appbar, collapsingToolbar, rootLayout,
          eventsRv, toolbar, loadingErrorBinding);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, for example
    // one ending in id/eventsToolbar when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the app bar, header image, list, status scroll area, toolbar and included
 * error panel of an already inflated CoordinatorLayout-rooted layout. Only bind creates instances:
 * it checks each required child in order and throws naming the first missing one. The root
 * CoordinatorLayout is stored twice, as the private value returned by getRoot and as the public
 * container field, so both refer to the same view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

/**
 * There are no inflate methods here, so callers must inflate the layout themselves and pass its
 * root to bind.
 */
public final class ActivityImprintContactBinding implements RootViewHolder {
  private final CoordinatorLayout rootLayout;

  /** R.id.imprintContactAppbar */
  public final AppBarLayout appBar;

  /** R.id.imprintContactCollapsingToolbar */
  public final CollapsingToolbarLayout collapsingToolbar;

  /** The root coordinator layout */
  public final CoordinatorLayout container;

  /** R.id.imprintContactHeaderIv */
  public final ImageView headerIv;

  /** R.id.imprintContactRv */
  public final RecyclerView rv;

  /** R.id.imprintContactStatusContainer */
  public final NestedScrollView statusContainer;

  /** R.id.imprintContactToolbar */
  public final Toolbar toolbar;

  /** R.id.loadingError */
  public final ErrorBinding loadingError;

  /**
   * Private; bind passes the same root view for both rootLayout and container.
   */
  private ActivityImprintContactBinding(
      CoordinatorLayout rootLayout,
      AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout container,
      ImageView headerIv,
      RecyclerView rv,
      NestedScrollView statusContainer,
      Toolbar toolbar,
      ErrorBinding loadingError) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.headerIv = headerIv;
    this.rv = rv;
    this.statusContainer = statusContainer;
    this.toolbar = toolbar;
    this.loadingError = loadingError;
  }

  /**
   * Each nested check updates id before its lookup, so the fall-through reports the first view
   * whose lookup came back null.
   */
  public static ActivityImprintContactBinding bind(final View view) {
    int id = R.id.imprintContactAppbar;
    AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
    if (appBar != null) {
      id = R.id.imprintContactCollapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
      if (collapsingToolbar != null) {
        // The cast runs after the collapsing toolbar is found but before the header image is
        // checked. A root that is not a CoordinatorLayout therefore fails with ClassCastException
        // before any later missing view can be reported.
        CoordinatorLayout container = (CoordinatorLayout) view;
        id = R.id.imprintContactHeaderIv;
        ImageView headerIv = (ImageView) ViewBindings.findChildViewById(view, id);
        if (headerIv != null) {
          id = R.id.imprintContactRv;
          RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(view, id);
          if (rv != null) {
            id = R.id.imprintContactStatusContainer;
            NestedScrollView statusContainer = (NestedScrollView) ViewBindings.findChildViewById(view, id);
            if (statusContainer != null) {
              id = R.id.imprintContactToolbar;
              Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
              if (toolbar != null) {
                id = R.id.loadingError;
                View loadingErrorView = ViewBindings.findChildViewById(view, id);
                if (loadingErrorView != null) {
                  // Any failure inside the included error layout surfaces from ErrorBinding.bind,
                  // not from the message below.
                  ErrorBinding loadingError = ErrorBinding.bind(loadingErrorView);
                  return new ActivityImprintContactBinding(
                      container,
                      appBar,
                      collapsingToolbar,
                      container,
                      headerIv,
                      rv,
                      statusContainer,
                      toolbar,
                      loadingError);
                }
              }
            }
          }
        }
      }
    }
    // For example, if the status container is absent, the chain stops at its check with id still
    // equal to imprintContactStatusContainer, and that resource name appears in the exception.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }
}

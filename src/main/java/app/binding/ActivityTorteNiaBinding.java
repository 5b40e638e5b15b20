/*
 * Gives typed access to the children of the R.layout.activity_baby_club layout: an app bar,
 * collapsing toolbar, list, image, progress bar, toolbar and an included retry error panel.
 * Instances come from bind, either directly or through the two inflate methods, which inflate that
 * layout and then bind its root. bind checks each child in a fixed order and throws naming the
 * first missing id. The root CoordinatorLayout is stored both as the value getRoot returns and as
 * the public coordinator field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

/** Binding for R.layout.activity_baby_club */
public final class ActivityTorteNiaBinding implements RootViewHolder {
  private final CoordinatorLayout rootLayout;

  /** R.id.torteNiaAppbar */
  public final AppBarLayout appBar;

  /** R.id.torteNiaCtb */
  public final CollapsingToolbarLayout collapsingToolbar;

  /** R.id.torteNiaDetailsRv */
  public final RecyclerView rv;

  /** R.id.torteNiaErrorLl */
  public final CommonErrorRetryBinding errorView;

  /** R.id.torteNiaIv */
  public final ImageView iv;

  /** R.id.torteNiaLoadingPb */
  public final ProgressBar loadingPb;

  /** The root coordinator layout */
  public final CoordinatorLayout coordinator;

  /** R.id.torteNiaToolbar */
  public final Toolbar toolbar;

  /**
   * Private; bind passes the same root view for both rootLayout and coordinator.
   */
  private ActivityTorteNiaBinding(
      CoordinatorLayout rootLayout,
      AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbar,
      RecyclerView rv,
      CommonErrorRetryBinding errorView,
      ImageView iv,
      ProgressBar loadingPb,
      CoordinatorLayout coordinator,
      Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.rv = rv;
    this.errorView = errorView;
    this.iv = iv;
    this.loadingPb = loadingPb;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
  }

  /**
   * id tracks the most recent lookup, so the fall-through reports the first view found missing.
   */
  public static ActivityTorteNiaBinding bind(final View view) {
    int id = R.id.torteNiaAppbar;
    AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
    if (appBar != null) {
      id = R.id.torteNiaCtb;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
      if (collapsingToolbar != null) {
        id = R.id.torteNiaDetailsRv;
        RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (rv != null) {
          id = R.id.torteNiaErrorLl;
          // Looked up as a plain View because it is the root of an included layout, which gets its
          // own binding in the next step.
          View errorLayout = ViewBindings.findChildViewById(view, id);
          if (errorLayout != null) {
            // A missing view inside the included layout makes CommonErrorRetryBinding.bind fail,
            // and that failure is not reported under torteNiaErrorLl.
            CommonErrorRetryBinding errorView = CommonErrorRetryBinding.bind(errorLayout);
            id = R.id.torteNiaIv;
            ImageView iv = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iv != null) {
              id = R.id.torteNiaLoadingPb;
              ProgressBar loadingPb = (ProgressBar) ViewBindings.findChildViewById(view, id);
              if (loadingPb != null) {
                // The cast happens only after the progress bar is found. A root that is not a
                // CoordinatorLayout but also lacks the toolbar therefore fails with
                // ClassCastException rather than with the missing-view message.
                CoordinatorLayout coordinator = (CoordinatorLayout) view;
                id = R.id.torteNiaToolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                  return new ActivityTorteNiaBinding(
                      coordinator,
                      appBar,
                      collapsingToolbar,
                      rv,
                      errorView,
                      iv,
                      loadingPb,
                      coordinator,
                      toolbar);
                }
              }
            }
          }
        }
      }
    }
    // Example: if torteNiaIv is missing, the included error layout has already been bound, the
    // chain stops at the image check, and the message names torteNiaIv.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ActivityTorteNiaBinding inflate(LayoutInflater inflater) {
    // No container is given, so the inflated root gets no parent layout params.
    return inflate(inflater, /* container= */ null, /* attachToParent= */ false);
  }

  public static ActivityTorteNiaBinding inflate(
      LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
    // Attachment is false so that the inflated layout's own root is returned and bound; joining
    // the container happens below only when requested.
    View root = inflater.inflate(/* resource= */ R.layout.activity_baby_club, container, false);
    // container must not be null when attachToParent is true.
    if (attachToParent) {
      container.addView(root);
    }
    return bind(root);
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }
}

/*
 * Gives typed access to the children of the R.layout.activity_account layout, so callers reach its
 * app bar, toolbar, logout controls, list and included error panel without repeated lookups.
 * Callers either inflate through one of the two inflate methods, which both end in bind, or pass
 * an already inflated root to bind directly. bind looks up each required child in a fixed order.
 * It then either builds an instance whose fields are all final and non-null, or throws naming the
 * first id it could not find. getRoot returns the CoordinatorLayout the whole tree hangs from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

/** Binding for R.layout.activity_account */
public final class ActivityAccountBinding implements RootViewHolder {
  /**
   * The view passed to bind, cast to CoordinatorLayout; getRoot returns it.
   */
  private final CoordinatorLayout rootLayout;

  /** R.id.accountAppbar */
  public final AppBarLayout appBar;

  /** R.id.accountCollapsingToolbar */
  public final CollapsingToolbarLayout collapsingToolbar;

  /** R.id.accountLogoutBtn */
  public final Button logoutBtn;

  /** R.id.accountLogoutSpace */
  public final Space logoutSpace;

  /** R.id.accountLogoutView */
  public final View logoutView;

  /** R.id.accountRv */
  public final RecyclerView rv;

  /** R.id.accountToolbar */
  public final Toolbar toolbar;

  /** R.id.loadingError */
  public final ErrorBinding loadingError;

  /**
   * Private, so the only path to an instance is bind, which has null-checked every view it passes
   * here.
   */
  private ActivityAccountBinding(
      CoordinatorLayout rootLayout,
      AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbar,
      Button logoutBtn,
      Space logoutSpace,
      View logoutView,
      RecyclerView rv,
      Toolbar toolbar,
      ErrorBinding loadingError) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.logoutBtn = logoutBtn;
    this.logoutSpace = logoutSpace;
    this.logoutView = logoutView;
    this.rv = rv;
    this.toolbar = toolbar;
    this.loadingError = loadingError;
  }

  /**
   * Resolves each child by id in nesting order. id always holds the id of the most recent lookup,
   * so when one returns null the fall-through below reports exactly that view. A root that is not
   * a CoordinatorLayout fails with ClassCastException, and only after every child was found.
   */
  public static ActivityAccountBinding bind(final View view) {
    int id = R.id.accountAppbar;
    AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
    if (appBar != null) {
      id = R.id.accountCollapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
      if (collapsingToolbar != null) {
        id = R.id.accountLogoutBtn;
        Button logoutBtn = (Button) ViewBindings.findChildViewById(view, id);
        if (logoutBtn != null) {
          id = R.id.accountLogoutSpace;
          Space logoutSpace = (Space) ViewBindings.findChildViewById(view, id);
          if (logoutSpace != null) {
            id = R.id.accountLogoutView;
            View logoutView = ViewBindings.findChildViewById(view, id);
            if (logoutView != null) {
              id = R.id.accountRv;
              RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(view, id);
              if (rv != null) {
                id = R.id.accountToolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                  id = R.id.loadingError;
                  View loadingErrorView = ViewBindings.findChildViewById(view, id);
                  if (loadingErrorView != null) {
                    // The included error layout is handed to ErrorBinding.bind, so an exception
                    // caused by a view missing inside it comes from that call rather than from the
                    // message below.
                    ErrorBinding loadingError = ErrorBinding.bind(loadingErrorView);
                    return new ActivityAccountBinding(
                        (CoordinatorLayout) view,
                        appBar,
                        collapsingToolbar,
                        logoutBtn,
                        logoutSpace,
                        logoutView,
                        rv,
                        toolbar,
                        loadingError);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. For example, a layout lacking accountLogoutBtn
    // passes the first two checks and stops at the third with id still set to that id, so the
    // message carries its full resource name.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ActivityAccountBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, /* container= */ null, /* attachToParent= */ false);
  }

  public static ActivityAccountBinding inflate(
      LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
    // Attachment is false so that inflate returns the layout's own root rather than the container,
    // and bind receives that root; the container here only supplies layout params.
    View root = inflater.inflate(/* resource= */ R.layout.activity_account, container, false);
    // container must be non-null when attachToParent is true, since addView is called on it.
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

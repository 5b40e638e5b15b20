/*
 * Binds the activity_green_score layout. inflate creates the view tree, and bind looks up five
 * required children by id in a fixed order and casts the root to a CoordinatorLayout. The
 * loading-error child is wrapped in its own ErrorBinding, so its inner views are checked as well.
 * Every field is final and set once in the private constructor, so a binding keeps pointing at the
 * views of the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class BrivaVoBinding implements RootViewHolder {
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final ErrorBinding loadingError;

  private BrivaVoBinding(CoordinatorLayout root, AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbar, RecyclerView recyclerView, Toolbar toolbar,
      ErrorBinding loadingError) {
    this.root = root;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.loadingError = loadingError;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static BrivaVoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BrivaVoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean addToParent) {
    // attachToRoot is false, so inflate returns the new root rather than the parent. Attaching
    // happens below, and addToParent true with a null parent throws NullPointerException at
    // addView.
    View view = inflater.inflate(R.layout.activity_green_score, parent, false);
    if (addToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static BrivaVoBinding bind(View view) {
    // i keeps the id of the lookup in progress, so when a lookup returns null the exception names
    // that first missing view. For example, a layout without brivaVoRv fails with that resource
    // name after the app bar and collapsing toolbar were found.
    int i;
    i = R.id.brivaVoAppbar;
    AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, i);
    if (appBar != null) {
      i = R.id.brivaVoCollapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, i);
      if (collapsingToolbar != null) {
        i = R.id.brivaVoRv;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
          i = R.id.brivaVoToolbar;
          Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
          if (toolbar != null) {
            i = R.id.loadingError;
            View loadingError = ViewBindings.findChildViewById(view, i);
            if (loadingError != null) {
              ErrorBinding binding_loadingError = ErrorBinding.bind(loadingError);
              return new BrivaVoBinding((CoordinatorLayout) view, appBar, collapsingToolbar, recyclerView, toolbar, binding_loadingError);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}

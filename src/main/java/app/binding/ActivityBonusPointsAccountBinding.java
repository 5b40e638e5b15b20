/*
 * Gives typed access to the views of the bonus points account screen: an app bar, a collapsing
 * toolbar, a toolbar, a list and an embedded error view. Callers either inflate the layout,
 * optionally attaching it to a parent, or pass an already inflated root to bind. Both paths end in
 * bind, which looks up each required child by ID in a fixed order and builds the instance only if
 * every child is found. The root is also stored as coordinator, so getRoot() and coordinator
 * return the same CoordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class ActivityBonusPointsAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A nested binding over the included error layout rather than a plain View, so the error
   * layout's own children are reached through this field.
   */
  @NonNull
  public final ErrorBinding loadingError;

  private ActivityBonusPointsAccountBinding(
      @NonNull final CoordinatorLayout root,
      @NonNull final AppBarLayout appBar,
      @NonNull final CollapsingToolbarLayout collapsingToolbar,
      @NonNull final CoordinatorLayout coordinator,
      @NonNull final RecyclerView recyclerView,
      @NonNull final Toolbar toolbar,
      @NonNull final ErrorBinding loadingError) {
    this.root = root;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.loadingError = loadingError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBonusPointsAccountBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBonusPointsAccountBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The attach argument is always false, so the inflater returns the layout root itself and not
    // the parent; attaching is done by hand below. If attachToParent is true while parent is null,
    // addView throws a NullPointerException.
    final View root = inflater.inflate(R.layout.activity_bonus_points_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBonusPointsAccountBinding bind(@NonNull final View rootView) {
    // id is reassigned before each lookup, so a failed lookup leaves it naming the missing view.
    // For example, if the toolbar lookup returns null, id still holds bonusPointsAccountToolbar
    // when the exception below is built.
    int id;
    id = R.id.bonusPointsAccountAppbar;
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
      id = R.id.bonusPointsAccountCollapsing;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar != null) {
        // The cast throws ClassCastException if the inflated root is not a CoordinatorLayout; the
        // same object is passed again as root in the constructor call below.
        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
        id = R.id.bonusPointsAccountRv;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
          id = R.id.bonusPointsAccountToolbar;
          Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
          if (toolbar != null) {
            id = R.id.loadingError;
            View loadingError = ViewBindings.findChildViewById(rootView, id);
            if (loadingError != null) {
              // Wraps the found view with ErrorBinding.bind so its inner views are available
              // through loadingError.
              ErrorBinding binding_loadingError = ErrorBinding.bind(loadingError);
              return new ActivityBonusPointsAccountBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar, coordinator, recyclerView, toolbar, binding_loadingError);
            }
          }
        }
      }
    }
    // Reached only when one of the nested lookups returned null; getResourceName turns the numeric
    // ID into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

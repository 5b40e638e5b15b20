/*
 * Binds the views of the cart stage detail layout to typed fields, so callers reach each view
 * without their own lookups. The two inflate methods build the view tree from
 * R.layout.activity_cartstage_detail and hand its root to bind. bind looks up every required child
 * by id, builds the nested LoadingErrorDetailBinding from the included view, and only then calls
 * the private constructor. The object holds nothing beyond these final references, and getRoot
 * returns the CoordinatorLayout at the top of the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

import de.calrorix.meinbudni.R;

public final class ActivityCartstageDetailBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the view it is given to CoordinatorLayout after the app bar
   * lookup, so a root of any other type fails there with a ClassCastException.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout cartstageDetailAppbar;

  /**
   * Same object as rootView. bind takes it from the root itself rather than by id lookup, so it
   * can never be the view reported as missing.
   */
  public final CoordinatorLayout cartstageDetailCoordinator;

  public final CollapsingToolbarLayout cartstageDetailCollapsingToolbar;

  public final ImageView cartstageDetailIv;

  public final ProgressBar cartstageDetailPb;

  public final ConstraintLayout cartstageDetailProductsCl;

  public final MaterialCardView cartstageDetailProductsCv;

  public final ImageView cartstageDetailProductsIv;

  public final TextView cartstageDetailProductsTv;

  public final RecyclerView cartstageDetailRv;

  public final Toolbar cartstageDetailToolbar;

  /**
   * Nested binding for the included view, created by LoadingErrorDetailBinding.bind from the child
   * found under R.id.loadingErrorDetail.
   */
  public final LoadingErrorDetailBinding loadingErrorDetail;

  private ActivityCartstageDetailBinding(CoordinatorLayout rootView,
      AppBarLayout cartstageDetailAppbar, CoordinatorLayout cartstageDetailCoordinator,
      CollapsingToolbarLayout cartstageDetailCollapsingToolbar, ImageView cartstageDetailIv,
      ProgressBar cartstageDetailPb, ConstraintLayout cartstageDetailProductsCl,
      MaterialCardView cartstageDetailProductsCv, ImageView cartstageDetailProductsIv,
      TextView cartstageDetailProductsTv, RecyclerView cartstageDetailRv,
      Toolbar cartstageDetailToolbar, LoadingErrorDetailBinding loadingErrorDetail) {
    this.rootView = rootView;
    this.cartstageDetailAppbar = cartstageDetailAppbar;
    this.cartstageDetailCoordinator = cartstageDetailCoordinator;
    this.cartstageDetailCollapsingToolbar = cartstageDetailCollapsingToolbar;
    this.cartstageDetailIv = cartstageDetailIv;
    this.cartstageDetailPb = cartstageDetailPb;
    this.cartstageDetailProductsCl = cartstageDetailProductsCl;
    this.cartstageDetailProductsCv = cartstageDetailProductsCv;
    this.cartstageDetailProductsIv = cartstageDetailProductsIv;
    this.cartstageDetailProductsTv = cartstageDetailProductsTv;
    this.cartstageDetailRv = cartstageDetailRv;
    this.cartstageDetailToolbar = cartstageDetailToolbar;
    this.loadingErrorDetail = loadingErrorDetail;
  }

  /**
   * With no parent, the inflated root is not attached anywhere, and the caller places getRoot()
   * itself.
   */
  public static ActivityCartstageDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCartstageDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that inflate returns the layout's own root rather than the
    // parent; attaching is done separately below. If attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_cartstage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCartstageDetailBinding bind(View rootView) {
    // Holds the id of the view being looked up, which is read after the block to name the one that
    // was not found.
    int id;
    // Leaving this block early keeps the id of the first view that was not found
    missingId: {
      id = R.id.cartstageDetailAppbar;
      AppBarLayout cartstageDetailAppbar = ViewBindings.findChildViewById(rootView, id);
      if (cartstageDetailAppbar == null) {
        break missingId;
      }

      // Taken from the root rather than looked up by id. This cast runs after the app bar check,
      // so a missing app bar is reported as a NullPointerException before a wrong root type is
      // reported as a ClassCastException.
      CoordinatorLayout cartstageDetailCoordinator = (CoordinatorLayout) rootView;

      id = R.id.cartstageDetailCollapsingToolbar;
      CollapsingToolbarLayout cartstageDetailCollapsingToolbar =
          ViewBindings.findChildViewById(rootView, id);
      if (cartstageDetailCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.cartstageDetailIv;
      ImageView cartstageDetailIv = ViewBindings.findChildViewById(rootView, id);
      if (cartstageDetailIv == null) {
        break missingId;
      }

      id = R.id.cartstageDetailPb;
      ProgressBar cartstageDetailPb = ViewBindings.findChildViewById(rootView, id);
      if (cartstageDetailPb == null) {
        break missingId;
      }

      id = R.id.cartstageDetailProductsCl;
      ConstraintLayout cartstageDetailProductsCl = ViewBindings.findChildViewById(rootView, id);
      if (cartstageDetailProductsCl == null) {
        break missingId;
      }

      id = R.id.cartstageDetailProductsCv;
      MaterialCardView cartstageDetailProductsCv = ViewBindings.findChildViewById(rootView, id);
      if (cartstageDetailProductsCv == null) {
        break missingId;
      }

      id = R.id.cartstageDetailProductsIv;
      ImageView cartstageDetailProductsIv = ViewBindings.findChildViewById(rootView, id);
      if (cartstageDetailProductsIv == null) {
        break missingId;
      }

      id = R.id.cartstageDetailProductsTv;
      TextView cartstageDetailProductsTv = ViewBindings.findChildViewById(rootView, id);
      if (cartstageDetailProductsTv == null) {
        break missingId;
      }

      id = R.id.cartstageDetailRv;
      RecyclerView cartstageDetailRv = ViewBindings.findChildViewById(rootView, id);
      if (cartstageDetailRv == null) {
        break missingId;
      }

      id = R.id.cartstageDetailToolbar;
      Toolbar cartstageDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cartstageDetailToolbar == null) {
        break missingId;
      }

      // The included layout is found as a plain View, and only its presence is checked here before
      // it is handed to LoadingErrorDetailBinding.bind.
      id = R.id.loadingErrorDetail;
      View loadingErrorDetailView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorDetailView == null) {
        break missingId;
      }
      LoadingErrorDetailBinding loadingErrorDetail =
          LoadingErrorDetailBinding.bind(loadingErrorDetailView);

      // Reached only when all eleven lookups succeeded. The root is passed twice, as rootView and
      // as cartstageDetailCoordinator.
      return new ActivityCartstageDetailBinding((CoordinatorLayout) rootView,
          cartstageDetailAppbar, cartstageDetailCoordinator, cartstageDetailCollapsingToolbar,
          cartstageDetailIv, cartstageDetailPb, cartstageDetailProductsCl,
          cartstageDetailProductsCv, cartstageDetailProductsIv, cartstageDetailProductsTv,
          cartstageDetailRv, cartstageDetailToolbar, loadingErrorDetail);
    }
    // Reached only through a break, with id still set to the failed lookup. For example, if
    // R.id.cartstageDetailPb is absent, the lookups after it are skipped and getResourceName turns
    // that id into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same CoordinatorLayout held in cartstageDetailCoordinator.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}

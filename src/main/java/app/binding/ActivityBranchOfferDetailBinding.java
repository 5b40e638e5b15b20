/*
 * Collects the views of the branch offer detail screen into one object. The screen has a
 * collapsing app bar with an image, a gradient view, headline and subline texts, a progress bar, a
 * list, a toolbar and an embedded loading error view. Both inflate overloads delegate to bind,
 * which resolves the ten child views one after another. It returns an instance only when all of
 * them exist and otherwise throws with the name of the first missing ID. The root
 * CoordinatorLayout is exposed both through getRoot() and as the coordinator field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public final class ActivityBranchOfferDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Typed only as View because the gradient is looked up without a more specific class; callers
   * needing more must cast it themselves.
   */
  @NonNull
  public final View gradientView;

  @NonNull
  public final TextView headlineTv;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sublineTv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding for the included loading error layout, built in bind from the view found under
   * loadingErrorDetail.
   */
  @NonNull
  public final LoadingErrorDetailBinding loadingErrorDetail;

  private ActivityBranchOfferDetailBinding(
      @NonNull final CoordinatorLayout root,
      @NonNull final AppBarLayout appBar,
      @NonNull final CollapsingToolbarLayout collapsingToolbar,
      @NonNull final CoordinatorLayout coordinator,
      @NonNull final View gradientView,
      @NonNull final TextView headlineTv,
      @NonNull final ImageView imageIv,
      @NonNull final ProgressBar progressBar,
      @NonNull final RecyclerView recyclerView,
      @NonNull final TextView sublineTv,
      @NonNull final Toolbar toolbar,
      @NonNull final LoadingErrorDetailBinding loadingErrorDetail) {
    this.root = root;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.gradientView = gradientView;
    this.headlineTv = headlineTv;
    this.imageIv = imageIv;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.sublineTv = sublineTv;
    this.toolbar = toolbar;
    this.loadingErrorDetail = loadingErrorDetail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBranchOfferDetailBinding inflate(@NonNull final LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBranchOfferDetailBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned View is always the layout
    // root. A true flag with a null parent fails at addView with a NullPointerException.
    final View root = inflater.inflate(R.layout.activity_branch_offer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBranchOfferDetailBinding bind(@NonNull final View rootView) {
    // The lookups run in a fixed order: app bar, collapsing toolbar, gradient, headline, image,
    // progress bar, recycler view, subline, toolbar, then the error layout. id tracks the current
    // step, so the exception reports the first ID in that order that is absent. For example, if
    // both the image and toolbar are missing, the message names branchOfferDetailIv.
    int id;
    id = R.id.branch_offer_appbar;
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
      id = R.id.branch_offer_collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar != null) {
        // No lookup is needed here because the coordinator is the root view itself. The cast
        // throws ClassCastException if the layout root is another type.
        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
        id = R.id.branch_offer_detail_gradient;
        View gradientView = ViewBindings.findChildViewById(rootView, id);
        if (gradientView != null) {
          id = R.id.branch_offer_detail_headline_tv;
          TextView headlineTv = ViewBindings.findChildViewById(rootView, id);
          if (headlineTv != null) {
            id = R.id.branchOfferDetailIv;
            ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
            if (imageIv != null) {
              id = R.id.branch_offer_detail_pb;
              ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
              if (progressBar != null) {
                id = R.id.branch_offer_detail_recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                  id = R.id.branch_offer_detail_subline_tv;
                  TextView sublineTv = ViewBindings.findChildViewById(rootView, id);
                  if (sublineTv != null) {
                    id = R.id.branch_offer_toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                      id = R.id.loadingErrorDetail;
                      View loadingErrorDetail = ViewBindings.findChildViewById(rootView, id);
                      if (loadingErrorDetail != null) {
                        // Binds the included layout's inner views through
                        // LoadingErrorDetailBinding before the outer instance is built.
                        LoadingErrorDetailBinding binding_loadingErrorDetail = LoadingErrorDetailBinding.bind(loadingErrorDetail);
                        // The root is cast a second time for the private root field, so
                        // coordinator and root end up as the same object.
                        return new ActivityBranchOfferDetailBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar, coordinator, gradientView, headlineTv, imageIv, progressBar, recyclerView, sublineTv, toolbar, binding_loadingErrorDetail);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Only reached after a null lookup; the message is built from the resource name of the ID that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

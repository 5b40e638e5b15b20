/*
 * Binds a CoordinatorLayout screen that combines a Compose host view, a coupon list with its
 * progress bar, an app bar with a title and an embedded error panel. bind looks up six children in
 * a fixed order, turning the error panel subtree into a LoadingErrorDetailBinding. It returns the
 * holder only when everything is found; otherwise it throws with the first missing id's resource
 * name.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ServiceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView couponRecycler;

  /**
   * A nested binding rather than a view; reach the panel's root through errorDetail.getRoot().
   */
  @NonNull
  public final LoadingErrorDetailBinding errorDetail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView serviceTitleTv;

  private ServiceBinding(@NonNull CoordinatorLayout root, @NonNull ComposeView composeView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView couponRecycler,
      @NonNull LoadingErrorDetailBinding errorDetail, @NonNull TextView serviceTitleTv,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinatorLayout) {
    this.root = root;
    this.composeView = composeView;
    this.progressBar = progressBar;
    this.couponRecycler = couponRecycler;
    this.errorDetail = errorDetail;
    this.serviceTitleTv = serviceTitleTv;
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.couponPb;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.couponRv;
      RecyclerView couponRecycler = ViewBindings.findChildViewById(rootView, id);
      if (couponRecycler == null) {
        break missingId;
      }

      id = R.id.loadingErrorDetail;
      // Found as a plain View because it is passed on to the nested bind rather than used
      // directly.
      View loadingErrorDetail = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorDetail == null) {
        break missingId;
      }
      // The nested bind casts this view to ConstraintLayout and checks its three children itself.
      // A problem inside the panel therefore throws from there, before the title and app bar
      // lookups run.
      LoadingErrorDetailBinding binding_loadingErrorDetail = LoadingErrorDetailBinding.bind(loadingErrorDetail);

      id = R.id.serviceAppBarTv;
      TextView serviceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleTv == null) {
        break missingId;
      }

      id = R.id.serviceAppbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The cast comes only after all six lookups, so a wrong root type surfaces as
      // ClassCastException once every child was found. The same object is then passed for both
      // root and coordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      return new ServiceBinding((CoordinatorLayout) rootView, composeView, progressBar, couponRecycler, binding_loadingErrorDetail, serviceTitleTv, appBar, coordinatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

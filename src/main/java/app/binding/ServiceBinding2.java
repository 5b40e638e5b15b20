/*
 * Binds an existing service layout rooted in a CoordinatorLayout: a DialogView, a nested
 * loading-error binding, an app bar with image, floating button and title, a ProgressBar and a
 * RecyclerView. Only bind is offered; it checks eight child ids in a fixed order, stops at the
 * first missing one and throws with that id's resource name. coordinator holds the root itself, so
 * it and getRoot refer to the same view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.ui.main.DialogView;

public final class ServiceBinding2 implements RootViewHolder {
  private final CoordinatorLayout rootView;

  public final DialogView composeView;

  /**
   * A binding built by LoadingErrorDetailBinding.bind from the view with id loadingErrorDetail,
   * not the view itself.
   */
  public final LoadingErrorDetailBinding loadingError;

  public final ImageView addImage;

  public final FloatingActionButton addButton;

  public final TextView appBarTitle;

  public final AppBarLayout appBar;

  /**
   * Same object as rootView; it comes from a cast, not a lookup.
   */
  public final CoordinatorLayout coordinator;

  public final ProgressBar loadingIndicator;

  public final RecyclerView serviceRecycler;

  private ServiceBinding2(CoordinatorLayout rootView, DialogView composeView,
      LoadingErrorDetailBinding loadingError, ImageView addImage, FloatingActionButton addButton,
      TextView appBarTitle, AppBarLayout appBar, CoordinatorLayout coordinator,
      ProgressBar loadingIndicator, RecyclerView serviceRecycler) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.loadingError = loadingError;
    this.addImage = addImage;
    this.addButton = addButton;
    this.appBarTitle = appBarTitle;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.loadingIndicator = loadingIndicator;
    this.serviceRecycler = serviceRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceBinding2 bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.compose_view;
      DialogView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.loadingErrorDetail;
      View loadingError = ViewBindings.findChildViewById(rootView, id);
      if (loadingError == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, so any exception it throws comes before
      // the app bar views are checked.
      LoadingErrorDetailBinding binding_loadingError = LoadingErrorDetailBinding.bind(loadingError);

      id = R.id.serviceAppBarAddIv;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.serviceAppBarFab;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.serviceAppBarTv;
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.serviceAppbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException only if the five lookups before
      // it all succeeded; otherwise the missing id is reported first.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.servicePb;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.serviceRv;
      RecyclerView serviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (serviceRecycler == null) {
        break missingId;
      }

      // The constructor is private and reached only here, so every field of a returned binding is
      // non-null.
      return new ServiceBinding2((CoordinatorLayout) rootView, composeView,
          binding_loadingError, addImage, addButton, appBarTitle, appBar, coordinator,
          loadingIndicator, serviceRecycler);
    }
    // If servicePb is absent, id still holds it, serviceRv is never checked, and the message gives
    // servicePb's full package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

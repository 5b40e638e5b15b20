/*
 * Binds the FAQ screen layout, rooted in a CoordinatorLayout, to typed fields for its app bar and
 * toolbars, texts, a details list, a loading indicator, a content view and a nested error section.
 * Both inflate overloads lead to bind, which resolves the nine child views in a fixed order and
 * wraps the error section in CommonErrorRetryBinding. bind throws a NullPointerException naming
 * the first id it cannot find. The fields are final and set once, so a binding stays tied to the
 * one tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FaqBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView detailsRecycler;

  /**
   * Holds a binding of its own for the error section, built from the view found under
   * scoFaqErrorLl rather than a plain view reference.
   */
  @NonNull
  public final CommonErrorRetryBinding errorBinding;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View contentView;

  private FaqBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RecyclerView detailsRecycler,
      @NonNull CommonErrorRetryBinding errorBinding, @NonNull TextView headlineText,
      @NonNull ProgressBar loadingProgress, @NonNull TextView titleText, @NonNull Toolbar toolbar,
      @NonNull View contentView) {
    this.root = root;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.detailsRecycler = detailsRecycler;
    this.errorBinding = errorBinding;
    this.headlineText = headlineText;
    this.loadingProgress = loadingProgress;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning the layout root, which bind casts to CoordinatorLayout;
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sco_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id left at the id that failed, so only the first missing
    // view in this order is reported.
    missingId: {
      id = R.id.scoFaqAppbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.scoFaqCtb;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.scoFaqDetailsRv;
      RecyclerView detailsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecycler == null) {
        break missingId;
      }

      id = R.id.scoFaqErrorLl;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the later lookups. If
      // CommonErrorRetryBinding.bind throws, that exception leaves this method and the views after
      // it are not checked.
      CommonErrorRetryBinding binding_errorBinding = CommonErrorRetryBinding.bind(errorView);

      id = R.id.scoFaqHeadlineTv;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.scoFaqLoadingPb;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.scoFaqTitleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.scoFaqToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.scoFaqV;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FaqBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar, detailsRecycler,
          binding_errorBinding, headlineText, loadingProgress, titleText, toolbar, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of one inflated layout. bind looks up four children by id in
 * a fixed order and binds the included error view through its own binding. It either returns the
 * complete binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * Binds fragment_coupon_card: the card list, its progress bar, the error detail include and the
 * compose view that hosts the voucher dialog.
 */
public final class FragmentCouponCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ProgressBar couponPb;

  @NonNull
  public final RecyclerView couponRv;

  @NonNull
  public final LoadingErrorDetailBinding errorDetail;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private FragmentCouponCardBinding(@NonNull FrameLayout root, @NonNull ComposeView composeView,
      @NonNull ProgressBar couponPb, @NonNull RecyclerView couponRv,
      @NonNull LoadingErrorDetailBinding errorDetail) {
    this.root = root;
    this.composeView = composeView;
    this.couponPb = couponPb;
    this.couponRv = couponRv;
    this.errorDetail = errorDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCouponCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the failed id after a break.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.couponPb;
      ProgressBar couponPb = ViewBindings.findChildViewById(rootView, id);
      if (couponPb == null) {
        break missingId;
      }

      id = R.id.couponRv;
      RecyclerView couponRv = ViewBindings.findChildViewById(rootView, id);
      if (couponRv == null) {
        break missingId;
      }

      id = R.id.loadingErrorDetail;
      // The include is found as a plain View under the loadingErrorDetail id, then wrapped by
      // LoadingErrorDetailBinding.bind.
      View errorDetail = ViewBindings.findChildViewById(rootView, id);
      if (errorDetail == null) {
        break missingId;
      }
      LoadingErrorDetailBinding binding_errorDetail = LoadingErrorDetailBinding.bind(errorDetail);

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new FragmentCouponCardBinding((FrameLayout) rootView, composeView, couponPb, couponRv,
          binding_errorDetail);
    }
    // Example: if couponRv is absent, id still holds R.id.couponRv, and the message ends with its
    // resource name in package:id/couponRv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

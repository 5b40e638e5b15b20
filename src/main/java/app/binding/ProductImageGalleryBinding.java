/*
 * Inflates or wraps the activity_product_image_gallery layout and holds typed references to its
 * RecyclerView, Toolbar and ProgressBar. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order, stops at the first one not found and throws with that id's
 * resource name. Only bind calls the private constructor, so a returned binding always has every
 * field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ProductImageGalleryBinding implements RootViewHolder {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final RecyclerView galleryRecycler;

  public final Toolbar toolbar;

  public final ProgressBar loadingIndicator;

  private ProductImageGalleryBinding(ConstraintLayout rootView, RecyclerView galleryRecycler,
      Toolbar toolbar, ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.galleryRecycler = galleryRecycler;
    this.toolbar = toolbar;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching happens below,
    // and attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_product_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductImageGalleryBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.productImageGalleryRv;
      RecyclerView galleryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (galleryRecycler == null) {
        break missingId;
      }

      id = R.id.productImageGalleryToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.productOmageGalleryLoadingIndicatorPb;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrongly typed root throws ClassCastException.
      return new ProductImageGalleryBinding((ConstraintLayout) rootView, galleryRecycler, toolbar,
          loadingIndicator);
    }
    // If the toolbar is absent, id still holds productImageGalleryToolbar, the loading indicator
    // is never checked, and the message ends in that id's full package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

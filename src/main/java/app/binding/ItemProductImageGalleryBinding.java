/*
 * Binds an image gallery item whose whole layout is a single PhotoView, so root and photo are the
 * same object. inflate attaches the view to the parent only on request, and bind rejects a null
 * view before casting it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;

import app.viewbinding.RootViewHolder;

import de.calrorix.meinbudni.R;

public final class ItemProductImageGalleryBinding implements RootViewHolder {
  private final PhotoView root;

  public final PhotoView photo;

  private ItemProductImageGalleryBinding(PhotoView root, PhotoView photo) {
    this.root = root;
    this.photo = photo;
  }

  @Override
  public PhotoView getRoot() {
    return root;
  }

  public static ItemProductImageGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean addToParent) {
    View view = inflater.inflate(R.layout.item_product_image_gallery, parent, false);
    if (addToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ItemProductImageGalleryBinding bind(View rootView) {
    // A null view fails here with the message rootView, before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    PhotoView photo = (PhotoView) rootView;
    return new ItemProductImageGalleryBinding((PhotoView) rootView, photo);
  }
}

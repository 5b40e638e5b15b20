/*
 * Binds a single image item, a FrameLayout root holding one ImageView, to typed fields. inflate
 * creates the layout, optionally attaches it to parent, and hands the root to bind. bind finds the
 * one required image child or throws with its resource name, so a returned holder always has both
 * views set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class ItemProductDetailImageBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to FrameLayout; the image is a descendant found by id, not the
   * root itself.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView imageView;

  private ItemProductDetailImageBinding(@NonNull FrameLayout root, @NonNull ImageView imageView) {
    this.root = root;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemProductDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for its layout params; attaching waits for the attachToParent
    // check so the caller decides whether the item joins parent now.
    View root = inflater.inflate(R.layout.item_product_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailImageBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the labeled block can name it if the block
    // is left early.
    int id;
    missingId: {
      id = R.id.itemProductDetailImageIv;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant has this id; breaking out skips the return and falls
      // through to the exception below.
      if (imageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a FrameLayout.
      return new ItemProductDetailImageBinding((FrameLayout) rootView, imageView);
    }
    // Reached only by the break above, so id is always the image id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

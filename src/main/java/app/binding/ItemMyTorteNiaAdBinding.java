/*
 * Binds a card-like ad item built on a ConstraintLayout with a background image, a foreground
 * image and headline, subline and description texts. Callers use inflate, which creates the view
 * and delegates to bind, or call bind on an existing root. bind resolves the five children in a
 * fixed order and throws a NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ItemMyTorteNiaAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backgroundIv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView headlineTv;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView sublineTv;

  private ItemMyTorteNiaAdBinding(
      @NonNull final ConstraintLayout root,
      @NonNull final ImageView backgroundIv,
      @NonNull final TextView descriptionTv,
      @NonNull final TextView headlineTv,
      @NonNull final ImageView imageIv,
      @NonNull final TextView sublineTv) {
    this.root = root;
    this.backgroundIv = backgroundIv;
    this.descriptionTv = descriptionTv;
    this.headlineTv = headlineTv;
    this.imageIv = imageIv;
    this.sublineTv = sublineTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMyTorteNiaAdBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates R.layout.item_my_baby_club_ad, whose children must carry the itemMyTorteNiaAd IDs
    // that bind looks up. The attach argument is false so the returned view is the layout root.
    final View root = inflater.inflate(R.layout.item_my_baby_club_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTorteNiaAdBinding bind(@NonNull final View rootView) {
    // Order of lookups is background, description, headline, image, subline. id records the
    // current one, so if only imageIv is absent the message names itemMyTorteNiaAdImageIv.
    int id;
    id = R.id.itemMyTorteNiaAdBackgroundIv;
    ImageView backgroundIv = ViewBindings.findChildViewById(rootView, id);
    if (backgroundIv != null) {
      id = R.id.itemMyTorteNiaAdDescriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv != null) {
        id = R.id.itemMyTorteNiaAdHeadlineTv;
        TextView headlineTv = ViewBindings.findChildViewById(rootView, id);
        if (headlineTv != null) {
          id = R.id.itemMyTorteNiaAdImageIv;
          ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
          if (imageIv != null) {
            id = R.id.itemMyTorteNiaAdSublineTv;
            TextView sublineTv = ViewBindings.findChildViewById(rootView, id);
            if (sublineTv != null) {
              // The cast requires the layout root to be a ConstraintLayout; otherwise a
              // ClassCastException is thrown.
              return new ItemMyTorteNiaAdBinding((ConstraintLayout) rootView, backgroundIv, descriptionTv, headlineTv, imageIv, sublineTv);
            }
          }
        }
      }
    }
    // Only reached after a failed lookup; the message carries the resource name of the last ID
    // tried.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Binds a confirmation teaser card that has an icon, headline, subline and message texts, a list
 * and a button. inflate creates the card from the teaser_children_confirmation layout and passes
 * it to bind. bind looks up the six children in a fixed order and builds the instance only when
 * all exist. The root, exposed by getRoot(), must be a MaterialCardView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.calrorix.meinbudni.R;

public final class TeaserChildrenConfirmationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView headlineTv;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sublineTv;

  private TeaserChildrenConfirmationBinding(
      @NonNull final MaterialCardView root,
      @NonNull final Button button,
      @NonNull final TextView headlineTv,
      @NonNull final ImageView icon,
      @NonNull final TextView messageTv,
      @NonNull final RecyclerView recyclerView,
      @NonNull final TextView sublineTv) {
    this.root = root;
    this.button = button;
    this.headlineTv = headlineTv;
    this.icon = icon;
    this.messageTv = messageTv;
    this.recyclerView = recyclerView;
    this.sublineTv = sublineTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static TeaserChildrenConfirmationBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflation never attaches directly, so the root view is returned; it is attached by hand only
    // when attachToParent is true, which needs a non-null parent.
    final View root = inflater.inflate(R.layout.teaser_children_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeaserChildrenConfirmationBinding bind(@NonNull final View rootView) {
    // Each lookup reassigns id before searching. If button and recycler view were both missing,
    // the loop of nested checks stops at the button and the message names
    // teaserChildrenConfirmationBtn.
    int id;
    id = R.id.teaserChildrenConfirmationBtn;
    Button button = ViewBindings.findChildViewById(rootView, id);
    if (button != null) {
      id = R.id.teaserChildrenConfirmationHeadlineTv;
      TextView headlineTv = ViewBindings.findChildViewById(rootView, id);
      if (headlineTv != null) {
        id = R.id.teaserChildrenConfirmationIconIv;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
          id = R.id.teaserChildrenConfirmationMessageTv;
          TextView messageTv = ViewBindings.findChildViewById(rootView, id);
          if (messageTv != null) {
            id = R.id.teaserChildrenConfirmationRv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
              id = R.id.teaserChildrenConfirmationSublineTv;
              TextView sublineTv = ViewBindings.findChildViewById(rootView, id);
              if (sublineTv != null) {
                // The root cast throws ClassCastException if the layout's top-level element is not
                // a MaterialCardView.
                return new TeaserChildrenConfirmationBinding((MaterialCardView) rootView, button, headlineTv, icon, messageTv, recyclerView, sublineTv);
              }
            }
          }
        }
      }
    }
    // Only reached when a child lookup failed; getResourceName supplies the readable ID name for
    // the exception text.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

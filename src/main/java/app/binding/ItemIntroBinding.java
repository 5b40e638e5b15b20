/*
 * Binds the intro item layout: an app bar with a MaterialToolbar, a top-cropped image, a border
 * view, title, headline and text views, and a ViewStub for optional content. inflate always routes
 * through bind. bind resolves the eight children in order and returns an instance only when all of
 * them are present. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.view.TopCropImageView;

public final class ItemIntroBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View border;

  @NonNull
  public final TextView headlineTv;

  /**
   * A TopCropImageView from the app's own view package, so the layout must declare this exact
   * class under itemIntroIv.
   */
  @NonNull
  public final TopCropImageView image;

  @NonNull
  public final TextView textTv;

  @NonNull
  public final TextView titleTv;

  /**
   * A ViewStub is replaced in the hierarchy once it is inflated, so after that this field refers
   * to a detached stub and not to the inflated content.
   */
  @NonNull
  public final ViewStub viewStub;

  /**
   * Looked up under the shared id R.id.toolbar rather than an itemIntro-prefixed one.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  private ItemIntroBinding(
      @NonNull final CoordinatorLayout root,
      @NonNull final AppBarLayout appBar,
      @NonNull final View border,
      @NonNull final TextView headlineTv,
      @NonNull final TopCropImageView image,
      @NonNull final TextView textTv,
      @NonNull final TextView titleTv,
      @NonNull final ViewStub viewStub,
      @NonNull final MaterialToolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.border = border;
    this.headlineTv = headlineTv;
    this.image = image;
    this.textTv = textTv;
    this.titleTv = titleTv;
    this.viewStub = viewStub;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemIntroBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Callers must supply the parent and the attach flag. The inflater is always told not to
    // attach, and addView is called only when attachToParent is true, which requires a non-null
    // parent.
    final View root = inflater.inflate(R.layout.item_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroBinding bind(@NonNull final View rootView) {
    // id holds the ID of the lookup in progress, so the exception at the end can name exactly
    // which child was not found.
    int id;
    id = R.id.itemIntroAppbar;
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
      id = R.id.itemIntroBorder;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border != null) {
        id = R.id.item_intro_headline_tv;
        TextView headlineTv = ViewBindings.findChildViewById(rootView, id);
        if (headlineTv != null) {
          id = R.id.itemIntroIv;
          TopCropImageView image = ViewBindings.findChildViewById(rootView, id);
          if (image != null) {
            id = R.id.itemIntroTextTv;
            TextView textTv = ViewBindings.findChildViewById(rootView, id);
            if (textTv != null) {
              id = R.id.item_intro_title_tv;
              TextView titleTv = ViewBindings.findChildViewById(rootView, id);
              if (titleTv != null) {
                id = R.id.itemIntroViewStub;
                ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
                if (viewStub != null) {
                  id = R.id.toolbar;
                  MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                  if (toolbar != null) {
                    // The root is cast to CoordinatorLayout here; a layout with another root type
                    // fails with ClassCastException instead of the missing-view exception.
                    return new ItemIntroBinding((CoordinatorLayout) rootView, appBar, border, headlineTv, image, textTv, titleTv, viewStub, toolbar);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName converts the int ID to a
    // readable name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

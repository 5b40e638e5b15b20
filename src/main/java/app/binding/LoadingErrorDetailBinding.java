/*
 * Binds an error panel on a ConstraintLayout with a headline, a description and a retry button,
 * exposing the root under both root and layout. bind fails fast with an exception naming the first
 * missing child. ServiceBinding uses it to wrap one of its own subtrees.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class LoadingErrorDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView headlineTv;

  @NonNull
  public final Button retryButton;

  private LoadingErrorDetailBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout layout,
      @NonNull TextView descriptionTv, @NonNull TextView headlineTv, @NonNull Button retryButton) {
    this.root = root;
    this.layout = layout;
    this.descriptionTv = descriptionTv;
    this.headlineTv = headlineTv;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingErrorDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before any lookup means a root of another type throws ClassCastException right
      // away, before any missing-view check. The cast value is reused for both holder slots.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.loadingErrorDetailDescriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      // Lookups run description, headline, retry button. With both texts absent, the message names
      // only the description id.
      id = R.id.loadingErrorDetailHeadlineTv;
      TextView headlineTv = ViewBindings.findChildViewById(rootView, id);
      if (headlineTv == null) {
        break missingId;
      }

      id = R.id.loadingErrorDetailRetryBtn;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new LoadingErrorDetailBinding((ConstraintLayout) rootView, layout, descriptionTv,
          headlineTv, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

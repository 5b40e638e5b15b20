/*
 * Wraps a layout whose only element is a ComposeView, so the binding holds no child views. Both
 * inflate and bind return an instance whose root and composeView fields are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import de.calrorix.meinbudni.R;

public final class TeaserComposeBinding implements ViewBinding {
  @NonNull
  private final ComposeView root;

  /**
   * Same object as root, since the layout consists of this single ComposeView.
   */
  @NonNull
  public final ComposeView composeView;

  private TeaserComposeBinding(@NonNull final ComposeView root,
      @NonNull final ComposeView composeView) {
    this.root = root;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return root;
  }

  @NonNull
  public static TeaserComposeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.teaser_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeaserComposeBinding bind(@NonNull final View rootView) {
    // Explicit null check, so a null root fails with a NullPointerException whose message is
    // rootView rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No lookup by ID is done; the root itself is cast, which throws ClassCastException if the
    // layout root is not a ComposeView.
    final ComposeView composeView = (ComposeView) rootView;
    return new TeaserComposeBinding((ComposeView) rootView, composeView);
  }
}

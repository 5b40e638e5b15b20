/*
 * Binds an error and loading view whose root is a LinearLayout, exposing a retry button, an error
 * text and a progress bar alongside the root itself. bind finds the three children in a fixed
 * order and either returns the full holder or throws, naming the first id it did not find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root, exposed under a second name as a public field.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryButton;

  private ErrorBinding(@NonNull LinearLayout root, @NonNull Button retryButton,
      @NonNull TextView errorTv, @NonNull LinearLayout container, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.retryButton = retryButton;
    this.errorTv = errorTv;
    this.container = container;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_btn;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      // The cast happens after the button and text lookups, so a wrong root type is only noticed
      // once both were found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.loading_indicator_pb;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ErrorBinding((LinearLayout) rootView, retryButton, errorTv, container,
          progressBar);
    }
    // id holds the last id assigned before the break, for example loading_indicator_pb if only the
    // progress bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

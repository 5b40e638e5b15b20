package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * A view binding implementation for a layout with a [view][android.widget.FrameLayout] root,
 * which exposes member variables for each of the views included with an ID in that layout. The
 * binding holds strong references to these views and provides an [.getRoot] function that
 * returns the root view of that layout.
 */
public final class ErrorBoxBinding implements RootViewHolder {
  /**
   * The root is also exposed as container.
   */
  @NonNull
  private final FrameLayout root;

  /** The automatically generated reference to the view with the errorBoxBtn ID. */
  @NonNull
  public final Button button;

  /** The automatically generated reference to the view with the errorBoxMessageTv ID. */
  @NonNull
  public final TextView messageTv;

  /** The same view as the root. */
  @NonNull
  public final FrameLayout container;

  private ErrorBoxBinding(@NonNull FrameLayout root, @NonNull Button button,
      @NonNull TextView messageTv, @NonNull FrameLayout container) {
    this.root = root;
    this.button = button;
    this.messageTv = messageTv;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * No inflate method exists, so the caller supplies an already inflated view. Both children are
   * required.
   */
  @NonNull
  public static ErrorBoxBinding bind(@NonNull View view) {
    // Each lookup keeps its ID so that a missing view can be reported below.
    int id;
    missingId:
    {
      id = R.id.errorBoxBtn;
      Button button = ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.errorBoxMessageTv;
      TextView messageTv = ViewBindings.findChildViewById(view, id);
      if (messageTv == null) {
        break missingId;
      }

      // The cast happens after the two lookups, so a missing child is reported before a wrong root
      // type.
      FrameLayout container = (FrameLayout) view;

      return new ErrorBoxBinding((FrameLayout) view, button, messageTv, container);
    }
    // The id names the child that was not found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the activity_sco_branch_scan layout into one object whose fields hold its six required
 * child views, so callers never look them up by id. inflate builds the view tree and passes its
 * root to bind. bind looks each child up by id in a fixed order, then either returns a binding
 * holding all of them or throws naming the first id it could not find. Every field is final and
 * set once in the private constructor, so a binding always refers to the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ActivityScoBranchScanBinding implements RootViewHolder {
  /**
   * Root of the inflated tree, kept private and handed out through getRoot. bind casts the given
   * view to ConstraintLayout, so a layout whose root has another type fails with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SurfaceView cameraSurface;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final View markView;

  @NonNull
  public final View noPermissionOverlay;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final Toolbar toolbar;

  private ActivityScoBranchScanBinding(@NonNull ConstraintLayout root,
      @NonNull SurfaceView cameraSurface, @NonNull TextView infoText, @NonNull View markView,
      @NonNull View noPermissionOverlay, @NonNull TextView noticeText, @NonNull Toolbar toolbar) {
    this.root = root;
    this.cameraSurface = cameraSurface;
    this.infoText = infoText;
    this.markView = markView;
    this.noPermissionOverlay = noPermissionOverlay;
    this.noticeText = noticeText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityScoBranchScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout attributes from XML are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoBranchScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater would return the parent
    // instead of the layout's own root, and bind needs that root; attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.activity_sco_branch_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoBranchScanBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out of this block with id still holding the view being sought, so
    // the code after the block knows which one was absent. On success the return inside the block
    // skips the throw.
    missingId: {
      id = R.id.scoBranchScanCameraSurfaceView;
      // findChildViewById is generic, so the result is cast to SurfaceView at this assignment; a
      // child with this id but a different view type throws ClassCastException here.
      SurfaceView cameraSurface = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurface == null) {
        break missingId;
      }

      id = R.id.scoBranchScanInfoTv;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.scoBranchScanMarkV;
      View markView = ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }

      id = R.id.scoBranchScanNoPermissionOverlayV;
      View noPermissionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionOverlay == null) {
        break missingId;
      }

      id = R.id.scoBranchScanNoticeTv;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.scoBranchScanToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityScoBranchScanBinding((ConstraintLayout) rootView, cameraSurface, infoText,
          markView, noPermissionOverlay, noticeText, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. If
    // both infoText and toolbar were missing, only the infoText id would be reported, because its
    // check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

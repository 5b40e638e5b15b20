/*
 * Binds the eight required views of the registration-success screen (toolbar, button, icon and
 * five text views) to final fields. Instances are created only through bind, which inflate calls
 * after inflating the layout. bind resolves the IDs one by one inside a labelled block. Success
 * returns a fully populated binding; any missing ID exits the block and ends in a
 * NullPointerException carrying that ID's resource name. The root must be a CoordinatorLayout for
 * the final cast to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/** View binding. */
public final class ActivityTorteNiaRegistrationSuccessBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, the same object as the view given to bind; getRoot exposes it
   * typed as CoordinatorLayout.
   */
  private final CoordinatorLayout rootView;

  /** @id R.id.torteNiaRegistrationSuccessBtn */
  public final Button torteNiaRegistrationSuccessBtn;

  /** @id R.id.torteNiaRegistrationSuccessHeadlineTv */
  public final TextView torteNiaRegistrationSuccessHeadlineTv;

  /** @id R.id.torteNiaRegistrationSuccessHintTv */
  public final TextView torteNiaRegistrationSuccessHintTv;

  /** @id R.id.torteNiaRegistrationSuccessMyBabyIconIv */
  public final ImageView torteNiaRegistrationSuccessMyBabyIconIv;

  /** @id R.id.torteNiaRegistrationSuccessSublineTv */
  public final TextView torteNiaRegistrationSuccessSublineTv;

  /** @id R.id.torteNiaRegistrationSuccessTb */
  public final Toolbar torteNiaRegistrationSuccessTb;

  /** @id R.id.torteNiaRegistrationSuccessTextSublineTv */
  public final TextView torteNiaRegistrationSuccessTextSublineTv;

  /** @id R.id.torteNiaRegistrationSuccessTextTv */
  public final TextView torteNiaRegistrationSuccessTextTv;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * Parameter order must match the constructor call in bind, since several arguments share the
   * TextView type and a swap would still compile.
   */
  private ActivityTorteNiaRegistrationSuccessBinding(CoordinatorLayout rootView,
                                                     Button torteNiaRegistrationSuccessBtn, TextView torteNiaRegistrationSuccessHeadlineTv,
                                                     TextView torteNiaRegistrationSuccessHintTv,
                                                     ImageView torteNiaRegistrationSuccessMyBabyIconIv, TextView torteNiaRegistrationSuccessSublineTv,
                                                     Toolbar torteNiaRegistrationSuccessTb, TextView torteNiaRegistrationSuccessTextSublineTv,
                                                     TextView torteNiaRegistrationSuccessTextTv) {
    this.rootView = rootView;
    this.torteNiaRegistrationSuccessBtn = torteNiaRegistrationSuccessBtn;
    this.torteNiaRegistrationSuccessHeadlineTv = torteNiaRegistrationSuccessHeadlineTv;
    this.torteNiaRegistrationSuccessHintTv = torteNiaRegistrationSuccessHintTv;
    this.torteNiaRegistrationSuccessMyBabyIconIv = torteNiaRegistrationSuccessMyBabyIconIv;
    this.torteNiaRegistrationSuccessSublineTv = torteNiaRegistrationSuccessSublineTv;
    this.torteNiaRegistrationSuccessTb = torteNiaRegistrationSuccessTb;
    this.torteNiaRegistrationSuccessTextSublineTv = torteNiaRegistrationSuccessTextSublineTv;
    this.torteNiaRegistrationSuccessTextTv = torteNiaRegistrationSuccessTextTv;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers need no cast.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /** Inflate view binding object from {@code inflater}. */
  public static ActivityTorteNiaRegistrationSuccessBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate view binding object from {@code inflater} and optionally {@code parent}. If
   * {@code attachToParent} is true, {@code parent} <b>must not</b> be null.
   */
  public static ActivityTorteNiaRegistrationSuccessBinding inflate(LayoutInflater inflater,
                                                                   ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to produce suitable layout parameters for the
    // root; attaching is done separately below so the method can bind the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_baby_club_registration_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflating means a layout lacking any required ID fails here, before the
    // caller receives a binding.
    return bind(root);
  }

  /** Bind view from {@code view}. */
  public static ActivityTorteNiaRegistrationSuccessBinding bind(View view) {
    // Updated before every lookup, so at the throw below it holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure. If, say, the hint and the toolbar
      // were both missing, only the hint's ID would be reported.
      id = R.id.torteNiaRegistrationSuccessBtn;
      Button torteNiaRegistrationSuccessBtn = ViewBindings.findChildViewById(view, id);
      if (torteNiaRegistrationSuccessBtn == null) {
        break missingId;
      }

      id = R.id.torteNiaRegistrationSuccessHeadlineTv;
      TextView torteNiaRegistrationSuccessHeadlineTv = ViewBindings.findChildViewById(view, id);
      if (torteNiaRegistrationSuccessHeadlineTv == null) {
        break missingId;
      }

      id = R.id.torteNiaRegistrationSuccessHintTv;
      TextView torteNiaRegistrationSuccessHintTv = ViewBindings.findChildViewById(view, id);
      if (torteNiaRegistrationSuccessHintTv == null) {
        break missingId;
      }

      id = R.id.torteNiaRegistrationSuccessMyBabyIconIv;
      ImageView torteNiaRegistrationSuccessMyBabyIconIv = ViewBindings.findChildViewById(view, id);
      if (torteNiaRegistrationSuccessMyBabyIconIv == null) {
        break missingId;
      }

      id = R.id.torteNiaRegistrationSuccessSublineTv;
      TextView torteNiaRegistrationSuccessSublineTv = ViewBindings.findChildViewById(view, id);
      if (torteNiaRegistrationSuccessSublineTv == null) {
        break missingId;
      }

      id = R.id.torteNiaRegistrationSuccessTb;
      Toolbar torteNiaRegistrationSuccessTb = ViewBindings.findChildViewById(view, id);
      if (torteNiaRegistrationSuccessTb == null) {
        break missingId;
      }

      id = R.id.torteNiaRegistrationSuccessTextSublineTv;
      TextView torteNiaRegistrationSuccessTextSublineTv = ViewBindings.findChildViewById(view, id);
      if (torteNiaRegistrationSuccessTextSublineTv == null) {
        break missingId;
      }

      id = R.id.torteNiaRegistrationSuccessTextTv;
      TextView torteNiaRegistrationSuccessTextTv = ViewBindings.findChildViewById(view, id);
      if (torteNiaRegistrationSuccessTextTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ActivityTorteNiaRegistrationSuccessBinding((CoordinatorLayout) view,
          torteNiaRegistrationSuccessBtn, torteNiaRegistrationSuccessHeadlineTv,
          torteNiaRegistrationSuccessHintTv, torteNiaRegistrationSuccessMyBabyIconIv,
          torteNiaRegistrationSuccessSublineTv, torteNiaRegistrationSuccessTb,
          torteNiaRegistrationSuccessTextSublineTv, torteNiaRegistrationSuccessTextTv);
    }
    // getResourceName turns the numeric ID into its readable name, so the message identifies the
    // missing view by the name used in the layout.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the registration-step screen. inflate builds the layout and
 * hands its root to bind, and bind can also be called on a view that is already inflated. bind
 * looks up each of the four required IDs in a fixed order. It builds the binding only when every
 * one is found; otherwise it throws, naming the first ID that was absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.view.indicator.StepIndicator;

/** View binding. */
public final class ActivityTorteNiaRegisterBinding implements ViewBinding {
  /**
   * The very view passed to bind, cast to CoordinatorLayout; getRoot returns it unchanged.
   */
  private final CoordinatorLayout rootView;

  /** @id R.id.torteNiaRegisterStepContainerFl */
  public final FrameLayout torteNiaRegisterStepContainerFl;

  /** @id R.id.torteNiaRegisterStepIndicator */
  public final StepIndicator torteNiaRegisterStepIndicator;

  /** @id R.id.torteNiaRegisterStepSv */
  public final ScrollView torteNiaRegisterStepSv;

  /** @id R.id.torteNiaRegisterTb */
  public final Toolbar torteNiaRegisterTb;

  private ActivityTorteNiaRegisterBinding(CoordinatorLayout rootView,
                                          FrameLayout torteNiaRegisterStepContainerFl, StepIndicator torteNiaRegisterStepIndicator,
                                          ScrollView torteNiaRegisterStepSv, Toolbar torteNiaRegisterTb) {
    this.rootView = rootView;
    this.torteNiaRegisterStepContainerFl = torteNiaRegisterStepContainerFl;
    this.torteNiaRegisterStepIndicator = torteNiaRegisterStepIndicator;
    this.torteNiaRegisterStepSv = torteNiaRegisterStepSv;
    this.torteNiaRegisterTb = torteNiaRegisterTb;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /** Inflate view binding object from {@code inflater}. */
  public static ActivityTorteNiaRegisterBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-derived layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  /** Inflate view binding object from {@code inflater} and optionally {@code parent}. */
  public static ActivityTorteNiaRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
    // The parent goes to the inflater only so the root receives matching layout parameters, while
    // attaching is left to the lines below so the returned root is the layout's own root. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_baby_club_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind view from {@code view}. */
  public static ActivityTorteNiaRegisterBinding bind(View view) {
    // Keeps the ID being looked up at each step, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.torteNiaRegisterStepContainerFl;
      FrameLayout torteNiaRegisterStepContainerFl = ViewBindings.findChildViewById(view, id);
      if (torteNiaRegisterStepContainerFl == null) {
        break missingId;
      }

      id = R.id.torteNiaRegisterStepIndicator;
      StepIndicator torteNiaRegisterStepIndicator = ViewBindings.findChildViewById(view, id);
      if (torteNiaRegisterStepIndicator == null) {
        break missingId;
      }

      id = R.id.torteNiaRegisterStepSv;
      ScrollView torteNiaRegisterStepSv = ViewBindings.findChildViewById(view, id);
      if (torteNiaRegisterStepSv == null) {
        break missingId;
      }

      id = R.id.torteNiaRegisterTb;
      Toolbar torteNiaRegisterTb = ViewBindings.findChildViewById(view, id);
      if (torteNiaRegisterTb == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // view is not a CoordinatorLayout.
      return new ActivityTorteNiaRegisterBinding((CoordinatorLayout) view,
          torteNiaRegisterStepContainerFl, torteNiaRegisterStepIndicator, torteNiaRegisterStepSv,
          torteNiaRegisterTb);
    }
    // Converts the numeric ID to its resource name for the message. Because the lookups stop at
    // the first gap, if both the indicator and the toolbar are missing only the indicator's ID is
    // reported.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated onboarding screen and holds typed references to its barrier, button, floating
 * button, tab bar, title, toolbar and pager, so callers skip repeated lookups. Callers get an
 * instance from inflate, which builds the view tree and hands it to bind, or they call bind
 * directly with a tree they already have. bind resolves every child once, and the constructor only
 * stores the results. Every reference is final, so the binding stays tied to the tree it was built
 * from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import de.calrorix.meinbudni.R;

public final class ActivityScoOnboardingBinding implements ViewBinding {
  /**
   * Same object as rootLayout, because bind passes the cast root view for both arguments.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button onboardingButton;

  @NonNull
  public final FloatingActionButton floatingButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityScoOnboardingBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier,
      @NonNull Button onboardingButton,
      @NonNull FloatingActionButton floatingButton, @NonNull ConstraintLayout rootLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView titleText, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.barrier = barrier;
    this.onboardingButton = onboardingButton;
    this.floatingButton = floatingButton;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityScoOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params from the
    // parent and returns the layout's own root, so bind receives that root and not the parent.
    // Attaching is done separately below. If attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_sco_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of this labelled block leaves id naming the
    // first missing view, checked in the order barrier, button, floating button, tab layout,
    // title, toolbar, pager.
    missingId: {
      id = R.id.scoOnboardingBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.scoOnboardingBtn;
      Button onboardingButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingButton == null) {
        break missingId;
      }

      id = R.id.scoOnboardingFab;
      FloatingActionButton floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      // The root is cast, not looked up, and the cast runs after the floating button search. A
      // root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scoOnboardingTabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.scoOnboardingTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.scoOnboardingToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.scoOnboardingViewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityScoOnboardingBinding(rootLayout, barrier, onboardingButton,
          floatingButton, rootLayout, tabLayout, titleText, toolbar, viewPager);
    }
    // Reached only through break. getResourceName turns the numeric id left in id into its full
    // resource name, so the message names the view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

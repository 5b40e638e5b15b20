/*
 * Holds typed references to the views of the donate screen, so callers use fields instead of
 * looking views up by id. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind finds
 * every required child under that root and then either builds the holder or throws. The
 * constructor is called only from there, so every field of an instance is set. getRoot returns the
 * top coordinator layout, and the same object is also exposed as the coordinator field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class ActivityDonateBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy; bind takes it and coordinator from the same rootView, so both
   * refer to one object.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final Button thanksButton;

  @NonNull
  public final LinearLayout thanksLayout;

  @NonNull
  public final TextView thanksTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, and only after every child lookup has returned a
   * view.
   */
  private ActivityDonateBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView headerImage, @NonNull Button infoButton, @NonNull LinearLayout infoLayout,
      @NonNull Button thanksButton, @NonNull LinearLayout thanksLayout,
      @NonNull TextView thanksTitle, @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.headerImage = headerImage;
    this.infoButton = infoButton;
    this.infoLayout = infoLayout;
    this.thanksButton = thanksButton;
    this.thanksLayout = thanksLayout;
    this.thanksTitle = thanksTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDonateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params for the root, while
    // false keeps it detached; attaching is then decided by attachToParent alone. When
    // attachToParent is true, parent is dereferenced and so must be non-null.
    View root = inflater.inflate(R.layout.activity_donate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDonateBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.donateAppbar;
      // findChildViewById returns null when no descendant of the root has this id; the cast throws
      // ClassCastException if the view it finds is of another type.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.donateCollapsing;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Needs no lookup or null check because it is the root itself; this cast and the one at the
      // constructor call both expect the layout's top element to be a CoordinatorLayout.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.donateHeaderIv;
      ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.donateInfoBtn;
      Button infoButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.donateInfoLl;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.donateThanksBtn;
      Button thanksButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (thanksButton == null) {
        break missingId;
      }

      id = R.id.donateThanksLl;
      LinearLayout thanksLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thanksLayout == null) {
        break missingId;
      }

      id = R.id.donateThanksTitleTv;
      TextView thanksTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thanksTitle == null) {
        break missingId;
      }

      id = R.id.donateToolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDonateBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          coordinator, headerImage, infoButton, infoLayout, thanksButton, thanksLayout, thanksTitle,
          toolbar);
    }
    // Reached only through a break, so id still holds the id whose lookup just failed. For
    // example, if only donateInfoBtn is absent, three lookups succeed and the message names
    // donateInfoBtn's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_content_detail layout. Both inflate methods
 * build the view tree and pass it to bind, which looks up each required child by id and only then
 * calls the private constructor. The first lookup that returns null makes bind throw a
 * NullPointerException naming that id, so an instance exists only when every view was found. The
 * root view is stored both as rootView and as contentLayout, so the two refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.calrorix.meinbudni.R;

public final class ActivityContentDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button detailButton;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final ImageView detailImage;

  @NonNull
  public final TextView sublineText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Stores its arguments by position, so the call in bind must follow this order. Three parameters
   * are TextView, so swapping two of them would still compile but bind the wrong views.
   */
  private ActivityContentDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Button detailButton,
      @NonNull CoordinatorLayout contentLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView descriptionText,
      @NonNull TextView headlineText, @NonNull ImageView detailImage,
      @NonNull TextView sublineText, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.detailButton = detailButton;
    this.contentLayout = contentLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.descriptionText = descriptionText;
    this.headlineText = headlineText;
    this.detailImage = detailImage;
    this.sublineText = sublineText;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so parent only supplies layout params and attaching happens below. If
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentDetailBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so the exception can name the missing view
    int id;
    // Each failed lookup breaks out of this block to the error code after it; the return at its
    // end is the only normal exit.
    missingId: {
      id = R.id.contentDetailAppbar;
      // Views are checked in this fixed order, so if several are absent the message names the
      // first one checked.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.contentDetailBt;
      Button detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      // The root itself is the content layout. This cast runs after the first two lookups, so a
      // root of another type that holds both views throws ClassCastException here.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.contentDetailCtb;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contentDetailDescriptionTv;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.contentDetailHeadlineTv;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.contentDetailIv;
      ImageView detailImage = ViewBindings.findChildViewById(rootView, id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.contentDetailSublineTv;
      TextView sublineText = ViewBindings.findChildViewById(rootView, id);
      if (sublineText == null) {
        break missingId;
      }

      id = R.id.contentDetailToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentDetailWv;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // contentLayout is passed twice, once as rootView and once for the public field.
      return new ActivityContentDetailBinding(contentLayout, appBar, detailButton,
          contentLayout, collapsingToolbar, descriptionText, headlineText, detailImage, sublineText,
          toolbar, webView);
    }
    // Reached only by a break, with id still set to the failed lookup. For example, if the toolbar
    // is absent, id is R.id.contentDetailToolbar and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

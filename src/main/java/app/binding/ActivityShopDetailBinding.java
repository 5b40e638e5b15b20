/*
 * Gives typed references to the views of the activity_shop_detail layout, whose root must be a
 * CoordinatorLayout. Both inflate entry points go through inflateInto, which inflates the layout
 * and hands the new tree to bind. bind looks up each required child by resource id in a fixed
 * order, wraps the error box in its own ErrorBoxBinding, and passes the results to the private
 * constructor. If any lookup finds nothing, bind throws a NullPointerException naming the first
 * missing id, so every looked-up view in a returned instance is non-null. Callers may also skip
 * inflation and call bind on a tree they already hold.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * Every field is final and assigned once in the private constructor, which only bind calls, so
 * bind and the inflate methods that end in bind are the only ways to get an instance.
 */
public final class ActivityShopDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the coordinator field, because bind passes the
   * bound view for both.
   */
  private final androidx.coordinatorlayout.widget.CoordinatorLayout root;

  /**
   * A nested binding rather than a View: bind finds the errorBox child and wraps it with
   * ErrorBoxBinding.bind, so the error box's own views are reached through this object.
   */
  public final ErrorBoxBinding errorBox;

  public final com.google.android.material.appbar.AppBarLayout shopDetailAppbar;

  /**
   * Typed as plain View, so the lookup accepts whatever view class carries this id in the layout.
   */
  public final View shopDetailBlockingView;

  public final TextView shopDetailCategoriesHeadlineTv;

  public final TextView shopDetailCategoryTagsTv;

  public final TextView shopDetailCityTv;

  public final LinearLayout shopDetailContainerLl;

  public final com.google.android.material.appbar.CollapsingToolbarLayout shopDetailCtb;

  public final TextView shopDetailCustomerServiceHeadlineTv;

  public final Button shopDetailEmailBtn;

  public final TextView shopDetailHeadlineTv;

  public final ImageView shopDetailIv;

  public final ProgressBar shopDetailLoadingIndicatorPb;

  public final TextView shopDetailNameTv;

  public final TextView shopDetailOpeningHoursHeadlineTv;

  public final TextView shopDetailOpeningHoursSpecialTv;

  public final TextView shopDetailOpeningHoursWeekdaysTv;

  public final TextView shopDetailOpeningHoursWeekendsTv;

  public final TextView shopDetailOperatorAddressTv;

  public final TextView shopDetailOperatorNameTv;

  /**
   * Same object as root; bind fills it by casting the bound view itself instead of searching for a
   * child.
   */
  public final CoordinatorLayout coordinator;

  public final Button shopDetailRouteBtn;

  public final Button shopDetailSelectBtn;

  public final TextView shopDetailServiceHeadlineTv;

  public final LinearLayout shopDetailServiceLl;

  public final TextView shopDetailStreetTv;

  public final Button shopDetailTelephoneBtn;

  public final Toolbar shopDetailToolbar;

  /**
   * Only stores references and checks nothing itself, because bind has already rejected a null for
   * every looked-up view before calling it.
   */
  private ActivityShopDetailBinding(
      androidx.coordinatorlayout.widget.CoordinatorLayout root,
      ErrorBoxBinding errorBox,
      com.google.android.material.appbar.AppBarLayout shopDetailAppbar,
      View shopDetailBlockingView,
      TextView shopDetailCategoriesHeadlineTv,
      TextView shopDetailCategoryTagsTv,
      TextView shopDetailCityTv,
      LinearLayout shopDetailContainerLl,
      com.google.android.material.appbar.CollapsingToolbarLayout shopDetailCtb,
      TextView shopDetailCustomerServiceHeadlineTv,
      Button shopDetailEmailBtn,
      TextView shopDetailHeadlineTv,
      ImageView shopDetailIv,
      ProgressBar shopDetailLoadingIndicatorPb,
      TextView shopDetailNameTv,
      TextView shopDetailOpeningHoursHeadlineTv,
      TextView shopDetailOpeningHoursSpecialTv,
      TextView shopDetailOpeningHoursWeekdaysTv,
      TextView shopDetailOpeningHoursWeekendsTv,
      TextView shopDetailOperatorAddressTv,
      TextView shopDetailOperatorNameTv,
      CoordinatorLayout coordinator,
      Button shopDetailRouteBtn,
      Button shopDetailSelectBtn,
      TextView shopDetailServiceHeadlineTv,
      LinearLayout shopDetailServiceLl,
      TextView shopDetailStreetTv,
      Button shopDetailTelephoneBtn,
      Toolbar shopDetailToolbar) {
    this.root = root;
    this.errorBox = errorBox;
    this.shopDetailAppbar = shopDetailAppbar;
    this.shopDetailBlockingView = shopDetailBlockingView;
    this.shopDetailCategoriesHeadlineTv = shopDetailCategoriesHeadlineTv;
    this.shopDetailCategoryTagsTv = shopDetailCategoryTagsTv;
    this.shopDetailCityTv = shopDetailCityTv;
    this.shopDetailContainerLl = shopDetailContainerLl;
    this.shopDetailCtb = shopDetailCtb;
    this.shopDetailCustomerServiceHeadlineTv = shopDetailCustomerServiceHeadlineTv;
    this.shopDetailEmailBtn = shopDetailEmailBtn;
    this.shopDetailHeadlineTv = shopDetailHeadlineTv;
    this.shopDetailIv = shopDetailIv;
    this.shopDetailLoadingIndicatorPb = shopDetailLoadingIndicatorPb;
    this.shopDetailNameTv = shopDetailNameTv;
    this.shopDetailOpeningHoursHeadlineTv = shopDetailOpeningHoursHeadlineTv;
    this.shopDetailOpeningHoursSpecialTv = shopDetailOpeningHoursSpecialTv;
    this.shopDetailOpeningHoursWeekdaysTv = shopDetailOpeningHoursWeekdaysTv;
    this.shopDetailOpeningHoursWeekendsTv = shopDetailOpeningHoursWeekendsTv;
    this.shopDetailOperatorAddressTv = shopDetailOperatorAddressTv;
    this.shopDetailOperatorNameTv = shopDetailOperatorNameTv;
    this.coordinator = coordinator;
    this.shopDetailRouteBtn = shopDetailRouteBtn;
    this.shopDetailSelectBtn = shopDetailSelectBtn;
    this.shopDetailServiceHeadlineTv = shopDetailServiceHeadlineTv;
    this.shopDetailServiceLl = shopDetailServiceLl;
    this.shopDetailStreetTv = shopDetailStreetTv;
    this.shopDetailTelephoneBtn = shopDetailTelephoneBtn;
    this.shopDetailToolbar = shopDetailToolbar;
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached.
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static ActivityShopDetailBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root rather than the
    // parent; a given parent is only used to build layout params for the root, and attaching
    // happens below through addView.
    View view = inflater.inflate(R.layout.activity_shop_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(view);
    }
    // bind throws if the inflated tree lacks a required view; when attachToParent was true, the
    // view has already been added to the parent by then.
    return bind(view);
  }

  @NonNull
  public static ActivityShopDetailBinding bind(@NonNull View view) {
    int id;
    // breaking out leaves id at the first missing view
    missingId: {
      // The lookups run in a fixed order, so when several views are missing only the first one in
      // this sequence is reported; reordering them changes which id the error names.
      id = R.id.errorBox;
      View errorBox = ViewBindings.findChildViewById(view, id);
      if (errorBox == null) {
        break missingId;
      }
      // The nested binding is created as soon as its container is found, before the remaining
      // lookups, so any failure inside ErrorBoxBinding.bind surfaces ahead of checks for later
      // views.
      ErrorBoxBinding binding_errorBox = ErrorBoxBinding.bind(errorBox);

      id = R.id.shopDetailAppbar;
      // findChildViewById searches the descendants of view and has a generic return type, so
      // assigning it to a typed variable inserts a cast: a view of another class under this id
      // throws ClassCastException here instead of reaching the null check.
      com.google.android.material.appbar.AppBarLayout shopDetailAppbar = ViewBindings.findChildViewById(view, id);
      if (shopDetailAppbar == null) {
        break missingId;
      }

      id = R.id.shopDetailBlockingView;
      View shopDetailBlockingView = ViewBindings.findChildViewById(view, id);
      if (shopDetailBlockingView == null) {
        break missingId;
      }

      id = R.id.shopDetailCategoriesHeadlineTv;
      TextView shopDetailCategoriesHeadlineTv = ViewBindings.findChildViewById(view, id);
      if (shopDetailCategoriesHeadlineTv == null) {
        break missingId;
      }

      id = R.id.shopDetailCategoryTagsTv;
      TextView shopDetailCategoryTagsTv = ViewBindings.findChildViewById(view, id);
      if (shopDetailCategoryTagsTv == null) {
        break missingId;
      }

      id = R.id.shopDetailCityTv;
      TextView shopDetailCityTv = ViewBindings.findChildViewById(view, id);
      if (shopDetailCityTv == null) {
        break missingId;
      }

      id = R.id.shopDetailContainerLl;
      LinearLayout shopDetailContainerLl = ViewBindings.findChildViewById(view, id);
      if (shopDetailContainerLl == null) {
        break missingId;
      }

      id = R.id.shopDetailCtb;
      com.google.android.material.appbar.CollapsingToolbarLayout shopDetailCtb = ViewBindings.findChildViewById(view, id);
      if (shopDetailCtb == null) {
        break missingId;
      }

      id = R.id.shopDetailCustomerServiceHeadlineTv;
      TextView shopDetailCustomerServiceHeadlineTv = ViewBindings.findChildViewById(view, id);
      if (shopDetailCustomerServiceHeadlineTv == null) {
        break missingId;
      }

      id = R.id.shopDetailEmailBtn;
      Button shopDetailEmailBtn = ViewBindings.findChildViewById(view, id);
      if (shopDetailEmailBtn == null) {
        break missingId;
      }

      id = R.id.shopDetailHeadlineTv;
      TextView shopDetailHeadlineTv = ViewBindings.findChildViewById(view, id);
      if (shopDetailHeadlineTv == null) {
        break missingId;
      }

      id = R.id.shopDetailIv;
      ImageView shopDetailIv = ViewBindings.findChildViewById(view, id);
      if (shopDetailIv == null) {
        break missingId;
      }

      id = R.id.shopDetailLoadingIndicatorPb;
      ProgressBar shopDetailLoadingIndicatorPb = ViewBindings.findChildViewById(view, id);
      if (shopDetailLoadingIndicatorPb == null) {
        break missingId;
      }

      id = R.id.shopDetailNameTv;
      TextView shopDetailNameTv = ViewBindings.findChildViewById(view, id);
      if (shopDetailNameTv == null) {
        break missingId;
      }

      id = R.id.shopDetailOpeningHoursHeadlineTv;
      TextView shopDetailOpeningHoursHeadlineTv = ViewBindings.findChildViewById(view, id);
      if (shopDetailOpeningHoursHeadlineTv == null) {
        break missingId;
      }

      id = R.id.shopDetailOpeningHoursSpecialTv;
      TextView shopDetailOpeningHoursSpecialTv = ViewBindings.findChildViewById(view, id);
      if (shopDetailOpeningHoursSpecialTv == null) {
        break missingId;
      }

      id = R.id.shopDetailOpeningHoursWeekdaysTv;
      TextView shopDetailOpeningHoursWeekdaysTv = ViewBindings.findChildViewById(view, id);
      if (shopDetailOpeningHoursWeekdaysTv == null) {
        break missingId;
      }

      id = R.id.shopDetailOpeningHoursWeekendsTv;
      TextView shopDetailOpeningHoursWeekendsTv = ViewBindings.findChildViewById(view, id);
      if (shopDetailOpeningHoursWeekendsTv == null) {
        break missingId;
      }

      id = R.id.shopDetailOperatorAddressTv;
      TextView shopDetailOperatorAddressTv = ViewBindings.findChildViewById(view, id);
      if (shopDetailOperatorAddressTv == null) {
        break missingId;
      }

      id = R.id.shopDetailOperatorNameTv;
      TextView shopDetailOperatorNameTv = ViewBindings.findChildViewById(view, id);
      if (shopDetailOperatorNameTv == null) {
        break missingId;
      }

      // The root is cast, not searched for, and this cast sits between the lookups: a root that is
      // not a CoordinatorLayout throws ClassCastException here, after the earlier lookups
      // succeeded but before the later ones run.
      CoordinatorLayout coordinator = (CoordinatorLayout) view;

      id = R.id.shopDetailRouteBtn;
      Button shopDetailRouteBtn = ViewBindings.findChildViewById(view, id);
      if (shopDetailRouteBtn == null) {
        break missingId;
      }

      id = R.id.shopDetailSelectBtn;
      Button shopDetailSelectBtn = ViewBindings.findChildViewById(view, id);
      if (shopDetailSelectBtn == null) {
        break missingId;
      }

      id = R.id.shopDetailServiceHeadlineTv;
      TextView shopDetailServiceHeadlineTv = ViewBindings.findChildViewById(view, id);
      if (shopDetailServiceHeadlineTv == null) {
        break missingId;
      }

      id = R.id.shopDetailServiceLl;
      LinearLayout shopDetailServiceLl = ViewBindings.findChildViewById(view, id);
      if (shopDetailServiceLl == null) {
        break missingId;
      }

      id = R.id.shopDetailStreetTv;
      TextView shopDetailStreetTv = ViewBindings.findChildViewById(view, id);
      if (shopDetailStreetTv == null) {
        break missingId;
      }

      id = R.id.shopDetailTelephoneBtn;
      Button shopDetailTelephoneBtn = ViewBindings.findChildViewById(view, id);
      if (shopDetailTelephoneBtn == null) {
        break missingId;
      }

      id = R.id.shopDetailToolbar;
      Toolbar shopDetailToolbar = ViewBindings.findChildViewById(view, id);
      if (shopDetailToolbar == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the bound view is cast again for the root
      // argument, so root and coordinator end up as one object.
      return new ActivityShopDetailBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) view, binding_errorBox, shopDetailAppbar, shopDetailBlockingView, shopDetailCategoriesHeadlineTv, shopDetailCategoryTagsTv, shopDetailCityTv, shopDetailContainerLl, shopDetailCtb, shopDetailCustomerServiceHeadlineTv, shopDetailEmailBtn, shopDetailHeadlineTv, shopDetailIv, shopDetailLoadingIndicatorPb, shopDetailNameTv, shopDetailOpeningHoursHeadlineTv, shopDetailOpeningHoursSpecialTv, shopDetailOpeningHoursWeekdaysTv, shopDetailOpeningHoursWeekendsTv, shopDetailOperatorAddressTv, shopDetailOperatorNameTv, coordinator, shopDetailRouteBtn, shopDetailSelectBtn, shopDetailServiceHeadlineTv, shopDetailServiceLl, shopDetailStreetTv, shopDetailTelephoneBtn, shopDetailToolbar);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full
    // package:type/entry name, so the message names the layout id rather than a number.
    String missingId = view.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

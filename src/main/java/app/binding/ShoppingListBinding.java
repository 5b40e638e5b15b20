/*
 * Binds an already-inflated shopping list screen, exposing the app bar, two app bar content
 * variants, a bottom sheet with its card, expand arrow, search toolbar and list, plus the main
 * list. There is no inflate method, so the caller must supply a tree built elsewhere. Three
 * included sub-layouts are found here as container views and then handed to their own binding
 * classes' bind, so this object holds nested bindings rather than their individual views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import de.calrorix.meinbudni.R;

public final class ShoppingListBinding implements ViewBinding {
  /**
   * Same CoordinatorLayout object as coordinator.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ShoppingListAppBarDefaultBinding defaultContent;

  @NonNull
  public final ShoppingListAppBarScoBinding scoContent;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final MaterialCardView bottomSheetCard;

  @NonNull
  public final CommonCardArrowBinding expandArrow;

  @NonNull
  public final RecyclerView bottomSheetRecycler;

  @NonNull
  public final ToolbarSearchBinding toolbarSearch;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView shoppingListRecycler;

  private ShoppingListBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull ShoppingListAppBarDefaultBinding defaultContent,
      @NonNull ShoppingListAppBarScoBinding scoContent, @NonNull ConstraintLayout bottomSheet,
      @NonNull MaterialCardView bottomSheetCard, @NonNull CommonCardArrowBinding expandArrow,
      @NonNull RecyclerView bottomSheetRecycler, @NonNull ToolbarSearchBinding toolbarSearch,
      @NonNull CoordinatorLayout coordinator, @NonNull RecyclerView shoppingListRecycler) {
    this.root = root;
    this.appBar = appBar;
    this.defaultContent = defaultContent;
    this.scoContent = scoContent;
    this.bottomSheet = bottomSheet;
    this.bottomSheetCard = bottomSheetCard;
    this.expandArrow = expandArrow;
    this.bottomSheetRecycler = bottomSheetRecycler;
    this.toolbarSearch = toolbarSearch;
    this.coordinator = coordinator;
    this.shoppingListRecycler = shoppingListRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShoppingListBinding bind(@NonNull View rootView) {
    int id;
    // id names the view being searched at each step, so on break it identifies the first missing
    // one in this order: app bar, the two content containers, bottom sheet, card, arrow, sheet
    // list, search toolbar, main list.
    missingId: {
      id = R.id.shoppingListAppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.shoppingListAppBarDefaultContentCl;
      // view is a plain View reused for every included sub-layout. Only the container's presence
      // is checked here before it goes to the nested bind.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      // If a nested bind throws, that exception leaves this method directly and never reaches the
      // throw at the end.
      ShoppingListAppBarDefaultBinding defaultContent = ShoppingListAppBarDefaultBinding.bind(view);

      id = R.id.shoppingListAppBarScoContentCl;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      ShoppingListAppBarScoBinding scoContent = ShoppingListAppBarScoBinding.bind(view);

      id = R.id.shoppingListBottomSheetCl;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.shoppingListBottomSheetCv;
      MaterialCardView bottomSheetCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCard == null) {
        break missingId;
      }

      id = R.id.shoppingListBottomSheetExpandArrowCv;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      CommonCardArrowBinding expandArrow = CommonCardArrowBinding.bind(view);

      id = R.id.shoppingListBottomSheetRv;
      RecyclerView bottomSheetRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRecycler == null) {
        break missingId;
      }

      id = R.id.shoppingListBottomSheetToolbarSearchCl;
      view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      ToolbarSearchBinding toolbarSearch = ToolbarSearchBinding.bind(view);

      // The cast runs before the main list search, so a root of the wrong type fails here with
      // ClassCastException even when that list is present.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.shoppingListRv;
      RecyclerView shoppingListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListRecycler == null) {
        break missingId;
      }

      return new ShoppingListBinding(coordinator, appBar, defaultContent, scoContent, bottomSheet,
          bottomSheetCard, expandArrow, bottomSheetRecycler, toolbarSearch, coordinator,
          shoppingListRecycler);
    }
    // Reached only by break. The message carries the full resource name of the id left from the
    // failed step.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

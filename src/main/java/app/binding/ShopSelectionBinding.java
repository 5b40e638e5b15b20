/*
 * Binds an already inflated shop-selection tree, rooted at a CoordinatorLayout, to typed fields,
 * two of which wrap included layouts in their own binding classes. bind finds each required child
 * by id in a fixed order and throws naming the first one absent. For each included layout it
 * passes the found view straight to that layout's own bind, so an incomplete included layout stops
 * the whole binding before later ids here are looked up. The root view fills both root and
 * container.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.view.WindowInsetsFrameLayout;

public final class ShopSelectionBinding implements RootViewHolder {
  /**
   * Private root, returned by getRoot; the cast in bind throws ClassCastException if the tree's
   * root is not a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout root;

  /**
   * Included layout; its own binding checks its children, so a missing child there is thrown from
   * MyBelreniaShopCardBinding.bind and not from this class.
   */
  @NonNull
  public final MyBelreniaShopCardBinding itemCard;

  /**
   * Binding built by ErrorBinding.bind from the child found under R.id.loadingError.
   */
  @NonNull
  public final ErrorBinding loadingError;

  @NonNull
  public final Button commitButton;

  @NonNull
  public final MaterialCardView contentCard;

  @NonNull
  public final NestedScrollView contentScroll;

  /**
   * Same object as root: bind casts rootView itself instead of looking up a child, so this field
   * can never trigger the missing-view path.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final WindowInsetsFrameLayout mapContainer;

  private ShopSelectionBinding(@NonNull CoordinatorLayout root,
      @NonNull MyBelreniaShopCardBinding itemCard, @NonNull ErrorBinding loadingError,
      @NonNull Button commitButton, @NonNull MaterialCardView contentCard,
      @NonNull NestedScrollView contentScroll, @NonNull CoordinatorLayout container,
      @NonNull ImageView locationIcon, @NonNull WindowInsetsFrameLayout mapContainer) {
    this.root = root;
    this.itemCard = itemCard;
    this.loadingError = loadingError;
    this.commitButton = commitButton;
    this.contentCard = contentCard;
    this.contentScroll = contentScroll;
    this.container = container;
    this.locationIcon = locationIcon;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShopSelectionBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.itemMyBelreniaShopCard;
      View itemMyBelreniaShopCard = ViewBindings.findChildViewById(rootView, id);
      if (itemMyBelreniaShopCard == null) {
        break missingId;
      }
      // The included card is bound right after it is found, so an exception from its own bind ends
      // this method before loadingError and the later ids are checked.
      MyBelreniaShopCardBinding itemCard = MyBelreniaShopCardBinding.bind(itemMyBelreniaShopCard);

      id = R.id.loadingError;
      View loadingError = ViewBindings.findChildViewById(rootView, id);
      if (loadingError == null) {
        break missingId;
      }
      // As with the card, the nested bind runs immediately and can throw before the remaining
      // lookups.
      ErrorBinding loadingErrorBinding = ErrorBinding.bind(loadingError);

      id = R.id.shopSelectionCommitBt;
      Button commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.shopSelectionContentCv;
      MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.shopSelectionContentSv;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      // No lookup is needed here; the cast repeats the one in the return below.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.shopSelectionLocationIv;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.shopSelectionMapContainerFl;
      // Project view type; the generic lookup casts to WindowInsetsFrameLayout on this assignment.
      WindowInsetsFrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      return new ShopSelectionBinding((CoordinatorLayout) rootView, itemCard, loadingErrorBinding,
          commitButton, contentCard, contentScroll, container, locationIcon, mapContainer);
    }
    // Reports the missing id by resource name. If both loadingError and shopSelectionLocationIv
    // were absent, only loadingError is named, because its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

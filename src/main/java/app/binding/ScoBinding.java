/*
 * Binds the activity_sco layout rooted in a CoordinatorLayout: a click area view, a bottom sheet
 * container and card, a scanner container and a nested checkout bar binding. inflate inflates the
 * layout and passes its root to bind, which finds each view in a fixed order and throws on the
 * first one missing, naming its resource id. The checkout bar is found as a plain View and then
 * handed to ScoCheckoutBarBinding.bind, so this class exposes that sub-binding rather than the
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.card.MaterialCardView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ScoBinding implements RootViewHolder {
  private final CoordinatorLayout rootView;

  public final View expandClickArea;

  public final FrameLayout bottomSheetContainer;

  public final MaterialCardView bottomSheetCard;

  /**
   * Built from the view with id scoCheckoutBarCl; any exception thrown by
   * ScoCheckoutBarBinding.bind leaves this bind without a result.
   */
  public final ScoCheckoutBarBinding checkoutBar;

  public final FrameLayout scannerContainer;

  private ScoBinding(CoordinatorLayout rootView, View expandClickArea,
      FrameLayout bottomSheetContainer, MaterialCardView bottomSheetCard,
      ScoCheckoutBarBinding checkoutBar, FrameLayout scannerContainer) {
    this.rootView = rootView;
    this.expandClickArea = expandClickArea;
    this.bottomSheetContainer = bottomSheetContainer;
    this.bottomSheetCard = bottomSheetCard;
    this.checkoutBar = checkoutBar;
    this.scannerContainer = scannerContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sco, parent, false);
    // The root is added only when asked, after inflating with attachToRoot false; a true flag with
    // a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.scoBottomSheetClickToExpandV;
      View expandClickArea = ViewBindings.findChildViewById(rootView, id);
      if (expandClickArea == null) {
        break missingId;
      }

      id = R.id.scoBottomSheetContainerFl;
      FrameLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.scoBottomSheetCv;
      MaterialCardView bottomSheetCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCard == null) {
        break missingId;
      }

      id = R.id.scoCheckoutBarCl;
      View checkoutBar = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBar == null) {
        break missingId;
      }
      // The child binding is made before the scanner container is looked up, so a failure inside
      // it surfaces even when scoScannerContainerFl is also missing.
      ScoCheckoutBarBinding binding_checkoutBar = ScoCheckoutBarBinding.bind(checkoutBar);

      id = R.id.scoScannerContainerFl;
      FrameLayout scannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (scannerContainer == null) {
        break missingId;
      }

      // The root cast comes last, so missing children are reported before a root of another type
      // throws ClassCastException.
      return new ScoBinding((CoordinatorLayout) rootView, expandClickArea, bottomSheetContainer,
          bottomSheetCard, binding_checkoutBar, scannerContainer);
    }
    // If the bottom sheet card is absent, id is still scoBottomSheetCv, the last two lookups never
    // run, and the message carries that id's full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

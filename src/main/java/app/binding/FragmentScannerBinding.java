/*
 * Binds the scanner layout to typed fields from a view the caller has already inflated; no inflate
 * method is offered, so bind is the only entry point. bind walks thirteen child ids in a fixed
 * order, nesting one null check per lookup, and builds the binding only after every lookup
 * succeeds. The first child is an included card whose views are bound by CommonCardArrowBinding
 * before any other lookup. The root must be a CoordinatorLayout, which getRoot returns.
 */
package app.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class FragmentScannerBinding implements RootViewHolder {
  private final CoordinatorLayout root;

  /**
   * Holds the binding of the included card view, not the view itself; its inner views come from
   * CommonCardArrowBinding.
   */
  public final CommonCardArrowBinding commonCardArrow;

  public final Button actionButton;

  public final ConstraintLayout bottomSheetLayout;

  public final MaterialCardView bottomSheetCard;

  public final RecyclerView bottomSheetRecycler;

  public final SurfaceView cameraSurface;

  /**
   * A ConstraintLayout child looked up by id; the CoordinatorLayout root is reached through
   * getRoot instead.
   */
  public final ConstraintLayout coordinatorLayout;

  public final MaterialCardView descriptionCard;

  public final TextView descriptionHeadline;

  public final TextView descriptionSubline;

  /**
   * Typed as plain View, so bind performs no cast on it and accepts any view class with that id.
   */
  public final View markView;

  public final ProgressBar progressBar;

  public final Toolbar toolbar;

  private FragmentScannerBinding(CoordinatorLayout root, CommonCardArrowBinding commonCardArrow,
      Button actionButton, ConstraintLayout bottomSheetLayout,
      MaterialCardView bottomSheetCard, RecyclerView bottomSheetRecycler, SurfaceView cameraSurface,
      ConstraintLayout coordinatorLayout, MaterialCardView descriptionCard,
      TextView descriptionHeadline, TextView descriptionSubline, View markView,
      ProgressBar progressBar, Toolbar toolbar) {
    this.root = root;
    this.commonCardArrow = commonCardArrow;
    this.actionButton = actionButton;
    this.bottomSheetLayout = bottomSheetLayout;
    this.bottomSheetCard = bottomSheetCard;
    this.bottomSheetRecycler = bottomSheetRecycler;
    this.cameraSurface = cameraSurface;
    this.coordinatorLayout = coordinatorLayout;
    this.descriptionCard = descriptionCard;
    this.descriptionHeadline = descriptionHeadline;
    this.descriptionSubline = descriptionSubline;
    this.markView = markView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Requires view to be the inflated scanner root. Each found child is cast to its field type, so
   * an id on a view of another class throws ClassCastException rather than the
   * NullPointerException used for missing ids.
   */
  public static FragmentScannerBinding bind(View view) {
    int i;
    i = R.id.fragmentScannerCommonCardArrow;
    View commonCardArrow = ViewBindings.findChildViewById(view, i);
    if (commonCardArrow != null) {
      // Bound as soon as the include is found, so a failure inside the nested binding surfaces
      // before any later child of this layout is checked.
      CommonCardArrowBinding binding_commonCardArrow = CommonCardArrowBinding.bind(commonCardArrow);
      i = R.id.scannerActionBtn;
      Button actionButton = (Button) ViewBindings.findChildViewById(view, i);
      if (actionButton != null) {
        i = R.id.scannerBottomSheetCl;
        ConstraintLayout bottomSheetLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (bottomSheetLayout != null) {
          i = R.id.scannerBottomSheetCv;
          MaterialCardView bottomSheetCard = (MaterialCardView) ViewBindings.findChildViewById(view, i);
          if (bottomSheetCard != null) {
            i = R.id.scannerBottomSheetRv;
            RecyclerView bottomSheetRecycler = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (bottomSheetRecycler != null) {
              i = R.id.scannerCameraSurfaceView;
              SurfaceView cameraSurface = (SurfaceView) ViewBindings.findChildViewById(view, i);
              if (cameraSurface != null) {
                // i is reassigned before each lookup. If this one fails, the message names
                // scannerCoordinator even though every earlier child was present.
                i = R.id.scannerCoordinator;
                ConstraintLayout coordinatorLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (coordinatorLayout != null) {
                  i = R.id.scannerDescriptionCv;
                  MaterialCardView descriptionCard = (MaterialCardView) ViewBindings.findChildViewById(view, i);
                  if (descriptionCard != null) {
                    i = R.id.scannerDescriptionHeadlineTv;
                    TextView descriptionHeadline = (TextView) ViewBindings.findChildViewById(view, i);
                    if (descriptionHeadline != null) {
                      i = R.id.scannerDescriptionSublineTv;
                      TextView descriptionSubline = (TextView) ViewBindings.findChildViewById(view, i);
                      if (descriptionSubline != null) {
                        i = R.id.scannerMarkV;
                        View markView = ViewBindings.findChildViewById(view, i);
                        if (markView != null) {
                          i = R.id.scannerProgressPb;
                          ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                          if (progressBar != null) {
                            i = R.id.scannerToolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                            if (toolbar != null) {
                              // All thirteen views are non-null here. The root is cast last, so a
                              // wrong root type fails only after every child was found.
                              return new FragmentScannerBinding((CoordinatorLayout) view, binding_commonCardArrow, actionButton, bottomSheetLayout, bottomSheetCard, bottomSheetRecycler, cameraSurface, coordinatorLayout, descriptionCard, descriptionHeadline, descriptionSubline, markView, progressBar, toolbar);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName turns the integer id left in i
    // into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}

/*
 * Binds a filter sheet layout whose root is a CoordinatorLayout holding an app bar, title, close
 * and reset labels, two cards, a container frame, a content layout and two buttons. bind looks up
 * each child by ID in a fixed order and throws with the resource name of the first one not found.
 * The coordinator field is not looked up: it is the root cast to CoordinatorLayout, so it and root
 * are the same object. containerFl is exposed as an empty frame for content supplied elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class SyvoLiaFilterBinding implements RootViewHolder {

    private final CoordinatorLayout root;
    public final AppBarLayout appBar;
    /**
     * Same instance as root, kept as its own field so callers can reach the coordinator by name.
     */
    public final CoordinatorLayout coordinator;
    public final TextView closeTv;
    /**
     * Only the frame is bound; whatever is placed inside it is not part of this binding.
     */
    public final FrameLayout containerFl;
    public final ConstraintLayout contentCl;
    public final MaterialCardView cardView;
    public final TextView resetTv;
    public final MaterialCardView searchCv;
    public final Button showProductsBtn;
    public final Button showResultBtn;
    public final TextView titleTv;

    private SyvoLiaFilterBinding(
        CoordinatorLayout root,
        AppBarLayout appBar,
        CoordinatorLayout coordinator,
        TextView closeTv,
        FrameLayout containerFl,
        ConstraintLayout contentCl,
        MaterialCardView cardView,
        TextView resetTv,
        MaterialCardView searchCv,
        Button showProductsBtn,
        Button showResultBtn,
        TextView titleTv
    ) {
        this.root = root;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.closeTv = closeTv;
        this.containerFl = containerFl;
        this.contentCl = contentCl;
        this.cardView = cardView;
        this.resetTv = resetTv;
        this.searchCv = searchCv;
        this.showProductsBtn = showProductsBtn;
        this.showResultBtn = showResultBtn;
        this.titleTv = titleTv;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * The root must be a CoordinatorLayout containing every listed ID. A child with the wrong type
     * fails at its cast with ClassCastException instead of the missing-view message.
     */
    public static SyvoLiaFilterBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it on the failing view. If the reset
        // label is missing, for example, id is R.id.syvoLiaFilterResetTv and the message names
        // that resource.
        missingId: {
            id = R.id.syvoLiaFilterAppbar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // The root is taken by cast because ViewBindings.findChildViewById searches the root's
            // children and would not return the root itself.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.syvoLiaFilterCloseTv;
            TextView closeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (closeTv == null) {
                break missingId;
            }

            id = R.id.syvoLiaFilterContainerFl;
            FrameLayout containerFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerFl == null) {
                break missingId;
            }

            id = R.id.syvoLiaFilterContentCl;
            ConstraintLayout contentCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentCl == null) {
                break missingId;
            }

            id = R.id.syvoLiaFilterCv;
            MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.syvoLiaFilterResetTv;
            TextView resetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resetTv == null) {
                break missingId;
            }

            id = R.id.syvoLiaFilterSearchCv;
            MaterialCardView searchCv = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (searchCv == null) {
                break missingId;
            }

            id = R.id.syvoLiaFilterShowProductsBtn;
            Button showProductsBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (showProductsBtn == null) {
                break missingId;
            }

            id = R.id.syvoLiaFilterShowResultBtn;
            Button showResultBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (showResultBtn == null) {
                break missingId;
            }

            id = R.id.syvoLiaFilterTitleTv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // coordinator is passed for both the root and coordinator parameters, so the two
            // fields end up holding the same view.
            return new SyvoLiaFilterBinding(coordinator, appBar, coordinator, closeTv, containerFl, contentCl, cardView, resetTv, searchCv, showProductsBtn, showResultBtn, titleTv);
        }
        // Reached only by a break, with id still set to the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

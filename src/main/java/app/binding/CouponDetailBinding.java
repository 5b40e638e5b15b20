/*
 * Wraps an inflated coupon detail view tree. bind looks up each required child by id in a fixed
 * order and passes all of them to the private constructor. If a child is absent, bind throws a
 * NullPointerException that names the first absent id. The object only holds the references it
 * received, so views swapped into the hierarchy later are not reflected. Callers inflate the
 * layout themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * Typed access to the views of one layout.
 * <p>
 * {@link #getRoot()} returns the layout's root view; the public fields hold its views.
 */
public final class CouponDetailBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind. It is kept private behind getRoot, which
     * returns it typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Like every public field here, it is final and set once, so it keeps pointing at the view
     * found during bind.
     */
    @NonNull
    public final ToggleButton activateButton;

    @NonNull
    public final TextView conditionText;

    @NonNull
    public final AppBarLayout couponDetailAppBar;

    @NonNull
    public final CoordinatorLayout couponDetailCoordinator;

    @NonNull
    public final CollapsingToolbarLayout couponDetailCollapsingToolbar;

    @NonNull
    public final ImageView couponImage;

    @NonNull
    public final TextView disclaimerText;

    @NonNull
    public final TextView eansText;

    @NonNull
    public final TextView faceValueText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView validUntilText;

    /**
     * Only bind calls this, and only after every lookup returned non-null. Arguments are matched
     * by position, and six of them are TextViews. Swapping two of them would still compile but
     * would attach fields to the wrong views.
     */
    private CouponDetailBinding(@NonNull FrameLayout rootLayout, @NonNull ToggleButton activateButton,
            @NonNull TextView conditionText, @NonNull AppBarLayout couponDetailAppBar,
            @NonNull CoordinatorLayout couponDetailCoordinator,
            @NonNull CollapsingToolbarLayout couponDetailCollapsingToolbar,
            @NonNull ImageView couponImage, @NonNull TextView disclaimerText,
            @NonNull TextView eansText, @NonNull TextView faceValueText,
            @NonNull TextView nameText, @NonNull Toolbar toolbar,
            @NonNull TextView validUntilText) {
        this.rootLayout = rootLayout;
        this.activateButton = activateButton;
        this.conditionText = conditionText;
        this.couponDetailAppBar = couponDetailAppBar;
        this.couponDetailCoordinator = couponDetailCoordinator;
        this.couponDetailCollapsingToolbar = couponDetailCollapsingToolbar;
        this.couponImage = couponImage;
        this.disclaimerText = disclaimerText;
        this.eansText = eansText;
        this.faceValueText = faceValueText;
        this.nameText = nameText;
        this.toolbar = toolbar;
        this.validUntilText = validUntilText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each id is searched with ViewBindings.findChildViewById, which looks beneath rootView's
     * direct children and not at rootView itself. A root that is not a ViewGroup therefore fails
     * on the first id. Example: if conditionTv is absent, activateBtn is found first. id is then
     * set to R.id.conditionTv, that lookup returns null, and the exception names conditionTv.
     */
    @NonNull
    public static CouponDetailBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id still in "id" for the error message.
        int id;
        missingId: {
            id = R.id.activateBtn;
            ToggleButton activateButton = ViewBindings.findChildViewById(rootView, id);
            if (activateButton == null) {
                break missingId;
            }

            id = R.id.conditionTv;
            TextView conditionText = ViewBindings.findChildViewById(rootView, id);
            if (conditionText == null) {
                break missingId;
            }

            id = R.id.couponDetailAb;
            AppBarLayout couponDetailAppBar = ViewBindings.findChildViewById(rootView, id);
            if (couponDetailAppBar == null) {
                break missingId;
            }

            id = R.id.couponDetailCl;
            CoordinatorLayout couponDetailCoordinator = ViewBindings.findChildViewById(rootView, id);
            if (couponDetailCoordinator == null) {
                break missingId;
            }

            id = R.id.couponDetailCollapsingToolbar;
            CollapsingToolbarLayout couponDetailCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (couponDetailCollapsingToolbar == null) {
                break missingId;
            }

            id = R.id.couponImageIv;
            ImageView couponImage = ViewBindings.findChildViewById(rootView, id);
            if (couponImage == null) {
                break missingId;
            }

            id = R.id.disclaimerTv;
            TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
            if (disclaimerText == null) {
                break missingId;
            }

            id = R.id.eansTv;
            TextView eansText = ViewBindings.findChildViewById(rootView, id);
            if (eansText == null) {
                break missingId;
            }

            id = R.id.faceValueTv;
            TextView faceValueText = ViewBindings.findChildViewById(rootView, id);
            if (faceValueText == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.validUntilTv;
            TextView validUntilText = ViewBindings.findChildViewById(rootView, id);
            if (validUntilText == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after every lookup has succeeded. A root of another
            // type therefore throws ClassCastException instead of the missing-view error.
            return new CouponDetailBinding((FrameLayout) rootView, activateButton, conditionText,
                    couponDetailAppBar, couponDetailCoordinator, couponDetailCollapsingToolbar,
                    couponImage, disclaimerText, eansText, faceValueText, nameText, toolbar,
                    validUntilText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // The exception is a NullPointerException even though nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

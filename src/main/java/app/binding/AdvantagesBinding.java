/*
 * Holds typed references to the views of a collapsing-toolbar layout whose root is a
 * CoordinatorLayout, so callers reach them without repeated lookups. The static bind method looks
 * up twelve child views by resource ID in a fixed order. It stops at the first one not found and
 * throws; otherwise it casts the root and passes everything to the private constructor. The
 * resulting object is immutable, and getRoot hands back the CoordinatorLayout that bind was given.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * ViewBinding class for a layout
 */
public final class AdvantagesBinding implements RootViewHolder {
    /**
     * Top-level view the child lookups ran against; reachable only through getRoot, whose return
     * type here is CoordinatorLayout so callers need no cast.
     */
    @NonNull
    private final CoordinatorLayout root;

    /**
     * View with ID R.id.advantagesAppbar
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * View with ID R.id.advantagesCtb
     */
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * View with ID R.id.advantagesDescriptionTitleTv
     */
    @NonNull
    public final TextView descriptionTitleTv;

    /**
     * View with ID R.id.advantagesHeadlineTv
     */
    @NonNull
    public final TextView headlineTv;

    /**
     * View with ID R.id.advantagesIv
     */
    @NonNull
    public final ImageView iv;

    /**
     * View with ID R.id.advantagesRegisterBtn
     */
    @NonNull
    public final Button registerBtn;

    /**
     * View with ID R.id.advantagesRegisterContainerCv
     */
    @NonNull
    public final MaterialCardView registerContainerCv;

    /**
     * View with ID R.id.advantagesRegisterHeadlineTv
     */
    @NonNull
    public final TextView registerHeadlineTv;

    /**
     * View with ID R.id.advantagesRv
     */
    @NonNull
    public final RecyclerView rv;

    /**
     * View with ID R.id.advantagesTitleTv
     */
    @NonNull
    public final TextView titleTv;

    /**
     * View with ID R.id.advantagesToolbar
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * View with ID R.id.mycontainer
     */
    @NonNull
    public final LinearLayout container;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found and is non-null; the constructor only stores references and checks nothing itself.
     */
    private AdvantagesBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull TextView descriptionTitleTv, @NonNull TextView headlineTv,
            @NonNull ImageView iv, @NonNull Button registerBtn,
            @NonNull MaterialCardView registerContainerCv,
            @NonNull TextView registerHeadlineTv, @NonNull RecyclerView rv,
            @NonNull TextView titleTv, @NonNull Toolbar toolbar,
            @NonNull LinearLayout container) {
        this.root = root;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.descriptionTitleTv = descriptionTitleTv;
        this.headlineTv = headlineTv;
        this.iv = iv;
        this.registerBtn = registerBtn;
        this.registerContainerCv = registerContainerCv;
        this.registerHeadlineTv = registerHeadlineTv;
        this.rv = rv;
        this.titleTv = titleTv;
        this.toolbar = toolbar;
        this.container = container;
    }

    /**
     * Returns the same CoordinatorLayout object that bind cast from its argument.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Precondition: rootView must already be inflated from the matching layout and must itself be
     * a CoordinatorLayout, or the cast at the return throws ClassCastException. Lookups run in
     * declaration order and the first missing ID aborts the rest.
     */
    @NonNull
    public static AdvantagesBinding bind(@NonNull View rootView) {
        // Shared by all lookups so that after a break it still holds the ID that failed, which the
        // throw after the block reports.
        int id;

        // Labeled block used as a single exit: every failed lookup breaks out to the one throw
        // below, while full success returns from inside and never reaches it.
        missingId:
        {
            id = R.id.advantagesAppbar;
            // findChildViewById returns null rather than throwing when no view has the ID, which
            // each null check here relies on; the cast assumes the layout declares this ID on an
            // AppBarLayout.
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.advantagesCtb;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.advantagesDescriptionTitleTv;
            TextView descriptionTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionTitleTv == null) {
                break missingId;
            }

            id = R.id.advantagesHeadlineTv;
            TextView headlineTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headlineTv == null) {
                break missingId;
            }

            id = R.id.advantagesIv;
            ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.advantagesRegisterBtn;
            Button registerBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (registerBtn == null) {
                break missingId;
            }

            id = R.id.advantagesRegisterContainerCv;
            MaterialCardView registerContainerCv = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (registerContainerCv == null) {
                break missingId;
            }

            id = R.id.advantagesRegisterHeadlineTv;
            TextView registerHeadlineTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (registerHeadlineTv == null) {
                break missingId;
            }

            id = R.id.advantagesRv;
            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.advantagesTitleTv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.advantagesToolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.mycontainer;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The root cast happens only after all twelve children were found, so a wrong root
            // type shows up as ClassCastException only when the layout is otherwise complete.
            return new AdvantagesBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
                    descriptionTitleTv, headlineTv, iv, registerBtn, registerContainerCv,
                    registerHeadlineTv, rv, titleTv, toolbar, container);
        }

        // Reached only via break; getResourceName turns the failing integer ID into its readable
        // resource name, e.g. a missing toolbar gives a message ending in id/advantagesToolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

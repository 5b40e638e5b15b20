/*
 * Holds typed references to the views of a CoordinatorLayout-rooted screen with a collapsing
 * toolbar, a header image, texts and two buttons. bind looks up ten child views by ID in a fixed
 * order inside a labeled block and throws on the first missing one. The root is exposed twice,
 * through getRoot and the public coordinator field, both pointing at the same object. Instances
 * are immutable and only bind creates them.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * ViewBinding class for a layout
 */
public final class WelcomeBinding implements RootViewHolder {
    /**
     * Same object as the coordinator field; this one backs getRoot.
     */
    @NonNull
    private final CoordinatorLayout root;

    /**
     * View with ID R.id.welcomeAppBar
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * View with ID R.id.welcomeCollapsingToolbar
     */
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * The root view itself
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * View with ID R.id.welcomeHeaderIv
     */
    @NonNull
    public final ImageView headerIv;

    /**
     * View with ID R.id.welcomeHeadlineTv
     */
    @NonNull
    public final TextView headlineTv;

    /**
     * View with ID R.id.welcomeMailOrCardBtn
     */
    @NonNull
    public final Button mailOrCardBtn;

    /**
     * View with ID R.id.welcomeRegisterTv
     */
    @NonNull
    public final TextView registerTv;

    /**
     * View with ID R.id.welcomeScanBtn
     */
    @NonNull
    public final Button scanBtn;

    /**
     * View with ID R.id.welcomeSkipTv
     */
    @NonNull
    public final TextView skipTv;

    /**
     * View with ID R.id.welcomeSublineTv
     */
    @NonNull
    public final TextView sublineTv;

    /**
     * View with ID R.id.welcomeToolbar
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * root and coordinator are separate parameters, but bind passes the same view for both, so the
     * two fields never differ.
     */
    private WelcomeBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull CoordinatorLayout coordinator, @NonNull ImageView headerIv,
            @NonNull TextView headlineTv, @NonNull Button mailOrCardBtn,
            @NonNull TextView registerTv, @NonNull Button scanBtn, @NonNull TextView skipTv,
            @NonNull TextView sublineTv, @NonNull Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.headerIv = headerIv;
        this.headlineTv = headlineTv;
        this.mailOrCardBtn = mailOrCardBtn;
        this.registerTv = registerTv;
        this.scanBtn = scanBtn;
        this.skipTv = skipTv;
        this.sublineTv = sublineTv;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * rootView must be the CoordinatorLayout inflated from the matching layout; the cast midway
     * through throws ClassCastException for any other type, but only once the first two lookups
     * have passed.
     */
    @NonNull
    public static WelcomeBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress so the throw after the block can report which one
        // was missing.
        int id;

        // Every failed lookup breaks to the single throw below; success returns from inside, so
        // the throw is not reached then.
        missingId:
        {
            id = R.id.welcomeAppBar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.welcomeCollapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // Taken from rootView directly with no lookup, since the coordinator is the root
            // itself, so no ID or null check is involved.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.welcomeHeaderIv;
            ImageView headerIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headerIv == null) {
                break missingId;
            }

            id = R.id.welcomeHeadlineTv;
            TextView headlineTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headlineTv == null) {
                break missingId;
            }

            id = R.id.welcomeMailOrCardBtn;
            Button mailOrCardBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (mailOrCardBtn == null) {
                break missingId;
            }

            id = R.id.welcomeRegisterTv;
            TextView registerTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (registerTv == null) {
                break missingId;
            }

            id = R.id.welcomeScanBtn;
            Button scanBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (scanBtn == null) {
                break missingId;
            }

            id = R.id.welcomeSkipTv;
            TextView skipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (skipTv == null) {
                break missingId;
            }

            id = R.id.welcomeSublineTv;
            TextView sublineTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sublineTv == null) {
                break missingId;
            }

            id = R.id.welcomeToolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // coordinator is passed twice, as root and as the coordinator field, which is how both
            // end up as one object.
            return new WelcomeBinding(coordinator, appBar, collapsingToolbar, coordinator, headerIv,
                    headlineTv, mailOrCardBtn, registerTv, scanBtn, skipTv, sublineTv, toolbar);
        }

        // E.g. when the skip text is missing, id still equals R.id.welcomeSkipTv, so the message
        // ends with id/welcomeSkipTv.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

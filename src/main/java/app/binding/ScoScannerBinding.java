/*
 * Binds the scanner screen: a ConstraintLayout root with a camera SurfaceView, a marker view, a
 * notice text, a manual-entry button and a toolbar. Only bind is provided, so the caller supplies
 * an already inflated view tree. bind looks up the five children in a fixed order and throws on
 * the first one missing, naming its ID.
 */
package app.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class ScoScannerBinding implements RootViewHolder {
    @NonNull
    private final ConstraintLayout root;

    /**
     * The binding only holds this reference; it does nothing with the surface's lifecycle.
     */
    @NonNull
    public final SurfaceView cameraSurface;

    @NonNull
    public final Button manualEntryButton;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View markView;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private; bind creates instances only after all five lookups succeed.
     */
    private ScoScannerBinding(
        @NonNull ConstraintLayout root,
        @NonNull SurfaceView cameraSurface,
        @NonNull Button manualEntryButton,
        @NonNull View markView,
        @NonNull TextView noticeText,
        @NonNull Toolbar toolbar
    ) {
        this.root = root;
        this.cameraSurface = cameraSurface;
        this.manualEntryButton = manualEntryButton;
        this.markView = markView;
        this.noticeText = noticeText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ScoScannerBinding bind(@NonNull View rootView) {
        // viewId tracks each step. For example, with the surface, button and marker found but no
        // scoScannerNoticeTv, the message names that ID and the toolbar lookup never runs.
        int viewId = R.id.scoScannerCameraSurfaceView;
        SurfaceView cameraSurface = ViewBindings.findChildViewById(rootView, viewId);
        if (cameraSurface != null) {
            viewId = R.id.scoScannerManualEntryBtn;
            Button manualEntryButton = ViewBindings.findChildViewById(rootView, viewId);
            if (manualEntryButton != null) {
                viewId = R.id.scoScannerMarkV;
                View markView = ViewBindings.findChildViewById(rootView, viewId);
                if (markView != null) {
                    viewId = R.id.scoScannerNoticeTv;
                    TextView noticeText = ViewBindings.findChildViewById(rootView, viewId);
                    if (noticeText != null) {
                        viewId = R.id.scoScannerToolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, viewId);
                        if (toolbar != null) {
                            // The cast throws ClassCastException if the root is not a
                            // ConstraintLayout.
                            return new ScoScannerBinding(
                                (ConstraintLayout) rootView,
                                cameraSurface,
                                manualEntryButton,
                                markView,
                                noticeText,
                                toolbar
                            );
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with viewId holding that lookup's ID.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a MaterialCardView-rooted layout to its single arrow ImageView: bind looks the image up
 * once by ID, throws NullPointerException naming the ID if it is absent, and otherwise wraps card
 * and image in an immutable holder whose getRoot returns the card.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * ViewBinding class for a layout
 */
public final class CommonCardArrowBinding implements RootViewHolder {
    @NonNull
    private final MaterialCardView root;

    /**
     * View with ID R.id.commonCardArrowIv
     */
    @NonNull
    public final ImageView arrowIv;

    private CommonCardArrowBinding(@NonNull MaterialCardView root, @NonNull ImageView arrowIv) {
        this.root = root;
        this.arrowIv = arrowIv;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static CommonCardArrowBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.commonCardArrowIv;
        ImageView arrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (arrowIv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if rootView is not a MaterialCardView; the lookup above has
        // already succeeded by then.
        return new CommonCardArrowBinding((MaterialCardView) rootView, arrowIv);
    }
}

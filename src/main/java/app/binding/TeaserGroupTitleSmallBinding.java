/*
 * Binds a small teaser group header: a ConstraintLayout root with an info icon and a title text.
 * inflate creates the header from its layout and passes it to bind. bind finds the icon, then the
 * title, and throws an exception naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

/**
 * View binding for layout {@code R.layout.teaser_group_title_small}.
 */
public final class TeaserGroupTitleSmallBinding implements RootViewHolder {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final TextView titleText;

    /**
     * Private; instances come only from bind.
     */
    private TeaserGroupTitleSmallBinding(
        @NonNull ConstraintLayout root,
        @NonNull ImageView infoIcon,
        @NonNull TextView titleText
    ) {
        this.root = root;
        this.infoIcon = infoIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TeaserGroupTitleSmallBinding bind(@NonNull View rootView) {
        // If the info icon exists but teaserGroupTitleSmallTv does not, viewId holds the title ID
        // when the chain stops, so the message names the title.
        int viewId = R.id.teaserGroupTitleSmallInfoIv;
        ImageView infoIcon = ViewBindings.findChildViewById(rootView, viewId);
        if (infoIcon != null) {
            viewId = R.id.teaserGroupTitleSmallTv;
            TextView titleText = ViewBindings.findChildViewById(rootView, viewId);
            if (titleText != null) {
                // The cast throws ClassCastException if the root is not a ConstraintLayout.
                return new TeaserGroupTitleSmallBinding((ConstraintLayout) rootView, infoIcon, titleText);
            }
        }
        // getResourceName gives the readable resource name of the missing ID.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TeaserGroupTitleSmallBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated detached so the parent only gives layout parameters. When attachToParent is
        // true the explicit addView needs a non-null parent.
        View rootView = inflater.inflate(R.layout.teaser_group_title_small, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}

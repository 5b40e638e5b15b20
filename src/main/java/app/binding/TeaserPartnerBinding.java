/*
 * Binds a partner teaser card: a MaterialCardView root with a partner icon, a title, a benefit
 * text and a divider view. inflate creates the card and passes it to bind. bind looks up the four
 * children in a fixed order and throws an exception naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

/**
 * View binding for layout {@code R.layout.teaser_partner}.
 */
public final class TeaserPartnerBinding implements RootViewHolder {
    @NonNull
    private final MaterialCardView root;

    @NonNull
    public final TextView benefitText;

    /**
     * Typed as a plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView partnerIcon;

    @NonNull
    public final TextView titleText;

    /**
     * Private; only bind creates instances, after all four children were found.
     */
    private TeaserPartnerBinding(
        @NonNull MaterialCardView root,
        @NonNull TextView benefitText,
        @NonNull View dividerView,
        @NonNull ImageView partnerIcon,
        @NonNull TextView titleText
    ) {
        this.root = root;
        this.benefitText = benefitText;
        this.dividerView = dividerView;
        this.partnerIcon = partnerIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static TeaserPartnerBinding bind(@NonNull View rootView) {
        // Order is benefit text, divider, icon, title. With the first three present but
        // teaserPartnerTitleTv absent, viewId holds that ID and the message names it.
        int viewId = R.id.teaserPartnerBenefitTv;
        TextView benefitText = ViewBindings.findChildViewById(rootView, viewId);
        if (benefitText != null) {
            viewId = R.id.teaserPartnerDividerV;
            View dividerView = ViewBindings.findChildViewById(rootView, viewId);
            if (dividerView != null) {
                viewId = R.id.teaserPartnerIv;
                ImageView partnerIcon = ViewBindings.findChildViewById(rootView, viewId);
                if (partnerIcon != null) {
                    viewId = R.id.teaserPartnerTitleTv;
                    TextView titleText = ViewBindings.findChildViewById(rootView, viewId);
                    if (titleText != null) {
                        // The cast throws ClassCastException if the root is not a
                        // MaterialCardView.
                        return new TeaserPartnerBinding(
                            (MaterialCardView) rootView,
                            benefitText,
                            dividerView,
                            partnerIcon,
                            titleText
                        );
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored ID into a
        // readable name.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TeaserPartnerBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated with attachToParent false so the parent only supplies layout parameters. The
        // explicit addView below needs a non-null parent whenever attachToParent is true.
        View rootView = inflater.inflate(R.layout.teaser_partner, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}

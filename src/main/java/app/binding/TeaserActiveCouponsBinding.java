/*
 * Binds a teaser card whose MaterialCardView root holds a single text label. bind throws with the
 * label's resource name if it is not found. inflate creates the card from
 * R.layout.teaser_active_coupons and then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class TeaserActiveCouponsBinding implements RootViewHolder {

    private final MaterialCardView root;
    public final TextView textTv;

    private TeaserActiveCouponsBinding(MaterialCardView root, TextView textTv) {
        this.root = root;
        this.textTv = textTv;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * Precondition: rootView is a MaterialCardView with a TextView child of that ID. A root of any
     * other type fails at the cast in the return line.
     */
    public static TeaserActiveCouponsBinding bind(View rootView) {
        int id;
        missingId: {
            // This is the only lookup, so any break leaves id here and the message always names
            // this label.
            id = R.id.text_tv;
            TextView textTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textTv == null) {
                break missingId;
            }

            return new TeaserActiveCouponsBinding((MaterialCardView) rootView, textTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TeaserActiveCouponsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The card is created unattached so that the optional addView below is the only
        // attachment. This keeps the parent's layout params even when the card is not added.
        View root = inflater.inflate(R.layout.teaser_active_coupons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

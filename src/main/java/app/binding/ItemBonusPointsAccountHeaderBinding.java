/*
 * Gives typed access to the bonus points account header, a ConstraintLayout containing the app's
 * CircularProgressView and two texts for the points title and points value. inflate builds and
 * optionally attaches the layout. bind then resolves the three children by ID and wraps them,
 * throwing if any is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.view.CircularProgressView;

public final class ItemBonusPointsAccountHeaderBinding implements RootViewHolder {
    private final ConstraintLayout root;

    public final CircularProgressView progressView;

    public final TextView pointsTitleText;

    public final TextView pointsText;

    private ItemBonusPointsAccountHeaderBinding(ConstraintLayout root,
            CircularProgressView progressView, TextView pointsTitleText, TextView pointsText) {
        this.root = root;
        this.progressView = progressView;
        this.pointsTitleText = pointsTitleText;
        this.pointsText = pointsText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Order is progress view, points title, points text. id tracks the current lookup, so if the
     * progress view exists but the title does not, the message names
     * itemBonusPointsAccountHeaderPointsTitleTv.
     */
    public static ItemBonusPointsAccountHeaderBinding bind(View view) {
        int id;
        id = R.id.itemBonusPointsAccountHeaderCpv;
        CircularProgressView progressView = (CircularProgressView) ViewBindings.findChildViewById(view, id);
        if (progressView != null) {
            id = R.id.itemBonusPointsAccountHeaderPointsTitleTv;
            TextView pointsTitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (pointsTitleText != null) {
                id = R.id.itemBonusPointsAccountHeaderPointsTv;
                TextView pointsText = (TextView) ViewBindings.findChildViewById(view, id);
                if (pointsText != null) {
                    // The root cast runs only once all three children are found; a root that is
                    // not a ConstraintLayout throws ClassCastException.
                    return new ItemBonusPointsAccountHeaderBinding((ConstraintLayout) view, progressView, pointsTitleText, pointsText);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemBonusPointsAccountHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false returns the layout root for bind; with attachToParent true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.item_bonus_points_account_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

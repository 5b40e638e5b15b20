/*
 * Wraps a layout whose whole content is a single Button, exposing it both as root and as the
 * button field; inflate creates it and bind only casts the view, with no child lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.viewbinding.RootViewHolder;

import de.calrorix.meinbudni.R;

public final class ItemBonusPointsAccountFooterBinding implements RootViewHolder {
    private final Button root;

    public final Button button;

    private ItemBonusPointsAccountFooterBinding(Button root, Button button) {
        this.root = root;
        this.button = button;
    }

    @Override
    public Button getRoot() {
        return root;
    }

    public static ItemBonusPointsAccountFooterBinding bind(View rootView) {
        // A null view is rejected with a NullPointerException naming rootView; a non-null view
        // that is not a Button fails with ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            Button button = (Button) rootView;
            return new ItemBonusPointsAccountFooterBinding(button, button);
        }
    }

    public static ItemBonusPointsAccountFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bonus_points_account_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

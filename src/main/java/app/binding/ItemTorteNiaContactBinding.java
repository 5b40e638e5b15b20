/*
 * Gives typed access to a contact item, a LinearLayout with a title text and mail and phone
 * buttons. inflate builds the layout resource it names and hands it to bind, which resolves the
 * three children by ID and throws if one is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ItemTorteNiaContactBinding implements RootViewHolder {
    private final LinearLayout root;

    public final Button mailButton;

    public final Button phoneButton;

    public final TextView titleText;

    private ItemTorteNiaContactBinding(LinearLayout root, Button mailButton, Button phoneButton,
            TextView titleText) {
        this.root = root;
        this.mailButton = mailButton;
        this.phoneButton = phoneButton;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Order is mail button, phone button, title. id holds the current lookup, so if only the title
     * is missing the message names itemTorteNiaContactTitleTv. The LinearLayout cast of the root
     * comes after all three are found.
     */
    public static ItemTorteNiaContactBinding bind(View view) {
        int id;
        id = R.id.itemTorteNiaContactMailBtn;
        Button mailButton = (Button) ViewBindings.findChildViewById(view, id);
        if (mailButton != null) {
            id = R.id.itemTorteNiaContactPhoneBtn;
            Button phoneButton = (Button) ViewBindings.findChildViewById(view, id);
            if (phoneButton != null) {
                id = R.id.itemTorteNiaContactTitleTv;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    return new ItemTorteNiaContactBinding((LinearLayout) view, mailButton, phoneButton, titleText);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemTorteNiaContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the item root for bind; when attachToParent is true, parent must
        // be non-null for addView.
        View root = inflater.inflate(R.layout.item_baby_club_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Binds a list-item layout rooted in a LinearLayout that holds a leave text and a send button.
 * inflate builds the view against the parent's layout params, adds it to the parent only when
 * asked and then calls bind. bind finds both children in a fixed order and throws on the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * ViewBinding class for layout layout/item_shopping_list_option.xml
 */
public final class ShoppingListOptionBinding implements RootViewHolder {
    @NonNull
    private final LinearLayout root;

    /**
     * View with ID R.id.itemShoppingListOptionLeaveBtn
     */
    @NonNull
    public final TextView leaveTv;

    /**
     * View with ID R.id.itemShoppingListOptionSendBtn
     */
    @NonNull
    public final Button sendBtn;

    private ShoppingListOptionBinding(@NonNull LinearLayout root, @NonNull TextView leaveTv,
            @NonNull Button sendBtn) {
        this.root = root;
        this.leaveTv = leaveTv;
        this.sendBtn = sendBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShoppingListOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_shopping_list_option, parent, false);
        // Adding manually after inflating with attachToRoot false keeps the returned view as the
        // new item itself, whereas inflating attached would have returned the parent; bind
        // therefore always receives the item root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoppingListOptionBinding bind(@NonNull View rootView) {
        int id;

        // Both lookups share one failure exit: e.g. if only the send button is missing, id already
        // holds itemShoppingListOptionSendBtn when the break happens, and that name ends up in the
        // exception.
        missingId:
        {
            id = R.id.itemShoppingListOptionLeaveBtn;
            TextView leaveTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (leaveTv == null) {
                break missingId;
            }

            id = R.id.itemShoppingListOptionSendBtn;
            Button sendBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (sendBtn == null) {
                break missingId;
            }

            return new ShoppingListOptionBinding((LinearLayout) rootView, leaveTv, sendBtn);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

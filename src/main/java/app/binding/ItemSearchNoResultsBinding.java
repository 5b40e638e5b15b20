/*
 * Binds the no-results row of a search list: a ConstraintLayout root holding a message text and an
 * add button. bind finds the button first, then the message, and throws an exception naming
 * whichever ID is absent first. inflate creates the row from its layout and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

/**
 * View binding for layout {@code R.layout.item_search_no_results}.
 */
public final class ItemSearchNoResultsBinding implements RootViewHolder {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button addButton;

    @NonNull
    public final TextView messageText;

    /**
     * Private; instances exist only after bind has confirmed both children.
     */
    private ItemSearchNoResultsBinding(
        @NonNull ConstraintLayout root,
        @NonNull Button addButton,
        @NonNull TextView messageText
    ) {
        this.root = root;
        this.addButton = addButton;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemSearchNoResultsBinding bind(@NonNull View rootView) {
        // viewId is updated before each lookup. If the add button exists but
        // itemSearchNoResultsMessageTv does not, the exception names the message ID.
        int viewId = R.id.itemSearchNoResultsAddBtn;
        Button addButton = ViewBindings.findChildViewById(rootView, viewId);
        if (addButton != null) {
            viewId = R.id.itemSearchNoResultsMessageTv;
            TextView messageText = ViewBindings.findChildViewById(rootView, viewId);
            if (messageText != null) {
                // The cast throws ClassCastException when the root is not a ConstraintLayout.
                return new ItemSearchNoResultsBinding(
                    (ConstraintLayout) rootView,
                    addButton,
                    messageText
                );
            }
        }
        // getResourceName converts the stored int ID into its resource name for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSearchNoResultsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated with attachToParent false so the parent only supplies layout parameters. The
        // explicit addView then needs a non-null parent.
        View rootView = inflater.inflate(R.layout.item_search_no_results, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}

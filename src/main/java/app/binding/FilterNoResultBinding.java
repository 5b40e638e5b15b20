/*
 * Wraps a layout that consists of a single TextView. bind casts the root and stores it as both
 * root and text. inflate creates the view from its layout and optionally adds it to a parent
 * before binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.calrorix.meinbudni.R;

/**
 * Typed access to the views of one layout.
 * <p>
 * {@link #getRoot()} returns the layout's root view; the public fields hold its views.
 */
public final class FilterNoResultBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    @NonNull
    public final TextView text;

    private FilterNoResultBinding(@NonNull TextView root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static FilterNoResultBinding bind(@NonNull View rootView) {
        // This explicit check catches callers that ignore the @NonNull annotation. There are no
        // child lookups, so there is no id to report and the message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here. After this line, text and
        // root refer to the same view.
        TextView text = (TextView) rootView;

        return new FilterNoResultBinding((TextView) rootView, text);
    }

    @NonNull
    public static FilterNoResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_fact_finder_filter_criteria_name_filter_no_result, parent, false);
        // A null parent combined with attachToParent set to true throws a NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return FilterNoResultBinding.bind(root);
    }
}

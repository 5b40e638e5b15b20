/*
 * Wraps a layout whose only view is a Chip. bind casts the root and stores it as both root and
 * tagChip. inflate builds the chip from its layout and optionally adds it to a parent before
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBinding;

import de.calrorix.meinbudni.R;

/**
 * Typed access to the views of one layout.
 * <p>
 * {@link #getRoot()} returns the layout's root view; the public fields hold its views.
 */
public final class FilterTagBinding implements ViewBinding {
    @NonNull
    private final Chip root;

    @NonNull
    public final Chip tagChip;

    private FilterTagBinding(@NonNull Chip root, @NonNull Chip tagChip) {
        this.root = root;
        this.tagChip = tagChip;
    }

    @Override
    @NonNull
    public Chip getRoot() {
        return root;
    }

    @NonNull
    public static FilterTagBinding bind(@NonNull View rootView) {
        // Guards callers that ignore the @NonNull annotation. With no child ids to look up, this
        // check is the only way the method can report a missing view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a Chip throws ClassCastException. tagChip and root end up as the same
        // object.
        Chip tagChip = (Chip) rootView;

        return new FilterTagBinding((Chip) rootView, tagChip);
    }

    @NonNull
    public static FilterTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_fact_finder_filter_criteria_tag, parent, false);
        // The chip is attached by hand only on request, and that requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return FilterTagBinding.bind(root);
    }
}

/*
 * Binds a LinearLayout-rooted layout holding three TextViews, named first, second and third. bind
 * looks them up in that order inside a labeled block, leaves at the first ID not found, and
 * otherwise builds the holder; getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * ViewBinding class for a layout
 */
public final class SpecialFieldsSelectionBinding implements RootViewHolder {
    @NonNull
    private final LinearLayout root;

    /**
     * View with ID R.id.specialFieldsSelectionFirstTv
     */
    @NonNull
    public final TextView firstTv;

    /**
     * View with ID R.id.specialFieldsSelectionSecondTv
     */
    @NonNull
    public final TextView secondTv;

    /**
     * View with ID R.id.specialFieldsSelectionThirdTv
     */
    @NonNull
    public final TextView thirdTv;

    private SpecialFieldsSelectionBinding(@NonNull LinearLayout root, @NonNull TextView firstTv,
            @NonNull TextView secondTv, @NonNull TextView thirdTv) {
        this.root = root;
        this.firstTv = firstTv;
        this.secondTv = secondTv;
        this.thirdTv = thirdTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SpecialFieldsSelectionBinding bind(@NonNull View rootView) {
        // Declared outside the block so it survives the break and tells the throw which lookup
        // failed.
        int id;

        missingId:
        {
            // Order matters for the error message: if both the first and the third are missing,
            // the exception names the first, since the block is left before the third is tried.
            id = R.id.specialFieldsSelectionFirstTv;
            TextView firstTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstTv == null) {
                break missingId;
            }

            id = R.id.specialFieldsSelectionSecondTv;
            TextView secondTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondTv == null) {
                break missingId;
            }

            id = R.id.specialFieldsSelectionThirdTv;
            TextView thirdTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdTv == null) {
                break missingId;
            }

            return new SpecialFieldsSelectionBinding((LinearLayout) rootView, firstTv, secondTv,
                    thirdTv);
        }

        // Only reached after a break; successful binding returns inside the block.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

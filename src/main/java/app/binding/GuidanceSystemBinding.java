/*
 * Binds the guidance system layout, whose children are merged into a caller's parent instead of
 * sitting below a root of their own. inflate requires the parent, inflates the layout straight
 * into it, then runs bind on that parent. bind finds the five icons by id in a fixed order among
 * the parent's descendants and throws, naming the first missing id. Because the binding's root is
 * the caller's view, getRoot returns that parent, not a view this layout created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * ViewBinding class for layout layout/view_guidance_system.xml
 */
public final class GuidanceSystemBinding implements RootViewHolder {
    /**
     * Holds the parent passed to inflate; the layout merges its children into that parent.
     */
    @NonNull
    private final View root;

    @NonNull
    public final ImageView guidanceSystemClimateIv;

    @NonNull
    public final ImageView guidanceSystemFreshWaterIv;

    @NonNull
    public final ImageView guidanceSystemIconIv;

    @NonNull
    public final ImageView guidanceSystemResourceProtectionIv;

    @NonNull
    public final ImageView guidanceSystemSpeciesDiversityIv;

    private GuidanceSystemBinding(@NonNull View root, @NonNull ImageView guidanceSystemClimateIv,
            @NonNull ImageView guidanceSystemFreshWaterIv, @NonNull ImageView guidanceSystemIconIv,
            @NonNull ImageView guidanceSystemResourceProtectionIv,
            @NonNull ImageView guidanceSystemSpeciesDiversityIv) {
        this.root = root;
        this.guidanceSystemClimateIv = guidanceSystemClimateIv;
        this.guidanceSystemFreshWaterIv = guidanceSystemFreshWaterIv;
        this.guidanceSystemIconIv = guidanceSystemIconIv;
        this.guidanceSystemResourceProtectionIv = guidanceSystemResourceProtectionIv;
        this.guidanceSystemSpeciesDiversityIv = guidanceSystemSpeciesDiversityIv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * The layout's views are always added into parent, so parent is required.
     */
    @NonNull
    public static GuidanceSystemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
        // parent, so its return value is not needed.
        inflater.inflate(R.layout.view_guidance_system, parent);
        // bind searches parent, so the icons must be among its descendants after the merge above.
        return bind(parent);
    }

    @NonNull
    public static GuidanceSystemBinding bind(@NonNull View rootView) {
        // Set before each lookup so the error after the block can name the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.guidanceSystemClimateIv;
            ImageView guidanceSystemClimateIv = ViewBindings.findChildViewById(rootView, id);
            if (guidanceSystemClimateIv == null) {
                break missingId;
            }

            id = R.id.guidanceSystemFreshWaterIv;
            ImageView guidanceSystemFreshWaterIv = ViewBindings.findChildViewById(rootView, id);
            if (guidanceSystemFreshWaterIv == null) {
                break missingId;
            }

            id = R.id.guidanceSystemIconIv;
            ImageView guidanceSystemIconIv = ViewBindings.findChildViewById(rootView, id);
            if (guidanceSystemIconIv == null) {
                break missingId;
            }

            id = R.id.guidanceSystemResourceProtectionIv;
            ImageView guidanceSystemResourceProtectionIv =
                    ViewBindings.findChildViewById(rootView, id);
            if (guidanceSystemResourceProtectionIv == null) {
                break missingId;
            }

            id = R.id.guidanceSystemSpeciesDiversityIv;
            ImageView guidanceSystemSpeciesDiversityIv =
                    ViewBindings.findChildViewById(rootView, id);
            if (guidanceSystemSpeciesDiversityIv == null) {
                break missingId;
            }

            // rootView is stored as it is, without a cast, so any View type can serve as root.
            return new GuidanceSystemBinding(rootView, guidanceSystemClimateIv,
                    guidanceSystemFreshWaterIv, guidanceSystemIconIv,
                    guidanceSystemResourceProtectionIv, guidanceSystemSpeciesDiversityIv);
        }
        // Reached only after a break. The order of the checks decides which id is reported when
        // several are missing, the climate icon first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

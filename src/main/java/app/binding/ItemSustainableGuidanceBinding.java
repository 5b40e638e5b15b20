/*
 * Wraps a layout that consists of a single ImageView, used both as root and as the image field;
 * bind just casts the view, and inflate creates it and optionally adds it to a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.viewbinding.RootViewHolder;

import de.calrorix.meinbudni.R;

public final class ItemSustainableGuidanceBinding implements RootViewHolder {
    private final ImageView root;

    public final ImageView image;

    private ItemSustainableGuidanceBinding(ImageView root, ImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    public ImageView getRoot() {
        return root;
    }

    public static ItemSustainableGuidanceBinding bind(View rootView) {
        // Null is rejected with a NullPointerException whose message is rootView; any view that is
        // not an ImageView throws ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            ImageView image = (ImageView) rootView;
            return new ItemSustainableGuidanceBinding(image, image);
        }
    }

    public static ItemSustainableGuidanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sustainable_guidance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

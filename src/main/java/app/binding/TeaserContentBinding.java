/*
 * Binds a teaser card whose MaterialCardView root holds a headline, a description, an asterisk
 * text and an image. inflate creates the card from R.layout.teaser_content without attaching it,
 * optionally adds it to parent, then calls bind. bind resolves the four children by id and fails
 * with a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.calrorix.meinbudni.R;

/**
 * View binding for {@code teaser_content}.
 * Root layout is a {@link MaterialCardView}.
 */
public final class TeaserContentBinding implements ViewBinding {

    private final MaterialCardView root;

    public final TextView asteriskText;
    public final TextView descriptionText;
    public final TextView headlineText;
    public final ImageView imageView;

    private TeaserContentBinding(@NonNull MaterialCardView root, @NonNull TextView asteriskText,
                                  @NonNull TextView descriptionText, @NonNull TextView headlineText,
                                  @NonNull ImageView imageView) {
        this.root = root;
        this.asteriskText = asteriskText;
        this.descriptionText = descriptionText;
        this.headlineText = headlineText;
        this.imageView = imageView;
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static TeaserContentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is false so the returned view is the card itself; parent only supplies
        // layout params, and attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.teaser_content, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run in alphabetical id order (asterisk, description, headline, image), which also
     * decides which missing view is reported first.
     */
    @NonNull
    public static TeaserContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        id = R.id.teaserContentAsteriskTv;
        TextView asteriskText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (asteriskText == null) break missingId;

        id = R.id.teaserContentDescriptionTv;
        TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) break missingId;

        id = R.id.teaserContentHeadlineTv;
        TextView headlineText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (headlineText == null) break missingId;

        id = R.id.teaserContentImageIv;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) break missingId;

        // The root is cast last, so a root that is not a MaterialCardView fails with
        // ClassCastException only after all four children have been found.
        return new TeaserContentBinding((MaterialCardView) rootView, asteriskText, descriptionText,
                headlineText, imageView);
        }

        // id still holds the last assigned value, the id whose lookup returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

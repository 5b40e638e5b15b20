/*
 * Binds one onboarding page: a scrollable NestedScrollView root containing a headline, an image, a
 * title and body text. Only bind is offered, so the page must already be inflated. bind looks up
 * the four children in order and throws an exception naming the first ID that has no view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class ScoOnboardingPageBinding implements RootViewHolder {
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final TextView headline;

    @NonNull
    public final ImageView pageImage;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    /**
     * Private; only bind builds instances.
     */
    private ScoOnboardingPageBinding(
        @NonNull NestedScrollView root,
        @NonNull TextView headline,
        @NonNull ImageView pageImage,
        @NonNull TextView text,
        @NonNull TextView title
    ) {
        this.root = root;
        this.headline = headline;
        this.pageImage = pageImage;
        this.text = text;
        this.title = title;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ScoOnboardingPageBinding bind(@NonNull View rootView) {
        // Lookup order is headline, image, text, title, and viewId changes before each step. With
        // the headline and image present but no scoOnboardingPageText, the exception names that ID
        // and the title is never checked.
        int viewId = R.id.scoOnboardingPageHeadline;
        TextView headline = ViewBindings.findChildViewById(rootView, viewId);
        if (headline != null) {
            viewId = R.id.scoOnboardingPageIv;
            ImageView pageImage = ViewBindings.findChildViewById(rootView, viewId);
            if (pageImage != null) {
                viewId = R.id.scoOnboardingPageText;
                TextView text = ViewBindings.findChildViewById(rootView, viewId);
                if (text != null) {
                    viewId = R.id.scoOnboardingPageTitle;
                    TextView title = ViewBindings.findChildViewById(rootView, viewId);
                    if (title != null) {
                        // The cast throws ClassCastException if the root is not a
                        // NestedScrollView.
                        return new ScoOnboardingPageBinding(
                            (NestedScrollView) rootView,
                            headline,
                            pageImage,
                            text,
                            title
                        );
                    }
                }
            }
        }
        // Only reached on a failed lookup; the int ID is turned into a resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

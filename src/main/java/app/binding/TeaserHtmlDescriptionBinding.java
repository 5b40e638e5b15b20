/*
 * Binds a FrameLayout that wraps a single WebView holding a teaser's HTML description. With only
 * one child, bind checks it with a single early test instead of a nested chain. inflate creates
 * the view and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

/**
 * View binding for layout {@code R.layout.teaser_html_description}.
 */
public final class TeaserHtmlDescriptionBinding implements RootViewHolder {
    @NonNull
    private final FrameLayout root;

    /**
     * The binding holds only this reference; it neither loads content into the WebView nor
     * configures it.
     */
    @NonNull
    public final WebView descriptionWeb;

    private TeaserHtmlDescriptionBinding(@NonNull FrameLayout root, @NonNull WebView descriptionWeb) {
        this.root = root;
        this.descriptionWeb = descriptionWeb;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static TeaserHtmlDescriptionBinding bind(@NonNull View rootView) {
        int viewId = R.id.teaserHtmlDescriptionWv;
        WebView descriptionWeb = ViewBindings.findChildViewById(rootView, viewId);
        // With a single lookup the failure branch sits inline and always names
        // teaserHtmlDescriptionWv.
        if (descriptionWeb == null) {
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root is not a FrameLayout.
        return new TeaserHtmlDescriptionBinding((FrameLayout) rootView, descriptionWeb);
    }

    @NonNull
    public static TeaserHtmlDescriptionBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated detached; addView attaches it only when asked, which requires a non-null
        // parent.
        View rootView = inflater.inflate(R.layout.teaser_html_description, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}

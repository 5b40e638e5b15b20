/*
 * Gives typed access to the partner detail screen's views: app bar, header image, benefit and
 * company texts, a divider, a list and a toolbar. Only bind exists, so the caller inflates the
 * layout and passes its CoordinatorLayout root. bind looks up seven children by id, casts the root
 * and builds the binding. A missing child stops it with a NullPointerException naming that child's
 * id. root and coordinatorLayout end up referring to the same view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.calrorix.meinbudni.R;

/**
 * View binding for the partner detail screen.
 *
 * <p>Bindet alle Felder der Partner-Detailseite (Header-Bild, Toolbar, Benefit,
 * Company, Liste).
 */
public final class PartnerDetailBinding implements ViewBinding {

    private final CoordinatorLayout root;

    public final AppBarLayout appBar;
    /**
     * Not filled from a child lookup: bind sets it to the root itself.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final TextView benefitText;
    public final TextView companyText;
    /**
     * Typed as View because only its presence is checked; no cast is applied, so any widget type
     * under this id is accepted.
     */
    public final View dividerView;
    public final ImageView headerImage;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    private PartnerDetailBinding(
            @NonNull CoordinatorLayout root,
            @NonNull AppBarLayout appBar,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull TextView benefitText,
            @NonNull TextView companyText,
            @NonNull View dividerView,
            @NonNull ImageView headerImage,
            @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.benefitText = benefitText;
        this.companyText = companyText;
        this.dividerView = dividerView;
        this.headerImage = headerImage;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * rootView must be the layout's root; views outside its subtree are not found and count as
     * missing.
     */
    @NonNull
    public static PartnerDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the view found missing; the
        // first missing id in written order is the one reported.
        missingId: {
        id = R.id.partnerDetailAbl;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) break missingId;

        // Cast after the app bar lookup, so a missing app bar is reported as a
        // NullPointerException before a wrong root type could raise ClassCastException.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

        id = R.id.partnerDetailHeaderBenefitTv;
        TextView benefitText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (benefitText == null) break missingId;

        id = R.id.partnerDetailHeaderCompanyTv;
        TextView companyText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (companyText == null) break missingId;

        id = R.id.partnerDetailHeaderDividerV;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView == null) break missingId;

        id = R.id.partnerDetailHeaderIv;
        ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (headerImage == null) break missingId;

        id = R.id.partnerDetailRv;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) break missingId;

        id = R.id.partnerDetailTb;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) break missingId;

        // The constructor takes root and coordinatorLayout as separate parameters, and both
        // receive the same cast root here.
        return new PartnerDetailBinding(
                coordinatorLayout,
                appBar,
                coordinatorLayout,
                benefitText,
                companyText,
                dividerView,
                headerImage,
                recyclerView,
                toolbar);
        }

        // Converts the failing id into its resource name for the message; a missing toolbar, for
        // example, yields a name ending in id/partnerDetailTb.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Binds a product detail header: a MotionLayout root holding texts, images, a RecyclerView, layout
 * helpers and two included sub-layouts. bind walks the ids in a fixed order. For each include, it
 * finds the container view and immediately builds that layout's own binding, so this object
 * exposes typed sub-bindings instead of raw views. The first missing id ends the walk with a
 * NullPointerException naming it. The root is reachable both through getRoot and as motionRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

import me.grantland.widget.AutofitTextView;

/**
 * Typed access to the views of one layout.
 * <p>
 * {@link #getRoot()} returns the layout's root view; the public fields hold its views.
 */
public final class ProductDetailStageBinding implements ViewBinding {
    @NonNull
    private final MotionLayout root;

    /**
     * Nested binding built from the view found under commonCardArrow. The views inside the
     * included layout are reached through this object, not as fields here.
     */
    @NonNull
    public final CommonCardArrowBinding cardArrow;

    @NonNull
    public final TextView articleNrText;

    @NonNull
    public final TextView biocideText;

    @NonNull
    public final TextView brandText;

    @NonNull
    public final TextView displayNameText;

    /**
     * Nested binding for the included guide layout. Like cardArrow, it is a binding object, not a
     * View.
     */
    @NonNull
    public final ProductDetailStageGuideBinding guide;

    @NonNull
    public final ImageView icTorteNiaIcon;

    @NonNull
    public final RecyclerView imageRecyclerView;

    /**
     * Guidelines and the barrier below are ConstraintLayout helpers that only position other views
     * and draw nothing. Changing them affects constraints, not content.
     */
    @NonNull
    public final Guideline infoEndGuideline;

    @NonNull
    public final Guideline infoStartGuideline;

    @NonNull
    public final FlexboxLayout labelsFlexbox;

    @NonNull
    public final TextView pointsDescText;

    /**
     * Controls the visibility of the views it references without being their parent.
     */
    @NonNull
    public final Group pointsGroup;

    @NonNull
    public final ImageView pointsInfoLinkIcon;

    @NonNull
    public final LinearLayout pointsLayout;

    @NonNull
    public final ImageView pointsMultiplierIcon;

    @NonNull
    public final AutofitTextView pointsText;

    /**
     * This is the same object as the private root. bind sets it by a cast, because
     * findChildViewById never returns the root itself.
     */
    @NonNull
    public final MotionLayout motionRoot;

    @NonNull
    public final Barrier tradeDescriptionBarrier;

    @NonNull
    public final TextView tradeDescriptionText;

    /**
     * The constructor takes 21 arguments, matched by position. Several share a type: six
     * TextViews, three ImageViews and two Guidelines. Reordering them in the call from bind would
     * still compile and attach fields to the wrong views.
     */
    private ProductDetailStageBinding(@NonNull MotionLayout root,
            @NonNull CommonCardArrowBinding cardArrow, @NonNull TextView articleNrText,
            @NonNull TextView biocideText, @NonNull TextView brandText,
            @NonNull TextView displayNameText, @NonNull ProductDetailStageGuideBinding guide,
            @NonNull ImageView icTorteNiaIcon, @NonNull RecyclerView imageRecyclerView,
            @NonNull Guideline infoEndGuideline, @NonNull Guideline infoStartGuideline,
            @NonNull FlexboxLayout labelsFlexbox, @NonNull TextView pointsDescText,
            @NonNull Group pointsGroup, @NonNull ImageView pointsInfoLinkIcon,
            @NonNull LinearLayout pointsLayout, @NonNull ImageView pointsMultiplierIcon,
            @NonNull AutofitTextView pointsText, @NonNull MotionLayout motionRoot,
            @NonNull Barrier tradeDescriptionBarrier, @NonNull TextView tradeDescriptionText) {
        this.root = root;
        this.cardArrow = cardArrow;
        this.articleNrText = articleNrText;
        this.biocideText = biocideText;
        this.brandText = brandText;
        this.displayNameText = displayNameText;
        this.guide = guide;
        this.icTorteNiaIcon = icTorteNiaIcon;
        this.imageRecyclerView = imageRecyclerView;
        this.infoEndGuideline = infoEndGuideline;
        this.infoStartGuideline = infoStartGuideline;
        this.labelsFlexbox = labelsFlexbox;
        this.pointsDescText = pointsDescText;
        this.pointsGroup = pointsGroup;
        this.pointsInfoLinkIcon = pointsInfoLinkIcon;
        this.pointsLayout = pointsLayout;
        this.pointsMultiplierIcon = pointsMultiplierIcon;
        this.pointsText = pointsText;
        this.motionRoot = motionRoot;
        this.tradeDescriptionBarrier = tradeDescriptionBarrier;
        this.tradeDescriptionText = tradeDescriptionText;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return root;
    }

    /**
     * Example: if productDetailStageGuide is absent, the cardArrow binding has already been built.
     * id then holds R.id.productDetailStageGuide when the block exits, and that name is what gets
     * reported.
     */
    @NonNull
    public static ProductDetailStageBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id still in "id" for the error message.
        int id;
        missingId: {
            id = R.id.commonCardArrow;
            // Typed as a plain View because this id marks the include's container. The typed views
            // inside it are bound by the nested class.
            View cardArrow = ViewBindings.findChildViewById(rootView, id);
            if (cardArrow == null) {
                break missingId;
            }
            // The nested binding is built immediately, before any later id here is checked. If its
            // bind throws, that exception surfaces ahead of any check of the remaining ids.
            CommonCardArrowBinding binding_cardArrow = CommonCardArrowBinding.bind(cardArrow);

            id = R.id.productDetailStageArticleNrTv;
            TextView articleNrText = ViewBindings.findChildViewById(rootView, id);
            if (articleNrText == null) {
                break missingId;
            }

            id = R.id.productDetailStageBiocideTv;
            TextView biocideText = ViewBindings.findChildViewById(rootView, id);
            if (biocideText == null) {
                break missingId;
            }

            id = R.id.productDetailStageBrandTv;
            TextView brandText = ViewBindings.findChildViewById(rootView, id);
            if (brandText == null) {
                break missingId;
            }

            id = R.id.productDetailStageDisplayNameTv;
            TextView displayNameText = ViewBindings.findChildViewById(rootView, id);
            if (displayNameText == null) {
                break missingId;
            }

            id = R.id.productDetailStageGuide;
            View guide = ViewBindings.findChildViewById(rootView, id);
            if (guide == null) {
                break missingId;
            }
            // Built as soon as the container is found, in the same way as cardArrow. The lookups
            // that follow run only if this succeeds.
            ProductDetailStageGuideBinding binding_guide = ProductDetailStageGuideBinding.bind(guide);

            id = R.id.productDetailStageIcTorteNiaIv;
            ImageView icTorteNiaIcon = ViewBindings.findChildViewById(rootView, id);
            if (icTorteNiaIcon == null) {
                break missingId;
            }

            id = R.id.productDetailStageImageRv;
            RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (imageRecyclerView == null) {
                break missingId;
            }

            id = R.id.productDetailStageInfoEndGl;
            Guideline infoEndGuideline = ViewBindings.findChildViewById(rootView, id);
            if (infoEndGuideline == null) {
                break missingId;
            }

            id = R.id.productDetailStageInfoStartGl;
            Guideline infoStartGuideline = ViewBindings.findChildViewById(rootView, id);
            if (infoStartGuideline == null) {
                break missingId;
            }

            id = R.id.productDetailStageLabelsFl;
            FlexboxLayout labelsFlexbox = ViewBindings.findChildViewById(rootView, id);
            if (labelsFlexbox == null) {
                break missingId;
            }

            id = R.id.productDetailStagePointsDescTv;
            TextView pointsDescText = ViewBindings.findChildViewById(rootView, id);
            if (pointsDescText == null) {
                break missingId;
            }

            id = R.id.productDetailStagePointsGroup;
            Group pointsGroup = ViewBindings.findChildViewById(rootView, id);
            if (pointsGroup == null) {
                break missingId;
            }

            id = R.id.productDetailStagePointsInfoLinkIv;
            ImageView pointsInfoLinkIcon = ViewBindings.findChildViewById(rootView, id);
            if (pointsInfoLinkIcon == null) {
                break missingId;
            }

            id = R.id.productDetailStagePointsLl;
            LinearLayout pointsLayout = ViewBindings.findChildViewById(rootView, id);
            if (pointsLayout == null) {
                break missingId;
            }

            id = R.id.productDetailStagePointsMultiplierIv;
            ImageView pointsMultiplierIcon = ViewBindings.findChildViewById(rootView, id);
            if (pointsMultiplierIcon == null) {
                break missingId;
            }

            id = R.id.productDetailStagePointsTv;
            // The lookup is generic, so the result is assigned straight to the AutofitTextView
            // type declared here. A view of another type under this id would fail on that
            // assignment.
            AutofitTextView pointsText = ViewBindings.findChildViewById(rootView, id);
            if (pointsText == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root that is not a MotionLayout throws
            // ClassCastException before the barrier and the trade description are checked.
            MotionLayout motionRoot = (MotionLayout) rootView;

            id = R.id.productDetailStageTradeDescriptionBarrier;
            Barrier tradeDescriptionBarrier = ViewBindings.findChildViewById(rootView, id);
            if (tradeDescriptionBarrier == null) {
                break missingId;
            }

            id = R.id.productDetailStageTradeDescriptionTv;
            TextView tradeDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (tradeDescriptionText == null) {
                break missingId;
            }

            return new ProductDetailStageBinding((MotionLayout) rootView, binding_cardArrow,
                    articleNrText, biocideText, brandText, displayNameText, binding_guide,
                    icTorteNiaIcon, imageRecyclerView, infoEndGuideline, infoStartGuideline,
                    labelsFlexbox, pointsDescText, pointsGroup, pointsInfoLinkIcon, pointsLayout,
                    pointsMultiplierIcon, pointsText, motionRoot, tradeDescriptionBarrier,
                    tradeDescriptionText);
        }
        // Converts the id held at the exit point into its resource name, so the message points at
        // the layout entry that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

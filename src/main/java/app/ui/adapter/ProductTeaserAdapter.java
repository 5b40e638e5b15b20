/*
 * Shows products picked by PromotionChecks.isMarketingPromotion as teaser cards with brand,
 * promotion headline, trade description, discount label and one image. The constructor fixes the
 * image width once from the screen size and dimension resources. Each bind asks the app's image
 * resizer for a URL of that width and loads it through the shared image loader. The bound
 * PricedProduct is stored as a tag on the row view, and a tap reads it back and passes it to the
 * PricedProductClickListener given at construction.
 */
package app.ui.adapter;

import app.deeplink.TextFormats;
import app.deeplink.PromotionChecks;

import ui.extensions.ImageViewUtils;
import ui.extensions.GlideExtensions;

import app.deeplink.ViewUtils;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.model.common.PricedProduct;
import de.calrorix.meinbudni.model.common.Obnetia;
import de.calrorix.meinbudni.model.common.remote.PromotionDetails;
import de.calrorix.meinbudni.ui.main.PricedProductClickListener;

import java.util.List;

public class ProductTeaserAdapter extends AbsListItemAdapterDelegate {
    private final com.bumptech.glide.RequestManager imageLoader;

    static class ProductTeaserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView discountView;
        TextView brandView;
        TextView displayNameView;
        TextView tradeDescriptionView;
        ImageView imageView;

        PricedProductClickListener clickHandler;

        ProductTeaserViewHolder(View v, PricedProductClickListener clickHandler) {
            super(v);
            this.clickHandler = clickHandler;
            discountView = v.findViewById(R.id.teaser_campaign_discount_tv);
            brandView = v.findViewById(R.id.product_teaser_brand_tv);
            displayNameView = v.findViewById(R.id.product_teaser_display_name_tv);
            tradeDescriptionView = v.findViewById(R.id.teaser_campaign_trade_description_tv);
            imageView = v.findViewById(R.id.teaser_image);
            // The whole row is the click target. onClick finds the product through the tag_product
            // tag that bindProduct sets, so it reports the product currently bound to this
            // recycled holder.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            PricedProduct item = (PricedProduct) v.getTag(R.id.tag_product);
            this.clickHandler.onPricedProductClicked(item);
        }
    }

    /**
     * Pixel width requested for every teaser image; it is computed only in the constructor, so it
     * keeps the screen width read at that time.
     */
    private int imageWidth;
    private final PricedProductClickListener clickHandler;

    public ProductTeaserAdapter(Context context, PricedProductClickListener clickHandler, com.bumptech.glide.RequestManager imageLoader) {
        this.clickHandler = clickHandler;
        this.imageWidth = computeImageWidth(context);
        this.imageLoader = imageLoader;
    }

    private static int computeImageWidth(Context context) {
        final int screenWidth = ViewUtils.getScreenWidthPx(context);
        Resources res = context.getResources();
        // Half the screen width, minus both margins and twice the image side margin; integer
        // division drops an odd pixel. Example: a 1080 px screen with dimensions of 24, 12 and 36
        // px gives 540 - 24 - 12 - 72 = 432.
        return ((screenWidth / 2)
                - res.getDimensionPixelSize(R.dimen.margin_8dp)
                - res.getDimensionPixelSize(R.dimen.margin_4dp)
                - (res.getDimensionPixelSize(R.dimen.product_teaser_image_margin_start_end) * 2));
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return this.matchesProduct((Obnetia) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List eventBuses) {
        // Needs isForViewType to have matched; a matched Obnetia that is not a PricedProduct
        // would fail this cast.
        this.bindProduct((PricedProduct) item, (ProductTeaserViewHolder) holder, eventBuses);
    }

    public boolean matchesProduct(Obnetia item, List items, int position) {
        return PromotionChecks.isMarketingPromotion(item);
    }

    public void bindProduct(PricedProduct item, ProductTeaserViewHolder holder, List eventBuses) {
        Context context = holder.itemView.getContext();

        // extract promotion details
        String productName = null;
        String discountLabel = null;
        // Headline and discount label are filled only when both the promotion and its details are
        // present. Otherwise both stay null: the display name is set to null, which a TextView
        // shows as empty, and the discount view is hidden.
        if(item.getPromotion() != null && item.getPromotion().getPromotionDetails() != null) {
            PromotionDetails details = item.getPromotion().getPromotionDetails();
            productName = details.getHeadline();
            discountLabel = TextFormats.discountLabel(context, R.string.so1_percent_discount_label, details);
        }

        holder.itemView.setTag(R.id.tag_product, item);
        holder.brandView.setText(item.getBrand());
        holder.displayNameView.setText(productName);

        // TextUtils.isEmpty treats null and "" alike, so both hide the description with GONE.
        if(!TextUtils.isEmpty(item.getTradeDescription())){
            holder.tradeDescriptionView.setText(item.getTradeDescription());
            holder.tradeDescriptionView.setVisibility(View.VISIBLE);
        } else {
            holder.tradeDescriptionView.setVisibility(View.GONE);
        }

        if(discountLabel != null) {
            holder.discountView.setText(discountLabel);
        }
        // INVISIBLE, unlike the GONE used for the description, keeps the discount view's space in
        // the layout when there is no label.
        holder.discountView.setVisibility(discountLabel != null ? View.VISIBLE : View.INVISIBLE);

        // load image if available
        if (item.getImageURLs() != null && item.getImageURLs().size() > 0) {
            String imageUrl = BelreniaApplication.appComponent.getITSImageResizer().buildStoreUrl(item.getImageURLs().get(0), imageWidth);
            GlideExtensions.applyErrorPlaceholder(this.imageLoader.load(imageUrl))
                    .into(holder.imageView);
        } else {
            // This branch is needed for recycled holders: without it the view could keep the image
            // loaded for a previous product.
            ImageViewUtils.clearImageWithErrorPlaceholder(holder.imageView, this.imageLoader);
        }
    }

    @Override
    public ProductTeaserViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ProductTeaserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.teaser_so1_campaign, parent, false), this.clickHandler);
    }
}

/*
 * Binds SO1CampaignHeader items in a delegate-based RecyclerView list. isForViewType claims an
 * item only when it is an SO1CampaignHeader, and onCreateViewHolder inflates the header layout and
 * caches its four text views. onBindViewHolder casts the item and holder, and bindHeader fills the
 * views. The headline is the same string resource for every header, while title, subline and
 * discount come from the item, and the subline and discount are hidden when absent.
 */
package app.ui.adapter;

import app.deeplink.TextFormats;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.model.common.SO1CampaignHeader;
import de.calrorix.meinbudni.model.common.Obnetia;

import java.util.List;

public class CampaignHeaderAdapter extends AbsListItemAdapterDelegate {

    /**
     * Looks up its four text views once per inflated row, so each bind only sets text and
     * visibility.
     */
    static class CampaignHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headlineView;
        TextView titleView;
        TextView sublineView;
        TextView discountView;

        CampaignHeaderViewHolder(View v) {
            super(v);
            headlineView = v.findViewById(R.id.so1_campaign_header_headline_tv);
            titleView = v.findViewById(R.id.so1_campaign_header_title_tv);
            sublineView = v.findViewById(R.id.so1_campaign_header_subline_tv);
            discountView = v.findViewById(R.id.so1_campaign_header_discount_tv);
        }
    }

    @Override
    protected boolean isForViewType(Object item, List items, int position) {
        // An item that is not an Obnetia throws ClassCastException here, before the instanceof
        // check runs.
        return this.matchesCampaignHeader((Obnetia) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List eventBuses) {
        this.bindHeader((SO1CampaignHeader) item, (CampaignHeaderViewHolder) holder, eventBuses);
    }

    protected boolean matchesCampaignHeader(Obnetia item, List items, int position) {
        return item instanceof SO1CampaignHeader;
    }

    public void bindHeader(SO1CampaignHeader item, CampaignHeaderViewHolder holder, List events) {
        Context context = holder.itemView.getContext();

        holder.headlineView.setText(TextFormats.markAsterisk(context.getString(R.string.so1_product_overview_title)));
        holder.titleView.setText(item.getTitle());

        // Subline is optional
        boolean hasSubline = !TextUtils.isEmpty(item.getSubline());
        // Setting empty text when there is no subline clears what a recycled holder kept from its
        // previous item.
        holder.sublineView.setText(hasSubline ? item.getSubline() : "");
        holder.sublineView.setVisibility(hasSubline ? View.VISIBLE : View.GONE);

        // discount may be null
        String discount = item.getDiscount();
        // A null discount leaves the previous text in the view, but the next line hides the view
        // with GONE, so that text is not shown.
        if(discount != null) {
            holder.discountView.setText(discount);
        }
        holder.discountView.setVisibility(discount != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public CampaignHeaderViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CampaignHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.so1_campaign_header, parent, false));
    }
}

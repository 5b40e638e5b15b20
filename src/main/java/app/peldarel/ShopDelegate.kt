/*
 * Renders a shop row in a list of Obnetia items: the delegate claims BelreniaShop items, inflates
 * the shop layout and hands each shop to its view holder. The text fields are filled at once from
 * the shop's description, address and opening hours. The header image waits for the image view's
 * layout, because ShopUrls builds the URL from the view's height. Glide then loads that URL and
 * falls back to a bundled dummy picture.
 */
package app.peldarel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.ShopFormatter
import app.deeplink.ShopUrls
import app.deeplink.ViewLayoutWaiter
import app.deeplink.TextFormats
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ui.extensions.applyLoadingPlaceholder

/**
 * Adapter delegate that renders a BelreniaShop inside a list of Obnetia items, loading the header
 * image through the given RequestManager and building its URL with ShopUrls.
 */
class ShopDelegate(
    private val glideApp: RequestManager,
    private val its: ShopUrls,
) : AbsListItemAdapterDelegate<BelreniaShop, Obnetia, ShopDelegate.ShopViewHolder>() {
    override fun isForViewType(
        item: Obnetia,
        items: List<Obnetia>,
        position: Int,
    ): Boolean {
        // Only BelreniaShop items are claimed; every other Obnetia is left for the other delegates
        // of the adapter.
        return item is BelreniaShop
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole row.
     */
    override fun onBindViewHolder(
        item: BelreniaShop,
        viewHolder: ShopViewHolder,
        payloads: List<Any>,
    ) {
        viewHolder.bind(item)
    }

    /**
     * The RequestManager and ShopUrls are passed on so that each holder can load its own header
     * image.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ShopViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.click_and_reserve_shop, parent, false)
        return ShopViewHolder(view, glideApp, its)
    }

    class ShopViewHolder(
        view: View,
        private val glideApp: RequestManager,
        private val its: ShopUrls,
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Each !! throws a NullPointerException while the holder is built if the inflated layout
         * lacks that id.
         */
        private val titleView: TextView = view.findViewById<TextView>(R.id.click_and_reserve_shop_title_tv)!!
        private val streetView: TextView = view.findViewById<TextView>(R.id.click_and_reserve_street_tv)!!
        private val cityView: TextView = view.findViewById<TextView>(R.id.click_and_reserve_city_tv)!!
        private val hoursWeekView: TextView = view.findViewById<TextView>(R.id.click_and_reserve_shop_hours_week_tv)!!
        private val hoursWeekendView: TextView = view.findViewById<TextView>(R.id.click_and_reserve_shop_hours_weekend_tv)!!

        /**
         * The image view is wrapped so that code can wait for its layout before reading its
         * height.
         */
        private val imageView = ViewLayoutWaiter(view.findViewById<ImageView>(R.id.click_and_reserve_shop_iv))

        fun bind(item: BelreniaShop) {
            val context = itemView.context
            titleView.text = context.getString(R.string.click_and_reserve_shop_headline, item.description)
            streetView.text = item.street
            cityView.text = TextFormats.joinPostalCodeCity(item.postalCode, item.city)
            hoursWeekView.text = ShopFormatter.weekdayHoursText(context, item.openingHours)
            hoursWeekendView.text = ShopFormatter.saturdayHoursText(context, item.openingHours)

            // A null or empty header image skips loading and shows the dummy picture straight
            // away.
            if (item.headerImage.isNullOrEmpty()) {
                (imageView.view as ImageView).setImageResource(R.drawable.filialdetail_dummybild)
            } else {
                // The image URL depends on the view height, so wait until the view is laid out.
                imageView.whenLaidOut {
                    loadHeaderImage(item)
                }
            }
        }

        private fun loadHeaderImage(item: BelreniaShop) {
            // The height is read here, after layout, so it is the measured height; before layout
            // an Android view reports zero.
            val height = imageView.view.height
            val imageUrl = its.buildProductUrl(item.headerImage, height)
            // The placeholder depends on the hasSmaragdCi flag of the branch type, and a failed
            // load shows the same dummy picture as a shop without an image.
            glideApp.load(imageUrl)
                .applyLoadingPlaceholder(item.getBranchType().hasSmaragdCi)
                .error(R.drawable.filialdetail_dummybild)
                .into(imageView.view as ImageView)
        }
    }
}

/*
 * Renders ProductContainer items as product rows. The text fields come from the product itself and
 * from the container's count and price. The image load is deferred through ViewLayoutWaiter's
 * whenLaidOut, and when it runs it passes the image view's width to ShopUrls to build the URL from
 * the product's first image URL. When there is no such URL, Glide clears the view, so a recycled
 * holder drops the image from its previous product.
 */
package app.peldarel

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.ProductFormatter
import app.deeplink.ShopUrls
import app.deeplink.ViewLayoutWaiter
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.Product
import ui.extensions.applyErrorPlaceholder

class ProductDelegate(private val glide: RequestManager, private val imageResizer: ShopUrls) :
    AbsListItemAdapterDelegate<ProductContainer, Obnetia, ProductDelegate.ProductViewHolder>() {

    override fun isForViewType(item: Obnetia, others: List<Obnetia>, position: Int) = item is ProductContainer

    override fun onBindViewHolder(
        item: ProductContainer,
        viewHolder: ProductViewHolder,
        payloads: List<Any>
    ) = viewHolder.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup): ProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.click_and_reserve_product, parent, false)
        return ProductViewHolder(view, glide, imageResizer)
    }

    class ProductViewHolder(
        view: View,
        private val glide: RequestManager,
        private val imageResizer: ShopUrls
    ) : RecyclerView.ViewHolder(view) {

        private val productImage = ViewLayoutWaiter(view.findViewById<ImageView>(R.id.click_and_reserve_product_iv))
        /**
         * Each !! throws while the holder is constructed if the layout lacks that view id.
         */
        private val amountText: TextView = view.findViewById<TextView>(R.id.click_and_reserve_product_amount_tv)!!
        private val brandText: TextView = view.findViewById<TextView>(R.id.click_and_reserve_product_brand_tv)!!
        private val titleText: TextView = view.findViewById<TextView>(R.id.click_and_reserve_product_title_tv)!!
        private val tradeText: TextView = view.findViewById<TextView>(R.id.click_and_reserve_product_trade_tv)!!
        private val priceText: TextView = view.findViewById<TextView>(R.id.click_and_reserve_product_price_tv)!!

        fun bind(item: ProductContainer) {
            val product = item.product;
            amountText.text = item.count.toString()
            brandText.text = product.brand
            titleText.text = product.displayName
            tradeText.text = product.tradeDescription
            // The integer price held by the container is formatted as a euro amount by
            // ProductFormatter.
            priceText.text = ProductFormatter.formatEuroAmount(item.price)

            // loadImage reads productImage.view.width, so it is called from this callback instead
            // of directly inside bind.
            productImage.whenLaidOut { loadImage(product) }
        }

        private fun loadImage(product: Product) {
            // A null or empty URL list skips let, so the elvis runs glide.clear. Once a URL
            // exists, let returns the non-null result of into, so the clear branch is not reached.
            product.imageURLs?.firstOrNull()?.let {
                glide.load(imageResizer.buildStoreUrl(it, productImage.view.width)).applyErrorPlaceholder().into(productImage.view as ImageView)
            } ?: glide.clear(productImage.view)
        }
    }
}

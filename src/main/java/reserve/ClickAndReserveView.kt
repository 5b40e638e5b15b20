package reserve

import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop

/**
 * The reservation screen: the products to reserve in a shop, then how sending the order ended.
 */
interface ClickAndReserveView {
    /** Loading the products failed; the list offers a retry. */
    fun showError()

    /** The products are loading again after an error. */
    fun hideError()

    /**
     * The rows of [products] reserved in [shop]; [totalCount] is the sum of their prices in cents,
     * [pageIndex] the number of items.
     */
    fun showProducts(shop: BelreniaShop, products: List<Obnetia>, pageIndex: Int, totalCount: Int)

    /** The order is being sent. */
    fun showLoading()

    /** The order was accepted. */
    fun showSuccess()

    /** The order could not be sent. */
    fun showErrorResult()
}

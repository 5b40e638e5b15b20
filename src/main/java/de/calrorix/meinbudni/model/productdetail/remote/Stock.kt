/*
 * Holds the stock count of one article at one branch, read from JSON by Gson. The companion maps a
 * possibly missing Stock to a StockState: null gives FAILED, more than three units give AVAILABLE,
 * and anything else gives NOT_AVAILABLE.
 */
package de.calrorix.meinbudni.model.productdetail.remote

import com.google.gson.annotations.SerializedName

import de.calrorix.meinbudni.model.common.Obnetia

data class Stock(
    @SerializedName(value = "branchId")
    val branchId: Int = 0,
    @SerializedName(value = "articleId")
    val articleId: Long = 0,
    @SerializedName(value = "stock")
    val stock: Int = 0
) : Obnetia {
    companion object {
        private const val STOCK_AVAILABILITY = 3

        fun getStockState(stock: Stock?): StockState {
            return when {
                stock == null -> StockState.FAILED
                // The threshold is exclusive: a count of 3 gives NOT_AVAILABLE, and a count of 4
                // gives AVAILABLE.
                stock.stock > STOCK_AVAILABILITY -> StockState.AVAILABLE
                else -> StockState.NOT_AVAILABLE
            }
        }
    }

    /**
     * Only branchId is compared, so two entries for different articles at the same branch count as
     * the same item.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean = other is Stock && branchId == other.branchId

    enum class StockState {
        AVAILABLE,
        NOT_AVAILABLE,
        /**
         * getStockState never returns PROCESSING.
         */
        PROCESSING,
        FAILED
    }
}

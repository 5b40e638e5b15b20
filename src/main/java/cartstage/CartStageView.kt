/*
 * Declares what the cart stage presenter asks of its screen, on top of the base view and the
 * shopping list change callbacks. After a successful load, showDetail comes first, followed by
 * showProducts, showEan or nothing.
 */
package cartstage

import de.calrorix.meinbudni.model.cartstage.CartStageDetail
import de.calrorix.meinbudni.model.common.EanObnetia
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.ui.common.BaseView
import de.calrorix.meinbudni.ui.home.ShoppingListChangeListener

/**
 * The cart stage screen: a stage's headline and description, then its barcode or its products,
 * which can be put on the shopping list one by one or all at once.
 */
interface CartStageView : BaseView, ShoppingListChangeListener {

    /**
     * Called when a load starts, before any result arrives.
     */
    fun showLoading()

    /**
     * Carries the headline and description; called on every successful load.
     */
    fun showDetail(detail: CartStageDetail)

    /**
     * A stage without products shows only its barcode.
     */
    fun showEan(ean: EanObnetia)

    /**
     * [shoppingListProducts] are the stage's products that are on the shopping list; [eanObnetia]
     * is the stage's barcode, if it has one.
     */
    fun showProducts(products: List<Product>, shoppingListProducts: List<ShoppingListProduct>, eanObnetia: EanObnetia?)

    /**
     * Loading failed.
     */
    fun showEmptyState()

    /**
     * [productsCount] products were put on the list ([added]) or taken off it.
     */
    fun showProductsAddedMessage(productsCount: Int, added: Boolean)
}

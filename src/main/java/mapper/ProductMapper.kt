/*
 * Works in two directions. Reading turns a LocalProduct, its related rows and ProductStateEntity
 * links back into a ShoppingListProduct and Product. Writing splits a Product into one
 * LocalProduct plus rows for unit price, categories, images and sustainable attributes. The
 * category, image and attribute rows are keyed by the product id, so the reading side can collect
 * them again.
 */
package mapper

import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.local.Category
import de.calrorix.meinbudni.model.common.local.Image
import de.calrorix.meinbudni.model.common.local.LocalGigaCategory
import de.calrorix.meinbudni.model.common.local.LocalProduct
import de.calrorix.meinbudni.model.common.local.LocalSustainableAttribute
import de.calrorix.meinbudni.model.common.local.ProductStateEntity
import de.calrorix.meinbudni.model.common.local.UnitPrice
import de.calrorix.meinbudni.model.common.remote.BaseEntity
import de.calrorix.meinbudni.model.common.remote.GigaCategory
import de.calrorix.meinbudni.model.common.remote.Label
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.common.remote.SortCategories
import de.calrorix.meinbudni.model.common.remote.Sustainable
import de.calrorix.meinbudni.model.common.remote.SustainableAttribute

/**
 * Maps the shopping list's stored rows (product, free text, state) to the products the screens
 * show, and a product to the rows it is stored as.
 */
object ProductMapper {

    /** A stored product as a shopping list entry; images, categories and attributes load lazily. */
    @JvmStatic
    fun toProduct(local: LocalProduct): ShoppingListProduct {
        // Optional parts stay null when their stored part is missing: no base contents gives base
        // = null, and no gigaCategory gives sortCategories = null.
        val base = local.baseContents?.let { BaseEntity(it.price, it.unit, it.contents) }
        val gigaCategory = local.gigaCategory?.let { toGigaCategory(it) }
        // Only one label is stored, so the list holds at most one, carrying the stored labelColor.
        val labels = local.label?.let { listOf(Label(it, local.labelColor)) }
        // Stored names are matched to SustainableAttribute constants by name. A name with no
        // matching constant is dropped, so renaming a constant drops it from products already
        // stored.
        val attributes = local.sustainableAttributes.mapNotNull { attribute ->
            SustainableAttribute.values().firstOrNull { it.name == attribute.name }
        }
        // sustainable is null, not an empty Sustainable, when no attribute matched; sortCategories
        // carries only the first level.
        return ShoppingListProduct(
            Product(
                id = local.productId,
                priceGroup = local.priceGroup,
                name = local.name,
                displayName = local.displayName,
                tradeDescription = local.tradeDescription,
                brand = local.brand,
                contents = local.contents,
                base = base,
                bonusPoints = local.bonusPoints,
                sustainable = if (attributes.isEmpty()) null else Sustainable(attributes, null),
                labels = labels,
                gtinCode = local.gtinCode,
                categoriesOld = local.categories.map { it.name },
                imageURLs = local.images.map { it.url },
                isDiscountable = local.discountable,
                price = local.price,
                strikePrice = local.strikePrice,
                referencePrice = local.referencePrice,
                manufacturerRRP = local.manufacturerRrp,
                depositPrice = local.depositPrice,
                discount = local.discount,
                qualityBrand = local.qualityBrand,
                sortCategories = gigaCategory?.let { SortCategories(levelOne = it) },
                hasTorteNiaBonus = local.hasTorteNiaBonus,
            )
        )
    }

    /** States of free-text entries; states whose free text is gone are left out. */
    @JvmStatic
    fun toFreeTextProducts(states: List<ProductStateEntity>): List<ShoppingListProduct> =
        states.mapNotNull { state ->
            state.freeTextEntity?.let { ShoppingListProduct(it.displayName, it.freeTextEntryId) }
        }

    /** States of products; states whose product row is gone are left out. */
    @JvmStatic
    fun toLocalProducts(states: List<ProductStateEntity>): List<ShoppingListProduct> =
        states.mapNotNull { state -> state.localProduct?.let { toProduct(it) } }

    /**
     * The fourth GigaCategory value is not stored, so it is always null after a trip through the
     * table.
     */
    @JvmStatic
    fun toGigaCategory(local: LocalGigaCategory): GigaCategory =
        GigaCategory(local.identifier, local.name, local.color, null)

    /**
     * The product row; the base unit and the giga category are linked by the ids the caller has
     * stored them under (null when there is none).
     */
    @JvmStatic
    fun toLocalProduct(product: Product, baseUnitId: Long?, gigaCategoryId: Long?): LocalProduct {
        // Only the first label is kept: labels [A, B] are stored as A and read back by toProduct
        // as [A]. The constructor is positional, so the argument order must follow LocalProduct's.
        // Neighbouring values of the same type, such as the prices, would still compile if
        // swapped.
        val label = product.labels?.firstOrNull()
        return LocalProduct(
            product.id, product.displayName, product.name, product.tradeDescription, product.brand,
            product.price, product.strikePrice, product.referencePrice, product.manufacturerRRP,
            product.depositPrice, product.contents, baseUnitId, product.bonusPoints, label?.name,
            label?.color, product.gtinCode, product.priceGroup, product.isDiscountable, gigaCategoryId,
            product.getGigaCategory()?.identifier, product.discount, product.qualityBrand,
            product.hasTorteNiaBonus
        )
    }

    /**
     * Created with a null id, like the other child rows here, and without a product id.
     */
    @JvmStatic
    fun toUnitPrice(base: BaseEntity): UnitPrice = UnitPrice(null, base.price, base.baseUnit, base.contents)

    /**
     * Null category names are dropped; a product with no categories gives an empty list.
     */
    @JvmStatic
    fun toCategories(product: Product): List<Category> =
        product.getCategories().orEmpty().filterNotNull().map { Category(null, it, product.id) }

    /**
     * A null imageURLs list gives no rows; the order of the URLs is kept.
     */
    @JvmStatic
    fun toImages(product: Product): List<Image> =
        product.imageURLs.orEmpty().map { Image(null, it, product.id) }

    /**
     * Stores each attribute's enum name, the same text toProduct matches back to a constant.
     */
    @JvmStatic
    fun toSustainableAttributes(product: Product): List<LocalSustainableAttribute> =
        product.sustainable?.attributes.orEmpty().map { LocalSustainableAttribute(null, it.name, product.id) }
}

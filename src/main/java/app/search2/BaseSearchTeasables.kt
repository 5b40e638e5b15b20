/*
 * Builds the list shown before a search starts, plus the headings and the final product list
 * shared by search sources. observeInitialItems picks one of three paths: favorites when the
 * user's filter setting is on, the first page of offers when the shop allows offers, otherwise an
 * empty list. Both loading paths run products through the repository's filterAndMapProducts
 * transformer and then hand them to abstract mapping hooks that subclasses implement. The offer
 * decision is made once at construction from the shop id, so a later shop change does not affect
 * an existing instance.
 */
package app.search2

import de.calrorix.meinbudni.model.common.Obnetia
import android.content.res.Resources
import app.config.ServiceUrls
import app.config.UserSettings
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.common.InfoDialogData
import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.common.PricedShoppingListProduct
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.search.ArticleContainerResult
import de.calrorix.meinbudni.model.search.SearchGroupTitleObnetia
import de.calrorix.meinbudni.model.search.SearchNoResultsObnetia
import app.deeplink.TextFormats
import org.threeten.bp.LocalDateTime
import rx.Observable

abstract class BaseSearchTeasables(private val belreniaRepository: BelreniaRepository,
                                   private val nexloyRepository: CustomerRepository,
                                   private val shoppingListManager: ShoppingListManager,
                                   private val userSettings: UserSettings,
                                   configSettings: ServiceUrls,
                                   private val resources: Resources) : SearchSource {

    /**
     * Evaluated once, in the constructor: true when the current shop id is not among the
     * configured no-offer branches.
     */
    private val shouldShowUpselling: Boolean = userSettings.shopId() !in configSettings.noOfferBranches

    protected fun buildTop10Title(matchingOffers: Int): GroupTitleSmallObnetia {
        // getQuantityString uses matchingOffers both to pick the plural form and as the format
        // argument, so 1 selects the singular text with 1 in it.
        val title = resources.getQuantityString(R.plurals.search_title_top_10_offers, matchingOffers, matchingOffers)

        return GroupTitleSmallObnetia(title, infoDialogData = InfoDialogData(descriptionResId = R.string.upselling_cluster_module_info_top_description,
                titleResId = R.string.upselling_cluster_module_info_top_title,
                dismissButtonResId = R.string.upselling_cluster_module_info_top_action)
        )
    }

    /**
     * day may be null; it is passed unchanged to TextFormats.currentOffersTitle, which builds the
     * title text.
     */
    protected fun buildOffersTitle(day: LocalDateTime?): GroupTitleSmallObnetia {
        val title = TextFormats.currentOffersTitle(day, resources)

        return GroupTitleSmallObnetia(title, infoDialogData = InfoDialogData(descriptionResId = R.string.upselling_cluster_module_info_offers_description,
                titleResId = R.string.upselling_cluster_module_info_offers_title,
                dismissButtonResId = R.string.upselling_cluster_module_info_offers_action)
        )
    }

    /**
     * Converts the single card fetch to an Observable, applies the repository transformer with the
     * login state and shopping list at call time, then maps through the subclass hook mapArticles.
     */
    private fun loadFavorites(): Observable<List<Obnetia>> {
        return belreniaRepository.fetchProductsForCard()
                .toObservable()
                .compose(belreniaRepository.filterAndMapProducts(nexloyRepository.isLoggedIn, shoppingListManager))
                .map { this.mapShoppingListProducts(it) }
    }

    private fun loadFirstPage(): Observable<List<Obnetia>> {
        // Always asks for page 0 with PAGE_SIZE (10) items, then flattens each page result into
        // its mapped list.
        return belreniaRepository.fetchPagedOffers(0, PAGE_SIZE)
                .flatMap { loadProductsOfResult(it) }
    }

    private fun loadProductsOfResult(result: ArticleContainerResult): Observable<List<Obnetia>> {
        // A null product list becomes an empty list, so the transformer and mapping still run and
        // emit an empty list instead of failing.
        return Observable.just(result.products ?: emptyList())
                .compose(belreniaRepository.filterAndMapProducts(nexloyRepository.isLoggedIn, shoppingListManager))
                .map { mapTeasablesWithValidity(result, it) }
    }

    /**
     * Subclass hooks: mapArticles shapes favorites, mapProductsWithDate shapes offer pages
     * together with the page's validity end date.
     */
    protected abstract fun mapArticles(products: List<Product>): List<Obnetia>

    protected abstract fun mapProductsWithDate(teasables: List<Obnetia>, validDate: LocalDateTime?):
            List<Obnetia>

    private fun mapTeasablesWithValidity(result: ArticleContainerResult,
                                         teasables: List<Obnetia>): List<Obnetia> {
        // validityEndDate comes from the page result and may be null; the subclass must accept
        // that.
        return mapProductsWithDate(teasables, result.validityEndDate)
    }

    private fun mapShoppingListProducts(products: List<Product>): List<Obnetia> {
        return mapArticles(products)
    }

    override fun observeInitialItems(): Observable<List<Obnetia>> {
        // Order matters: filterActive is checked first, so a user with the filter on sees
        // favorites even in a shop that would show offers.
        return when {
            userSettings.filterActive -> loadFavorites()
            shouldShowUpselling -> loadFirstPage()
            else -> Observable.just(emptyList())
        }
    }

    override fun addArticleTeasables(teasables: MutableList<Obnetia>, articleContainer: ArticleContainerResult) {
        // Missing meta information shows a count of 0 rather than leaving out the heading.
        val totalHitCount = articleContainer.metaInformation?.totalHitCount ?: 0
        val title = resources.getString(R.string.search_product_amount, totalHitCount)
        teasables.add(SearchGroupTitleObnetia(title))
    }

    override fun filterProducts(products: List<Obnetia>, searchTerm: String): List<Obnetia> {
        // An empty result becomes a single no-results item that carries the search term.
        if (products.isEmpty()) {
            return listOf(SearchNoResultsObnetia(searchTerm))
        } else {
            // Each item must be a PricedProduct, because the cast throws ClassCastException for
            // any other item.
            return products.map { PricedShoppingListProduct(it as PricedProduct) }
        }
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}

/*
 * Presenter for an offer detail screen: loads a rewards offer, its articles and its fine print in
 * one chain, and adds or removes articles on the shopping list. attachView subscribes to buffered
 * shopping list changes; detachView clears every subscription, including running loads and
 * toggles, and drops the view. loadBranchOffer switches between the io and main schedulers so
 * fetching and mapping run on io while each view update runs on main.
 */
package ui.offers

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.branchoffer.BranchOfferDetail
import de.calrorix.meinbudni.model.common.ShoppingListChange
import de.calrorix.meinbudni.model.common.PricedShoppingListProduct
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.remote.FinePrint
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.ui.common.Presenter
import de.calrorix.meinbudni.ui.home.ShoppingListChangeListener
import logging.Logger
import mainthread.MainScheduler
import rx.Observable
import rx.lang.kotlin.addTo
import rx.subscriptions.CompositeSubscription
import schedulers.IoScheduler
import javax.inject.Inject

class ShoppingListPresenter @Inject
constructor(private val belreniaRepository: BelreniaRepository, private val nexloyRepository: CustomerRepository,
                     private val shoppingListManager: ShoppingListManager) : Presenter<BranchOfferDetailView> {

    // Null after detachView; every view call uses a safe call, so results that arrive then are
    // dropped.
    private var view: BranchOfferDetailView? = null
    private val subscriptions = CompositeSubscription()

    override fun attachView(view: BranchOfferDetailView) {
        this.view = view
        shoppingListManager.getChangesBuffered().observeOn(MainScheduler.main())
                .subscribe({ this.showShoppingListChange(it) }, { this.handleShoppingListError(it) })
                .addTo(subscriptions)
    }

    override fun detachView() {
        // clear keeps the composite usable, so a later attachView can add subscriptions to it
        // again.
        subscriptions.clear()
        view = null
    }

    fun loadBranchOffer(branchOfferId: Int) {
        view?.showProgress()
        // Login state is read once and used both for product mapping and for the fine print text,
        // even if it changes during the load.
        val isLoggedIn = nexloyRepository.isLoggedIn

        subscriptions.apply {
            // Stages run in order: show the offer, map and show its articles, then fetch customer
            // points and use the first element as fine print. An error at any stage ends the chain
            // in handleFinePrintError, which hides progress and logs.
            add(belreniaRepository.fetchRewards(branchOfferId).toObservable()
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainScheduler.main())
                    .doOnNext { showBranchOffer(it) }
                    .observeOn(IoScheduler.io())
                    .flatMap { articlesOf(it) }
                    .compose(belreniaRepository.filterAndMapProducts(isLoggedIn, shoppingListManager))
                    .observeOn(MainScheduler.main())
                    .doOnNext { showArticles(it.map(::PricedShoppingListProduct)) }
                    .observeOn(IoScheduler.io())
                    .flatMap { belreniaRepository.fetchCustomerPoints() }
                    .map { it.first() }
                    .observeOn(MainScheduler.main())
                    .subscribe({ showFinePrint(isLoggedIn, it) }, { handleFinePrintError(it) })
            )
        }
    }

    private fun showBranchOffer(rewardsOffer: BranchOfferDetail?) {
        // The argument is only evaluated when a view is attached; then a null offer throws
        // NullPointerException, which goes to the error handler.
        view?.showBranchOfferDetail(rewardsOffer!!)
    }

    private fun showFinePrint(isLoggedIn: Boolean, finePrint: FinePrint) {
        val finePrintText = finePrint.getFinePrintText(false, isLoggedIn)
        view?.showMessage(finePrintText)
    }

    private fun handleFinePrintError(throwable: Throwable) {
        view?.hideProgress()
        Logger.logError(throwable)
    }

    private fun articlesOf(rewardsOffer: BranchOfferDetail?): Observable<List<Product>> {
        // A null offer or null article list yields an empty list, so the chain continues.
        val articles = rewardsOffer?.articles ?: emptyList()

        return Observable.just(articles)
    }

    private fun showArticles(articles: List<ShoppingListProduct>) {
        // Empty article lists are not passed to the view.
        if (articles.isNotEmpty()) {
            view?.showOffers(articles)
        }
    }

    fun addProducts(products: List<ShoppingListProduct>) {
        // Adds only the products that are not currently unchecked on the list; remove below takes
        // only those that are.
        applyToggle(products, { createToggledEvent(it) }, true)
    }

    fun removeProducts(products: List<ShoppingListProduct>) {
        applyToggle(products, { isInShoppingList(it) }, false)
    }

    fun updateProduct(product: ShoppingListProduct) {
        shoppingListManager.sendProductChange(product)
    }

    private fun isInShoppingList(id: Long): Boolean {
        return shoppingListManager.isUncheckedProduct(id)
    }

    private fun createToggledEvent(id: Long): Boolean {
        return !shoppingListManager.isUncheckedProduct(id)
    }

    private fun applyToggle(products: List<ShoppingListProduct>, function: (Long) -> Boolean, checked: Boolean) {
        // The predicate gets only the product id and selects which products take part.
        val applyThenMarkColumn = products.filter({ function(it.id) })

        val applyThenMark = applyThenMarkColumn
                .map { shoppingListManager.observeProductCheck(it, false) }

        // merge completes once all inner observables complete; with no selected products it
        // completes at once and the view is told 0.
        Observable.merge(applyThenMark)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.main())
                .subscribe(object : rx.Subscriber<Any>() {
                    override fun onCompleted() {
                        // Reports how many products were selected, not how many succeeded; an
                        // error skips this call.
                        view?.setOfferFavorite(applyThenMarkColumn.size, checked)
                    }

                    override fun onNext(o: Any) {}

                    override fun onError(e: Throwable) = Logger.logError(e)
                })
                .addTo(subscriptions)
    }

    private fun showShoppingListChange(change: ShoppingListChange) {
        (view as? ShoppingListChangeListener)?.onShoppingListChanged(change)
    }

    private fun handleShoppingListError(e: Throwable) {
        Logger.logError(e)
    }
}

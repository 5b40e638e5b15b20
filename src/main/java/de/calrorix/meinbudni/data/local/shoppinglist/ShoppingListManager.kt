/*
 * Keeps an in-memory cache of per-id product states (count, checked flag and date, free-text flag)
 * that is seeded and kept current from the local store, and answers list queries from that cache.
 * Local edits go through the store, and each state the store emits queues a unique WorkManager job
 * that pushes that one item to the server when the user is logged in. syncShoppingList pulls the
 * remote list and diffs it against local products and states. It then fetches product data for
 * newly added ids, flags promoted offers and hands the result back to the store. Categories are
 * held both as a list and as a map by identifier for colour lookups.
 */
package de.calrorix.meinbudni.data.local.shoppinglist

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.activitytracking.TrackingMetaData
import app.config.UserSettings
import app.deeplink.NetworkUtils
import state.ProductState
import mainthread.MainScheduler
import schedulers.IoScheduler
import subjects.ShoppingListChangeSubject
import logging.Logger
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.remote.ShoppingListProductRepository
import de.calrorix.meinbudni.data.remote.ShoppingListRepository
import de.calrorix.meinbudni.model.common.ShoppingListChange
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.remote.GigaCategory
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.common.remote.Promotion
import de.calrorix.meinbudni.model.shoppinglist.FreeTextPayLoad
import de.calrorix.meinbudni.model.shoppinglist.ProductPayLoad
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListEntry
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListFetchContainer
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListFreeTextEntry
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListInvitesWrapper
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListsParticipantsInfoWrapper
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListProductEntry
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import rx.Completable
import rx.Observable
import rx.Single
import rx.Subscriber
import rx.lang.kotlin.subscribeBy
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

class ShoppingListManager(
    private val localShoppingListRepository: ShoppingListStore,
    private val remoteListRepository: ShoppingListRepository,
    private val belreniaRepository: ShoppingListProductRepository,
    private val userSettings: UserSettings,
    private val application: Context
) {
    /**
     * Keyed by collectable id. It is seeded once by the init snapshot and then overwritten or
     * pruned by every change that onShoppingListChange receives, so reads reflect the last change
     * seen rather than a fresh store query.
     */
    private val productStates = Collections.synchronizedMap<Long, ProductState>(HashMap())
    /**
     * Filled only by setCategories and read only by getCategoryColor.
     */
    private val categoriesByIdentifier = HashMap<String, GigaCategory>()
    private val changesSubject = ShoppingListChangeSubject.create()
    /**
     * Blocks the constructing thread until the store emits its first product list;
     * toBlocking().first() throws if the stream completes without emitting.
     */
    private var items: MutableList<GigaCategory> =
        localShoppingListRepository.observeAllProducts().toBlocking().first()

    /**
     * Two independent subscriptions: a one-off state snapshot and a continuous change stream. Both
     * deliver on the main scheduler, so the snapshot and the change updates reach the cache on the
     * same thread.
     */
    init {
        // toSingle only succeeds once the stream completes with exactly one value; an empty or
        // multi-valued stream goes to onError and is only logged, leaving the cache unseeded.
        localShoppingListRepository.observeStates()
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .toSingle()
            .subscribeBy(onSuccess = {
                productStates.putAll(it)
            }, onError = {
                Logger.error(it)
            })
        localShoppingListRepository.observeChanges()
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribeBy(onNext = { change ->
                onShoppingListChange(change)
            }, onError = { error ->
                Logger.error(error)
            }, onCompleted = {})
    }

    /**
     * Intermediate sync result. Products are compared by product id, free texts by their text, and
     * only new products still need a remote lookup for their data.
     */
    private data class SyncDiff(
        val newProducts: List<ShoppingListProductEntry>,
        val updatedProducts: List<ProductWithState>,
        val removedProducts: List<ShoppingListProduct>,
        val newFreeTexts: List<ProductWithState>,
        val updatedFreeTexts: List<ProductWithState>,
        val removedFreeTexts: List<ShoppingListProduct>
    )

    /**
     * Final sync plan passed to observeApplySyncPlan; new and updated items carry the remote state
     * to apply.
     */
    data class SyncResult(
        val newItems: List<ProductWithState>,
        val updatedItems: List<ProductWithState>,
        val removedItems: List<ShoppingListProduct>
    )

    data class ProductWithState(
        val product: ShoppingListProduct,
        val productState: ProductState
    )

    /**
     * Adapter so Single.zip can combine the three sources into one value for buildSyncDiff.
     */
    private fun toTriple(
        entries: List<ShoppingListEntry<*>>,
        localProducts: List<ShoppingListProduct>,
        states: Map<Long, ProductState>
    ): Triple<List<ShoppingListEntry<*>>, List<ShoppingListProduct>, Map<Long, ProductState>> {
        return Triple(entries, localProducts, states)
    }

    /**
     * Compares the remote entries with local products and their cached states, treating the remote
     * side as the source of truth. Example: remote has product 7 with count 3, while local has
     * product 7 with count 2 and product 9; the result is 7 updated to count 3 and 9 removed.
     */
    private fun buildSyncDiff(
        triple: Triple<List<ShoppingListEntry<*>>, List<ShoppingListProduct>, Map<Long, ProductState>>
    ): SyncDiff {
        val (remoteEntries, localProducts, localStates) = triple
        val remoteProductEntries = remoteEntries.filterIsInstance<ShoppingListProductEntry>()
        val remoteFreeTextEntries = remoteEntries.filterIsInstance<ShoppingListFreeTextEntry>()
        val remoteEntryIds = remoteProductEntries.map {
            it.payload.productId
        }
        val remoteFreeTextIds = remoteFreeTextEntries.map {
            it.payload.text
        }
        // Local items split into real products and free texts, since the two are matched by
        // different keys.
        val (localProductItems, localFreeTextItems) = localProducts.partition { it.isFreeText.not() }
        val localProductIds = localProductItems.map { it.id }.toHashSet()
        val localFreeTextNames = localFreeTextItems.map { it.displayName }.toHashSet()
        // Remote product ids with no local product of that id; these get their data fetched later.
        val newProducts = remoteProductEntries.filter {
            localProductIds.contains(it.payload.productId).not()
        }
        val updatedProducts = ArrayList<ProductWithState>()
        // A product is only reported as updated when it exists locally, has a cached state, and
        // its count or checked date differs. A local product without a cached state is left
        // untouched.
        remoteProductEntries.forEach { productEntry ->
            val product = localProductItems.firstOrNull {
                it.id == productEntry.payload.productId
            }
            val localState = localStates[productEntry.payload.productId]
            val checkedDate = productEntry.payload.checkedTime?.toDate()
            // If localState is null, the safe call makes the first comparison true, but the null
            // check on the next line still excludes that case.
            val hasChanges = localState?.count != productEntry.payload.count || localState.checkedDate != checkedDate
            if (localState != null && product != null && hasChanges) {
                val productState = ProductState(
                    productEntry.payload.count, false, productEntry.payload.checkedTime != null, checkedDate
                )
                updatedProducts += ProductWithState(product, productState)
            }
        }
        // Local products whose id is absent from the remote entries are removed locally.
        val removedProducts = localProductItems.filter {
            remoteEntryIds.contains(it.id).not()
        }

        // Free texts match by exact text, so a renamed note counts as one removal plus one
        // addition. New ones get id -1L and an empty name when the text is null.
        val newFreeTexts = remoteFreeTextEntries.filter {
            localFreeTextNames.contains(it.payload.text).not()
        }.map {
            val productState = ProductState(
                it.payload.count, true, it.payload.checkedTime != null, it.payload.checkedTime?.toDate()
            )
            ProductWithState(ShoppingListProduct(it.payload.text.orEmpty(), -1L), productState)
        }

        val updatedFreeTexts = ArrayList<ProductWithState>()
        // The state for an existing free text is looked up by the local product's id, because
        // remote free-text entries carry no id.
        remoteFreeTextEntries.forEach { freeTextEntry ->
            val product = localFreeTextItems.firstOrNull { it.displayName == freeTextEntry.payload.text }
            product?.let {
                val localState = localStates[product.id]
                val checkedDate = freeTextEntry.payload.checkedTime?.toDate()
                val hasChanges =
                    localState?.count != freeTextEntry.payload.count || localState.checkedDate != checkedDate
                if (localState != null && hasChanges) {
                    val productState =
                        ProductState(freeTextEntry.payload.count, true, checkedDate != null, checkedDate)
                    updatedFreeTexts += ProductWithState(product, productState)
                }
            }
        }
        val removedFreeTexts = localFreeTextItems.filter {
            remoteFreeTextIds.contains(it.displayName).not()
        }
        return SyncDiff(newProducts, updatedProducts, removedProducts, newFreeTexts, updatedFreeTexts, removedFreeTexts)
    }

    /**
     * Only new entries whose id comes back in the fetched product list survive, and they follow
     * the order of the fetched list. A new remote id the fetch does not return is silently dropped
     * from newItems.
     */
    private fun mapToSyncResult(
        syncDiff: SyncDiff, freshDiProducts: List<Product>
    ): SyncResult {
        // Map diff entries to fresh DI products where possible
        val productsToBeAdded = freshDiProducts.mapNotNull { diProduct ->
            syncDiff.newProducts.find {
                it.payload.productId == diProduct.id
            }?.let { diDiff ->
                ProductWithState(
                    ShoppingListProduct(diProduct), ProductState(
                        count = diDiff.payload.count, isFreeText = false,
                        isChecked = diDiff.payload.checkedTime != null,
                        checkedDate = diDiff.payload.checkedTime?.toDate()
                    )
                )
            }
        }
        return SyncResult(
            newItems = productsToBeAdded + syncDiff.newFreeTexts,
            updatedItems = syncDiff.updatedProducts + syncDiff.updatedFreeTexts,
            removedItems = syncDiff.removedProducts + syncDiff.removedFreeTexts
        )
    }

    /**
     * When no new product ids exist, no request is made and an empty list takes its place, so
     * mapToSyncResult still runs.
     */
    private fun flatMapRemoteProducts(syncDiff: SyncDiff): Single<SyncResult> {
        val remoteIds = syncDiff.newProducts.map { it.payload.productId }.toSet()
        // Fetch all products from the differences
        val diPropertiesFetch = if (remoteIds.isNotEmpty()) {
            belreniaRepository.fetchShopsByIds(remoteIds)
        } else {
            null
        } ?: Single.just(emptyList())
        return diPropertiesFetch.map {
            mapToSyncResult(syncDiff, it)
        }
    }

    /**
     * Sets isOffer in place on the product objects of new and updated items whose id equals a
     * promotion's articleId. A null map changes nothing, and removed items are never marked.
     */
    private fun markPromotedOffers(
        syncResult: SyncResult, promotions: Map<String, Promotion>?
    ): SyncResult {
        promotions?.values?.map {
            it.articleId
        }?.forEach { promotionId ->
            syncResult.newItems.map { productWithState ->
                productWithState.product
            }.filter { product ->
                product.id == promotionId
            }.forEach {
                it.isOffer = true
            }
            syncResult.updatedItems.map { productWithState ->
                productWithState.product
            }.filter { product ->
                product.id == promotionId
            }.forEach {
                it.isOffer = true
            }
        }
        return syncResult
    }

    /**
     * The promotion result is used only for its side effect on syncResult. A failed promotion
     * refresh returns the unmarked result instead of failing the whole sync.
     */
    private fun applyPromotions(syncResult: SyncResult): Single<SyncResult> {
        return belreniaRepository.refreshPromotions(userSettings.isLoggedIn()).doOnSuccess { promotions ->
            markPromotedOffers(syncResult, promotions)
        }.map {
            syncResult
        }.onErrorReturn {
            syncResult
        }
    }

    /**
     * Mirrors each store change into the cache. A delete drops the id, and any other change type
     * overwrites the whole state, so the count and checked date always come from the latest
     * change.
     */
    private fun onShoppingListChange(shoppingListChange: ShoppingListChange) {
        val collectable = shoppingListChange.collectable
        val collectableId = collectable.colId
        val changeType = shoppingListChange.shoppingListChangeType
        val isChecked = shoppingListChange.checkedDate != null
        // Only ShoppingListProduct collectables can be free text; any other collectable type is
        // cached as a product.
        val isFreeText = collectable is ShoppingListProduct && collectable.isFreeText
        val productState =
            ProductState(shoppingListChange.productCount, isFreeText, isChecked, shoppingListChange.checkedDate)

        if (changeType == ShoppingListChange.ShoppingListChangeType.DELETE_PRODUCT) {
            productStates.remove(collectableId)
        } else {
            productStates[collectableId] = productState
        }

        // Changes emitted while nobody subscribes are not replayed later; they only reach the
        // cache.
        if (changesSubject.hasObservers()) {
            changesSubject.onNext(shoppingListChange)
        }
    }

    fun getChangesBuffered(): Observable<ShoppingListChange> {
        // Buffers changes for slow subscribers instead of failing on backpressure.
        return changesSubject.onBackpressureBuffer()
    }

    /**
     * Returns a new map built from the cache at call time; later changes do not show up in it.
     */
    fun getCheckedDates(): Map<Long, Date?> {
        return productStates.mapValues {
            it.value.checkedDate
        }
    }

    /**
     * A null argument keeps the current categories. Otherwise both the list and the map are
     * rebuilt. The inner loop fills the map by identifier, and a later category with the same
     * identifier replaces an earlier one.
     */
    fun setCategories(categories: List<GigaCategory>?) {
        if (categories != null) {
            this.categoriesByIdentifier.clear()
            items.clear()
            items.addAll(categories)
            for (category in items) {
                for (gigaCategory in categories) {
                    categoriesByIdentifier[gigaCategory.identifier] = gigaCategory
                }
            }
        }
    }

    /**
     * The list is replaced only when the store returns a non-empty result. The callback runs on
     * the IO scheduler, and the identifier map used for colours is not updated here.
     */
    fun storeCategories(gigaCategories: List<GigaCategory>) {
        localShoppingListRepository.observeSaveProducts(gigaCategories)
            .subscribeOn(IoScheduler.get())
            .toSingle()
            .subscribeBy(onSuccess = { storedCategories ->
                if (storedCategories.isNotEmpty()) {
                    items = storedCategories.toMutableList()
                }
            }, onError = {
                Logger.error(it)
            })
    }

    /**
     * Returns the count for every cached state, whether checked or not.
     */
    fun getCheckedProductCounts(): Map<Long, Int> {
        return productStates.mapValues {
            it.value.count
        }
    }

    /**
     * Ids without a cached state report 0.
     */
    fun getProductCount(dfCollectableId: Long): Int {
        return productStates[dfCollectableId]?.count ?: 0
    }

    fun getItems(): List<GigaCategory> {
        return items
    }

    /**
     * Lookup order is the named category, then "NOTES" for free text, then "10". When none is
     * known, the faded_blue resource is returned without parsing. Stored colours lack the leading
     * '#': "FF0000" becomes "#FF0000", while an unparsable value is logged and falls back to ruby.
     */
    fun getCategoryColor(context: Context, categoryName: String?, isFreeText: Boolean): Int {
        val result: String? = if (categoryName != null && categoriesByIdentifier.containsKey(categoryName)) {
            categoriesByIdentifier[categoryName]?.color
        } else if (isFreeText && categoriesByIdentifier.containsKey("NOTES")) {
            categoriesByIdentifier["NOTES"]?.color
        } else if (categoriesByIdentifier.containsKey("10")) {
            categoriesByIdentifier["10"]?.color
        } else {
            return ContextCompat.getColor(context, R.color.faded_blue)
        }
        return try {
            Color.parseColor("#$result")
        } catch (e : IllegalArgumentException) {
            Logger.error(e)
            ContextCompat.getColor(context, R.color.ruby)
        }
    }

    /**
     * An empty list yields true. A product whose id has no cached state yields false, as
     * isUncheckedProduct explains.
     */
    fun allProductsUnchecked(products: List<Product>): Boolean {
        return products.all {
            isUncheckedProduct(it.id)
        }
    }

    /**
     * Terminal subscriber for fire-and-forget calls: emissions are ignored and errors are only
     * logged.
     */
    private class ErrorLoggingSubscriber : Subscriber<Any>() {
        override fun onCompleted() {
        }

        override fun onError(e: Throwable) {
            Logger.error(e)
        }

        override fun onNext(t: Any?) {
        }
    }

    /**
     * Interprets the Date's epoch millis in the device's default zone.
     */
    private fun Date.toZonedDateTime(): ZonedDateTime {
        return ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(this.time), ZoneId.systemDefault()
        )
    }

    /**
     * Converts back to the same instant; the zone change does not alter the epoch millis.
     */
    private fun ZonedDateTime.toDate(): Date {
        return Date(this.withZoneSameInstant(ZoneId.systemDefault()).toInstant().toEpochMilli())
    }

    /**
     * Does nothing while logged out. Each product id or free-text name gets its own unique work
     * name, and REPLACE means only the newest pending change per item is kept. Retries back off
     * exponentially from 30 seconds. Callers pass 0 after adds and updates and 1 after removals.
     */
    private fun enqueueSyncWork(action: Int, count: Int, checkedTime: ZonedDateTime?, productId: Long = -1L, name: String? = null) {
        if (userSettings.isLoggedIn().not()) {
            return
        }
        val uniqueWorkName = if (name != null) {
            ShoppingListChangeWorker.freeTextTag(name)
        } else {
            ShoppingListChangeWorker.productTag(productId)
        }
        val inputData = if (name != null) {
            ShoppingListChangeWorker.buildFreeTextInputData(action, name, count, checkedTime)
        } else {
            ShoppingListChangeWorker.buildProductInputData(action, productId, count, checkedTime)
        }
        val requestBuilder = OneTimeWorkRequest.Builder(ShoppingListChangeWorker::class.java)
            .setInputData(inputData)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30000, TimeUnit.MILLISECONDS)
        // The work always carries a network constraint, so work enqueued while offline waits
        // for a connection.
        requestBuilder.setConstraints(
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        )
        WorkManager.getInstance(application).enqueueUniqueWork(
            uniqueWorkName, ExistingWorkPolicy.REPLACE, requestBuilder.build()
        )
    }

    /**
     * Free texts are identified by their display name with productId -1L; real products are
     * identified by id with a null name.
     */
    private fun enqueueProductChange(action: Int, count: Int, checkedTime: ZonedDateTime?, product: ShoppingListProduct) {
        val productId = if (product.isFreeText) {
            -1L
        } else {
            product.id
        }
        val textValue = if (product.isFreeText) {
            product.displayName
        } else null
        enqueueSyncWork(action, count, checkedTime, productId, textValue)
    }

    /**
     * Every state the store emits queues action 0 with that state's count and checked time.
     */
    fun observeProductUpdate(shoppingListProduct: ShoppingListProduct, refresh: Boolean = false): Observable<ProductState> {
        return localShoppingListRepository.observeToggleProduct(shoppingListProduct, refresh).doOnNext {
            enqueueProductChange(0, it.count, it.checkedDate?.toZonedDateTime(), shoppingListProduct)
        }
    }

    /**
     * A null state from the store is sent as action 1 with count 0 and no checked time, the same
     * values removeProduct queues; a non-null state is sent as action 0.
     */
    fun observeProductCheck(product: ShoppingListProduct, check: Boolean = true, scannerStatus: TrackingMetaData? = null, scannerUrl: TrackingMetaData? = null): Observable<ProductState?> {
        return localShoppingListRepository.observeAddOrToggle(product, check, scannerStatus, scannerUrl).doOnNext {
            if (it != null) {
                enqueueProductChange(0, it.count, it.checkedDate?.toZonedDateTime(), product)
            } else {
                enqueueProductChange(1, 0, null, product)
            }
        }
    }

    /**
     * Passes the hash through with true as the second argument.
     */
    fun acceptInvite(hash: Int): Completable {
        return remoteListRepository.acceptInvite(hash, true)
    }

    /**
     * Despite its name, this only forwards the hash to declineInvite.
     */
    fun updateRemoteItemCount(hash: Int): Completable {
        return remoteListRepository.declineInvite(hash)
    }

    /**
     * Forwards the hash to declineItem.
     */
    fun removeRemoteItems(hash: Int): Completable {
        return remoteListRepository.declineItem(hash)
    }

    fun getRemoteItemsObservable(): Single<ShoppingListInvitesWrapper> {
        return remoteListRepository.observeItems()
    }

    /**
     * Calls leaveList with true.
     */
    fun clearRemoteItems(): Completable {
        return remoteListRepository.leaveList(true)
    }

    /**
     * Passes the count along with the lazily built local entries to inviteUser.
     */
    fun deleteRemoteItems(count: Int): Completable {
        return remoteListRepository.inviteUser(count, getProductStateEntries())
    }

    /**
     * The local entries are sent as a Single, so they are built only when the repository
     * subscribes to it.
     */
    fun syncLocalItems(): Single<ShoppingListsParticipantsInfoWrapper> {
        return remoteListRepository.refreshItems(getProductStateEntries())
    }

    fun observeLocalItems(): Observable<List<ShoppingListProduct>> {
        return localShoppingListRepository.observeListProducts()
    }

    fun isProductChecked(dfCollectableId: Long): Boolean {
        return productStates[dfCollectableId]?.isChecked ?: false
    }

    fun isFreeTextProduct(dfCollectableId: Long): Boolean {
        return productStates[dfCollectableId]?.isFreeText ?: false
    }

    fun isUncheckedProduct(dfCollectableId: Long): Boolean {
        // An unknown id yields false, so allProductsUnchecked is false for any product without a
        // cached state.
        return (productStates[dfCollectableId]?.isChecked)?.not() ?: false
    }

    /**
     * @return Number of unchecked products on the shopping list
     */
    fun countUncheckedProducts(): Int {
        // Counts every cached state, free texts included, and ids whose state was never cached are
        // not counted.
        return productStates.count {
            it.value.isChecked.not()
        }
    }

    /**
     * Uses the default check = true. The result is consumed only by the logging subscriber.
     */
    fun sendProductChange(product: ShoppingListProduct, scannerStatus: TrackingMetaData? = null, scannerUrl: TrackingMetaData? = null) {
        observeProductCheck(product, scannerStatus = scannerStatus, scannerUrl = scannerUrl).subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get()).subscribe(ErrorLoggingSubscriber())
    }

    /**
     * The count passed in, not the emitted state's count, is what gets queued for the server.
     */
    fun addProductWithCount(shoppingListProduct : ShoppingListProduct, count: Int) {
        localShoppingListRepository.observeSetCount(shoppingListProduct, count).doOnNext {
            enqueueProductChange(0, count, it.checkedDate?.toZonedDateTime(), shoppingListProduct)
        }.subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get()).subscribe(ErrorLoggingSubscriber())
    }

    fun addFreeTextItem(text: String) {
        localShoppingListRepository.observeAddFreeText(text).doOnNext { productState ->
            enqueueSyncWork(
                action = 0, count = productState.count,
                checkedTime = productState.checkedDate?.toZonedDateTime(), name = text
            )
        }.subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get()).subscribe(ErrorLoggingSubscriber())
    }

    /**
     * isChecked is passed as the refresh flag of observeProductUpdate.
     */
    fun updateProductInList(shoppingListProduct: ShoppingListProduct, isChecked: Boolean) {
        observeProductUpdate(shoppingListProduct, isChecked).subscribeOn(IoScheduler.get()).subscribe(ErrorLoggingSubscriber())
    }

    fun removeProduct(shoppingListProduct: ShoppingListProduct) {
        // The change is queued only after the store removal completes, so a failed removal is
        // logged and never sent.
        localShoppingListRepository.observeRemoveProduct(shoppingListProduct).doOnCompleted {
            enqueueProductChange(1, 0, null, shoppingListProduct)
        }.subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get()).subscribe(ErrorLoggingSubscriber())
    }

    /**
     * Builds the server payload from the store's list and the cache. Null items and items without
     * a cached state are skipped. A checked time is sent only when the state is both checked and
     * dated.
     */
    private fun getProductStateEntries(): Single<List<ShoppingListEntry<*>>> {
        return localShoppingListRepository.observeListProducts().toSingle().map { shoppingListItems ->
            shoppingListItems.mapNotNull {
                if (it == null) return@mapNotNull null
                val productState = productStates[it.colId] ?: return@mapNotNull null
                val checkedDate = if (productState.isChecked && productState.checkedDate != null) {
                    productState.checkedDate.toZonedDateTime()
                } else null
                if (it.isFreeText) {
                    ShoppingListFreeTextEntry(
                        FreeTextPayLoad(
                            text = it.colDisplayName, count = productState.count, checkedTime = checkedDate
                        )
                    )
                } else {
                    ShoppingListProductEntry(
                        ProductPayLoad(
                            productId = it.colId, count = productState.count, checkedTime = checkedDate
                        )
                    )
                }
            }
        }
    }

    /**
     * Logged out, nothing is scheduled. get() blocks the calling thread on the WorkManager query,
     * and any enqueued, running or blocked sync makes this call return without scheduling.
     */
    fun scheduleSync(refresh: Boolean) {
        if (userSettings.isLoggedIn()) {
            // Check if an existing work request is already queued or not yet finished
            val workManager = WorkManager.getInstance(application)
            val existingWorkInfos = workManager.getWorkInfosForUniqueWork("shopping.list.sync").get()
            val workAlreadyQueuedOrPending = existingWorkInfos.any {
                !it.state.isFinished // Enqueued, running or blocked work is not finished
            }
            if (workAlreadyQueuedOrPending) {
                return
            }
            val isNetworkAvailable = NetworkUtils.isNetworkConnected(application)
            // With a network available, sync immediately on refresh or after a few seconds,
            // otherwise delay the sync much longer
            val delay = if (isNetworkAvailable) {
                if (refresh) {
                    0L
                } else {
                    15L
                }
            } else {
                600L
            }
            val requestBuilder = OneTimeWorkRequest.Builder(ShoppingListSyncWorker::class.java).setInitialDelay(delay, TimeUnit.SECONDS).setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            ).addTag("shopping.list.sync").setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL, 30000, TimeUnit.MILLISECONDS
                )
            // KEEP leaves an existing unique sync in place, which also covers a request that slips
            // in after the check above.
            workManager.enqueueUniqueWork("shopping.list.sync", ExistingWorkPolicy.KEEP, requestBuilder.build())
        }
    }

    /**
     * Once all three sources succeed, the chain runs diff, product fetch, promotion marking and
     * store apply in that order. Any earlier failure, other than the promotion refresh, fails the
     * Completable before the store is touched.
     */
    fun syncShoppingList(): Completable {
        val remoteItemsSingle = remoteListRepository.loadItems(getProductStateEntries()).map {
            extractItems(it)
        }
        // fromCallable defers the store read until the zip subscribes.
        val localProductsSingle = Single.fromCallable { localShoppingListRepository.listAllProducts() }
        val localProductStatesSingle = localShoppingListRepository.observeStates().toSingle()
        return Single.zip(remoteItemsSingle, localProductsSingle, localProductStatesSingle, ::toTriple).map {
            buildSyncDiff(it)
        }.flatMap {
            flatMapRemoteProducts(it)
        }.flatMap {
            applyPromotions(it)
        }.flatMapCompletable {
            localShoppingListRepository.observeApplySyncPlan(it)
        }
    }

    /**
     * Only the first list in the container is used; a null or empty container gives no entries, so
     * every local item would be diffed as removed.
     */
    private fun extractItems(fetchContainer: ShoppingListFetchContainer): List<ShoppingListEntry<*>> {
        val (shoppingLists) = fetchContainer
        return shoppingLists?.firstOrNull()?.items ?: emptyList()
    }
}

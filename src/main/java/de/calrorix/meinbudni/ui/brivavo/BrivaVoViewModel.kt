/*
 * Loads the screen's items by combining the local shopping-list store's categories with a remote
 * result, and publishes progress through state. load posts Loading, then zips both sources. It
 * builds a header plus at most one summary and posts Success, or Error if the remote call fails.
 * Running subscriptions are kept in disposables and cancelled in onCleared.
 */
package de.calrorix.meinbudni.ui.brivavo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import mainthread.MainScheduler
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListStore
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.common.InfoDialogData
import de.calrorix.meinbudni.model.common.remote.GigaCategory
import de.calrorix.meinbudni.model.common.remote.BrivaVo
import app.brivavo.BrivaVoSummary
import javax.inject.Inject
import logging.Logger
import rx.Single
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import schedulers.IoScheduler
import app.deeplink.toLowerGerman

class BrivaVoViewModel @Inject constructor(
    private val belreniaRepository: BelreniaRepository,
    private val localShoppingListRepository: ShoppingListStore
) : ViewModel() {

    /**
     * Written with postValue, so updates may come from any thread; observers receive them on the
     * main thread.
     */
    val state = MutableLiveData<BrivaVoState>()

    private val disposables = CompositeSubscription()

    fun load() {
        state.postValue(BrivaVoState.Loading)
        val localProducts = localShoppingListRepository
            .observeAllProducts()
            .toSingle()
            .onErrorReturn { throwable -> emptyList() }

        // Waits for both sources and combines their results once; an error in either one goes to
        // onError.
        val source = Single.zip(
            localProducts,
            belreniaRepository.fetchCardBalance() as Single<BrivaVo>
        ) { localProductsList, brivaVo ->
            buildItems(localProductsList, brivaVo)
        }
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())

        source.subscribeBy(
            onSuccess = { items -> onItemsLoaded(items) },
            onError = { throwable -> onLoadFailed(throwable) }
        ).addTo(disposables)
    }

    override fun onCleared() {
        // Unsubscribes any load still running, so no result is posted after the view model is
        // gone.
        disposables.clear()
        super.onCleared()
    }

    private fun buildItems(
        localProducts: List<GigaCategory>,
        brivaVo: BrivaVo
    ): List<Any> {
        val items = mutableListOf<Any>()

        val infoData = InfoDialogData(
            descriptionResId = R.string.service_belrenia_points_green_score_info_description,
            titleResId = R.string.service_belrenia_points_green_score_info_title,
            dismissButtonResId = R.string.service_belrenia_points_green_score_info_button
        )

        // The header is always the first item, even when no summary follows.
        items.add(
            GroupTitleSmallObnetia(
                titleResId = R.string.green_score_headline,
                infoDialogData = infoData,
                titleFormatter = { value -> value.toLowerGerman() }
            )
        )

        val scoreCategories = brivaVo.categories
        val localCategories = mutableListOf<GigaCategory>()
        // Keep only score categories with a matching giga category, collecting those giga categories in the same order
        val categories = scoreCategories
            ?.mapNotNull { scoreCategory ->
                val gigaCategory = localProducts.find { it.identifier == scoreCategory.categoryId }
                if (gigaCategory != null) {
                    localCategories.add(gigaCategory)
                    scoreCategory
                } else {
                    null
                }
            }
        // Sums over all remote categories, including those dropped above, and counts a null
        // numberOfItems as 0: counts 3, null and 5 give 8.
        val itemsOverall = scoreCategories
            ?.sumOf { it.numberOfItems ?: 0 } ?: 0
        // With no remote categories or no matches, the list holds only the header.
        if (categories.isNullOrEmpty()) {
            return items
        }
        val categorySelected = categories.first()
        // Both lists were filled in the same mapNotNull pass, so their first entries belong
        // together and start out selected.
        val selectedGigaCategory  = localCategories.first()

        items.add(
            BrivaVoSummary(
                categories = categories,
                categorySelected = categorySelected,
                gigaCategories = localCategories,
                gigaCategorySelected = selectedGigaCategory,
                startDate = brivaVo.startDate,
                balance = itemsOverall
            )
        )

        return items
    }

    private fun onItemsLoaded(items: List<Any>) {
        state.postValue(BrivaVoState.Success(items))
    }

    private fun onLoadFailed(throwable: Throwable) {
        // The error is logged before the failure state is shown.
        Logger.error(throwable)
        state.postValue(BrivaVoState.Error)
    }
}

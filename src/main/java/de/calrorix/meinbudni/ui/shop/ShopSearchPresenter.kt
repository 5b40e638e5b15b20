/*
 * Drives the shop finder view by turning search text into one place from the Places autocomplete,
 * limited to the repository's shop bounds. Typed input goes through bindSearch, which filters and
 * debounces the text and keeps running after failed lookups. An explicit search goes through
 * searchShops as a one-off Single. Both reuse searchPredictions and pass the resulting place, or
 * null, to displayPlace on the main thread, with a flag telling the view which path produced it.
 * Each path holds one subscription, which is cancelled before it is replaced and when the view
 * detaches.
 */
package de.calrorix.meinbudni.ui.shop

import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import app.config.UserSettings
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import ui.extensions.toSingle
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.Logger
import mainthread.MainScheduler
import rx.Observable
import rx.Single
import rx.Subscription
import rx.lang.kotlin.subscribeBy
import schedulers.IoScheduler

class ShopSearchPresenter @Inject constructor(
    private val placesClient: PlacesClient,
    private val belreniaRepository: BelreniaRepository,
    private val userSettings: UserSettings
) : MvpBasePresenter<ShopFinderView>() {

    companion object {
        /**
         * Only the name and coordinates are requested when a matched place is fetched.
         */
        private val PLACE_FIELDS = listOf(
            Place.Field.NAME,
            Place.Field.LAT_LNG
        )
    }

    /**
     * Each search path keeps its own subscription, so a new request cancels only the earlier one
     * of the same kind.
     */
    private var shopSubscription: Subscription? = null
    private var autocompleteSubscription: Subscription? = null

    /**
     * Wraps the nullable place so that a miss travels through the stream as an ordinary value.
     */
    private data class PredictionResult(val place: Place?)

    /**
     * Sucht bei Eingaben ab drei Zeichen (entprellt) nach einem passenden Ort innerhalb
     * der Markt-Grenzen und zeigt ihn in der View an.
     */
    fun bindSearch(searchObservable: Observable<String>) {
        /**
         * Binding again drops the earlier input stream, so only one stream feeds the view.
         */
        autocompleteSubscription?.unsubscribe()
        autocompleteSubscription = searchObservable
            .filter { it.length >= 3 }
            .debounce(500L, TimeUnit.MILLISECONDS, IoScheduler.io())
            .map { Pair(it, belreniaRepository.shopBounds) }
            .flatMapSingle { (s, bounds) ->
                searchPredictions(s, bounds).onErrorReturn {
                    // Errors become an empty result here, so one failed lookup does not end the
                    // whole input stream.
                    Logger.error(it)
                    PredictionResult(null)
                }
            }
            .observeOn(MainScheduler.mainThread())
            .subscribeBy(
                onNext = { view?.displayPlace(it.place, true) },
                onError = { Logger.error(it) }
            )
    }

    override fun detachView(retainInstance: Boolean) {
        autocompleteSubscription?.unsubscribe()
        autocompleteSubscription = null
        shopSubscription?.unsubscribe()
        shopSubscription = null
        super.detachView(retainInstance)
    }

    /**
     * Read from the user settings on each access and not cached.
     */
    val selectedShopId: Int get() = userSettings.getSelectedShopId()

    fun searchShops(search: String) {
        // A newer explicit search replaces one that is still in flight, so only the latest result
        // reaches the view.
        shopSubscription?.unsubscribe()
        shopSubscription = searchPredictions(search, belreniaRepository.shopBounds)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribeBy(
                onSuccess = { view?.displayPlace(it.place, false) },
                onError = {
                    Logger.error(it)
                    view?.displayPlace(null, false)
                }
            )
    }

    // Erster Vorschlag mit Zusatztext, dessen Volltext die Suche enthält, wird als Ort nachgeladen.
    private fun searchPredictions(search: String, bounds: LatLngBounds): Single<PredictionResult> {
        val predictionRequest = FindAutocompletePredictionsRequest.builder()
            .setQuery(search)
            .setLocationRestriction(RectangularBounds.newInstance(bounds))
            .build()
        // The 5-second timeout covers only the autocomplete call, not fetchPlace. Matching ignores
        // case, so "haupt" matches "Hauptstraße 1". With no match, the Single succeeds with an
        // empty result instead of failing.
        return placesClient.findAutocompletePredictions(predictionRequest).toSingle()
            .timeout(5000L, TimeUnit.MILLISECONDS)
            .map { it.autocompletePredictions }
            .flatMap { predictions ->
                predictions
                    .filterNot { it.getSecondaryText(null).isBlank() }
                    .find { it.getFullText(null).contains(search, ignoreCase = true) }
                    ?.let {
                        placesClient.fetchPlace(FetchPlaceRequest.builder(it.placeId, PLACE_FIELDS).build()).toSingle()
                            .map { PredictionResult(it.place) }
                    }
                    ?: Single.just(PredictionResult(null))
            }
    }
}

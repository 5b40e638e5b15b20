/*
 * Loads coupons from the store source, keeps only complete, valid and started ones, and splits
 * them into a highlight list and an extra list held as Compose snapshot state lists, with a
 * UiState flow beside them. refreshCoupons moves the state to Loading and then to Complete, or to
 * Error when its handler catches a failure. The init collector and acknowledgeNewCoupons act only
 * once the state is Complete. On each activation event the collector replaces both lists with
 * copied entries.
 */
package de.calrorix.meinbudni.ui.coupon

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.calrorix.meinbudni.data.remote.AcardoStoreDataSource
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.coupon.AcardoCoupon
import de.calrorix.meinbudni.model.startpage.remote.LoginTeaser
import app.logging2.scopedExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import placeholder.NoCouponsTeaser
import ui.extensions.awaitObservable
import app.config.UserSettings

class CouponViewModel2 @Inject constructor(
    private val acardoRepository: AcardoStoreDataSource,
    private val belreniaRepository: BelreniaRepository,
    private val couponManager: CouponManager,
    private val userSettings: UserSettings
) : ViewModel() {

    /**
     * Each subclass is a data object, so its timestamp is set once, when that object is first
     * created.
     */
    sealed class UiState {
        // Erstellungszeitpunkt des States
        private val timestamp = System.currentTimeMillis()

        data object Initial : UiState()
        data object Loading : UiState()
        data object Complete : UiState()
        data object Error : UiState()
    }

    /**
     * _coupons holds highlighted coupons; _extraCoupons holds the rest plus any NoCouponsTeaser or
     * login teaser.
     */
    private val _coupons = mutableStateListOf<Obnetia>()
    private val _extraCoupons = mutableStateListOf<Obnetia>()
    private val _uiState = MutableStateFlow<UiState>(UiState.Initial)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels a still-running handler when a newer uuid arrives; events that
            // come before Complete are dropped, not queued.
            couponManager.getActivationFlow().collectLatest { updatedUuid ->
                if (_uiState.value !is UiState.Complete) return@collectLatest

                //Cache der aktuell nutzbaren Coupons
                val couponsCache = _coupons.filterCompleteCoupons()
                // Only complete, valid and started coupons are searched, matching the uuid as a
                // string against the emitted value.
                val couponsExtraCache = _extraCoupons.filterCompleteCoupons()

                //Activation State am CouponManager aktualisieren
                couponsCache.find { it.uuid.toString() == updatedUuid }?.let{ notify ->
                    couponManager.refreshActivation(notify)
                }
                //Activation State am CouponManager aktualisieren
                couponsExtraCache.find { it.uuid.toString() == updatedUuid }?.let{ notify ->
                   couponManager.refreshActivation(notify)
                }

                //Kopien anlegen
                val extraCouponsCopy = _extraCoupons.copyCoupons()
                // Copies are taken after refreshActivation has run for the matching coupon;
                // non-AcardoCoupon entries stay the same instances.
                val couponsCopy = _coupons.copyCoupons()

                //Neue Aktualisierte Coupons im MainThread wieder einfügen
                withContext(Dispatchers.Main) {
                    _coupons.clear()
                    _extraCoupons.clear()
                    _coupons.addAll(couponsCopy)
                    _extraCoupons.addAll(extraCouponsCopy)

                    // The state is already Complete here, and a MutableStateFlow does not emit
                    // when given an equal value, so collectors of uiState see no new emission.
                    _uiState.value = UiState.Complete
                }
            }
        }
    }

    /**
     * A coupon is dropped if any listed field is null, e.g. a valid, started coupon without
     * landscapeImage is left out.
     */
    private fun List<Obnetia>.filterCompleteCoupons(): List<AcardoCoupon> {
        return this.filterIsInstance<AcardoCoupon>()
            .filter {
                it.uuid != null &&
                        it.endDate != null &&
                        it.brand != null &&
                        it.condition != null &&
                        it.couponCode != null &&
                        it.faceValueType != null &&
                        it.disclaimer != null &&
                        it.landscapeImage != null &&
                        it.startDate != null &&
                        it.isStillValid() &&
                        it.hasStarted()
            }
    }

    /**
     * First key: with isAcknowledged, activated coupons get 0 and the others 1, while non-coupons
     * get Int.MAX_VALUE; the second key is ordinal. Example: activated ordinal 3 sorts before
     * unactivated ordinal 1. With false, only ordinal decides. Teasers sort last, and sortedWith
     * is stable, so they keep their relative order.
     */
    fun List<Obnetia>.sortTeasers(isAcknowledged : Boolean = true): List<Obnetia>  {
        return this.sortedWith(
            compareBy<Obnetia>(
                { if (isAcknowledged && it is AcardoCoupon) (!it.isActivated).toInt() else Int.MAX_VALUE },
                { if (it is AcardoCoupon) it.ordinal else Int.MAX_VALUE }
            )
        )
    }

    private fun Boolean.toInt(): Int {
        return if (this) 1 else 0
    }

    private fun List<Obnetia>.copyCoupons(): List<Obnetia> {
        val couponsCopy = mutableListOf<Obnetia>()
        this.forEach { coupon ->
            when (coupon) {
                is AcardoCoupon -> couponsCopy.add(coupon.copy())
                else -> couponsCopy.add(coupon)
            }
        }
        return couponsCopy
    }

    fun redeemCoupon(coupon: AcardoCoupon, isSelected: Boolean) {
        // A failed activation goes to the default handler and leaves uiState unchanged.
        viewModelScope.launch(scopedExceptionHandler()) {
           couponManager.activateCoupon(coupon, isSelected)
        }
    }

    /**
     * Returns the backing state list itself, so callers see later changes.
     */
    fun getCoupons(): List<Obnetia> = _coupons

    override fun onCleared() {
        _extraCoupons.clear()
        _coupons.clear()
        _uiState.value = UiState.Initial
        super.onCleared()
    }

    val uiState: StateFlow<UiState>
        get() = _uiState
    fun getExtraCouponsList(): List<Obnetia> = _extraCoupons

    fun refreshCoupons() {
        // Any exception in the block below ends in the Error state instead of Complete.
        viewModelScope.launch(scopedExceptionHandler({
            _uiState.value = UiState.Error
        })) {
            _uiState.value = UiState.Loading
            withContext(Dispatchers.IO) {
                couponManager.resetCoupons()

                val allStores = acardoRepository.fetchStores()
                couponManager.syncActivatedState(allStores)
                couponManager.markNewCoupons(allStores)

                // Sorting comes before filtering; filtering keeps the sorted order.
                var couponTeasers: List<Obnetia> = allStores
                    .sortTeasers()
                    .filterCompleteCoupons()

                if (userSettings.isLoggedIn()) {
                    // Logged-in users with no usable coupon get a single NoCouponsTeaser.
                    if (couponTeasers.isEmpty()) {
                        couponTeasers = listOf(NoCouponsTeaser)
                    }
                } else {
                    // Nur öffentliche Coupons, dazu der Login-Teaser
                    val teaser = awaitObservable(belreniaRepository.fetchLoginTeaser())
                    // The cast holds because filterCompleteCoupons returns only AcardoCoupon
                    // entries; the login teaser is appended after the public coupons or the
                    // NoCouponsTeaser.
                    val couponTeaserTemp = couponTeasers
                        .filter { (it as AcardoCoupon).isPublic }.takeIf { it.isNotEmpty() } ?: listOf(NoCouponsTeaser)

                    couponTeasers = couponTeaserTemp + teaser
                }

                // Teasers are not AcardoCoupon, so they never land in the highlight list.
                val highlightCoupons: List<Obnetia> = couponTeasers
                    .filter { it is AcardoCoupon && it.isHighlight }
                    .sortTeasers(false)

                // Prepare List of teasables
                val sortedExtraCoupons: List<Obnetia> = couponTeasers
                    .filter { it !is AcardoCoupon || !it.isHighlight }
                    .sortTeasers()

                // Both lists are emptied before the delay, so the UI shows empty lists in the
                // Loading state for 500 ms.
                withContext(Dispatchers.Main) {
                    _coupons.clear()
                    _extraCoupons.clear()
                }

                delay(500) //pseudo delay

                withContext(Dispatchers.Main) {
                    _coupons.addAll(highlightCoupons)
                    _extraCoupons.addAll(sortedExtraCoupons)
                    _uiState.value = UiState.Complete
                }
            }
        }
    }

    fun acknowledgeNewCoupons() {
        viewModelScope.launch(scopedExceptionHandler()) {
            // Nothing is saved before the first successful refresh; afterwards new coupons from
            // both lists are passed together.
            if(_uiState.value is UiState.Complete){
            val coupons = (_coupons + _extraCoupons)
                .filterIsInstance<AcardoCoupon>()
                .filter { it.isNew }
                couponManager.saveCoupons(coupons)
            }
        }
    }

    /**
     * Takes the login teaser out of both lists; the next refresh brings it back.
     */
    fun hideLoginTeaser() {
        // Removes entries by type only; the next refreshCoupons adds the teaser again for users
        // who are not logged in.
        _coupons.removeAll { it is LoginTeaser }
        _extraCoupons.removeAll { it is LoginTeaser }
    }
}

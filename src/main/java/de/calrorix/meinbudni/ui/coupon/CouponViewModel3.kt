/*
 * Holds the coupon screen state and moves it between Initial, Loading, Error, Complete and Coupon.
 * On the IO dispatcher, loadCoupon resets the coupon manager, keeps the currently valid stored
 * coupons and encodes them with the card into a QR string. It also fetches a login teaser and a
 * service voucher when the card state calls for them, then publishes a Complete teaser list on
 * Main. showCoupon and showTeasers only switch between Complete and Coupon using the list already
 * held, so they change nothing before loadCoupon has finished.
 */
package de.calrorix.meinbudni.ui.coupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.CardNumber
import app.config.UserSettings
import app.logging2.scopedExceptionHandler
import app.obnetia.model.Voucher
import coupon.store.AcardoLocalRepository
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.startpage.remote.LoginTeaser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject
import ui.extensions.awaitObservable
import customercard.BonusCardData
import customercard.CouponCardItem

class CouponViewModel3 @Inject constructor(
    private val acardoRepository: AcardoLocalRepository,
    private val couponManager: CouponManager,
    private val  couponCodeGenerator: CouponCodeGenerator,
    private val userSettings: UserSettings,
    private val belreniaRepository: BelreniaRepository,
    private val nexloyRepository: CustomerRepository,
) : ViewModel() {

    /**
     * Only this class writes the state; observers read it through the read-only stateFlow.
     */
    private val state = MutableStateFlow<CouponViewState>(CouponViewState.Initial)

    val stateFlow: StateFlow<CouponViewState>
        get() = state

    fun showTeasers() {
        viewModelScope.launch {
            val oldState = state.value
            // Does nothing unless a coupon is open, so calling it in Complete, Loading or Error
            // leaves the state unchanged.
            if(oldState is CouponViewState.Coupon){
                state.value = CouponViewState.Complete(
                    teasers = oldState.teasers
                )
            }
        }
    }

    fun loadCoupon() {

        // The handler sets Error. The voucher load below catches its own failures, while the
        // coupon read and the login teaser fetch do not.
        val errorHandler = scopedExceptionHandler {
            state.value = CouponViewState.Error
        }
        viewModelScope.launch(errorHandler) {
            state.value = CouponViewState.Loading

            withContext(Dispatchers.IO) {
                couponManager.resetCoupons()
                // Only coupons that are already valid and not expired are encoded, and couponCount
                // below uses this filtered size.
                val coupons = acardoRepository.getAllCoupons().filter { coupon ->
                    // Filterbedingung
                    coupon.isAlreadyValid() && coupon.isNotExpired()
                }

                val codes = couponCodeGenerator.generateCodes(coupons.map { it.coupon_code })

                // A card state with a number gets no login teaser, so the list then starts with
                // the card item.
                val loginTeaser: LoginTeaser? = if (userSettings.consentState.hasNumber()) {
                    null
                } else {
                    awaitObservable(belreniaRepository.fetchLoginTeaser())
                }

                // Only a BelreniaCard can have a service voucher.
                val uservoucher: Voucher? =
                    if(userSettings.consentState !is CardNumber.BelreniaCard){
                        null
                    } else {
                        try {
                            nexloyRepository.loadCoupon()?.let { coupon ->
                                Voucher(
                                    coupon.eanCode.toString(),
                                    coupon.value,
                                    coupon.validUntil,
                                    R.string.service_coupon_title
                                )
                            }
                        } catch (t: Throwable){
                            // A failed voucher load just leaves the voucher out instead of failing
                            // the whole screen.
                            null
                        }

                    }


                withContext(Dispatchers.Main) {

                    // The order is login teaser, card item, bonus data, then voucher, with nulls
                    // dropped. For example, a BelreniaCard with a number and a service voucher
                    // yields [CouponCardItem, BonusCardData, Voucher].
                    val teasers =
                        listOfNotNull(
                            loginTeaser,
                            CouponCardItem(
                                qrText = codes,
                                card = userSettings.consentState,
                                couponCount = coupons.size
                            ),
                            BonusCardData(coupons.size),
                        ) + listOfNotNull(
                            uservoucher
                        )

                    state.value = CouponViewState.Complete(
                        teasers = teasers
                    )

                }


            }
        }
    }

    fun showCoupon(){
        viewModelScope.launch {
            val content = state.value
            // The cast below fits only a Complete list that ends in a service voucher, which
            // loadCoupon produces only for a BelreniaCard with a loaded voucher.
            if(content is CouponViewState.Complete){
                // (The voucher is added last of the teasers; first() cast the login teaser or the
                // card to Voucher and threw.)
                val uservoucher = content.teasers.last() as Voucher
                state.value = CouponViewState.Coupon(
                    voucher = uservoucher,
                    teasers = content.teasers
                )
            }
        }
    }

    /**
     * Coupon keeps the teaser list next to the voucher so showTeasers can restore Complete without
     * reloading.
     */
    sealed class CouponViewState {
        data object Initial: CouponViewState()
        data object Loading: CouponViewState()
        data object Error: CouponViewState()
        data class Coupon(
            val voucher: Voucher,
            val teasers: List<Any>
        ): CouponViewState()
        data class Complete(
            val teasers: List<Any>
        ): CouponViewState()
    }
}

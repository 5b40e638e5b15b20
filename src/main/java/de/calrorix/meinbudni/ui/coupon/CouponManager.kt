/*
 * Keeps coupon activation in AcardoLocalRepository and copies the stored state onto in-memory
 * AcardoCoupon objects through isActivated and isNew. activateCoupon writes the state, sets the
 * flag and then emits the coupon's uuid string. Collectors of getActivationFlow can re-read that
 * coupon, for example with refreshActivation. The writes and reads run on Dispatchers.IO except in
 * clearCoupons, resetCoupons, syncActivatedState and refreshActivation.
 */
package de.calrorix.meinbudni.ui.coupon

import coupon.store.AcardoLocalRepository
import de.calrorix.meinbudni.model.coupon.AcardoCoupon
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

class CouponManager @Inject constructor(
    private val acardoLocalRepository: AcardoLocalRepository
) {

    // Ereignis-Stream für Aktivierungsstatus-Änderungen
    private val activationEvents = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    suspend fun activateCoupon(coupon: AcardoCoupon, newState: Boolean): Boolean =
        withContext(Dispatchers.IO) {
            // The insert runs before the update, so a coupon not yet stored gets a row first.
            acardoLocalRepository.insertIfMissing(coupon)
            acardoLocalRepository.updateCouponUsed(coupon, newState)
            // The flag is set before the emit, so collectors reacting to the event see the new
            // state.
            coupon.isActivated = newState

            // Aktivierung publizieren, damit alle aktiven Sammlungen reagieren
            activationEvents.emit(coupon.uuid.toString())

            // Returns newState as just assigned.
            coupon.isActivated
        }

    suspend fun clearCoupons() {
        acardoLocalRepository.deleteAllCoupons()
    }

    suspend fun resetCoupons() {
        acardoLocalRepository.updateSyncTime()
    }

    suspend fun syncActivatedState(coupons: List<AcardoCoupon>) {
        // getAllCoupons reads only the active stored coupons (isActive == 1L), the same check
        // refreshActivation makes.
        val activatedMap = acardoLocalRepository.getAllCoupons().associateBy { it.uuid }
        // Matching is by uuid string. A coupon with no active stored row is set to false.
        coupons.forEach { coupon ->
            coupon.isActivated = activatedMap.containsKey(coupon.uuid.toString())
        }
    }

    fun getActivationFlow(): SharedFlow<String> = activationEvents.asSharedFlow()

    suspend fun refreshActivation(coupon: AcardoCoupon): Boolean {
        val local = acardoLocalRepository.getCouponByUuid(coupon)
        // A missing row, or any is_active value other than 1, counts as not activated.
        coupon.isActivated = local != null && local.is_active == 1L
        return coupon.isActivated
    }

    suspend fun markNewCoupons(coupons: List<AcardoCoupon>) {
        withContext(Dispatchers.IO) {
            // A coupon is marked new when no stored entry has its uuid string.
            val existingMap = acardoLocalRepository.getCouponCount().associateBy { it.uuid }
            coupons.forEach { coupon ->
                coupon.isNew = !existingMap.containsKey(coupon.uuid.toString())
            }
        }
    }

    suspend fun saveCoupons(coupons: List<AcardoCoupon>) {
        withContext(Dispatchers.IO) {
            acardoLocalRepository.saveCoupons(coupons)
        }
    }
}

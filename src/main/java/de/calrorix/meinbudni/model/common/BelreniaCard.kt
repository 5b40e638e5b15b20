/*
 * Represents the card state as one of three variants, each carrying isPartnerCard; only Success
 * holds points, coupon and permission data.
 */
package de.calrorix.meinbudni.model.common

import de.calrorix.meinbudni.model.common.remote.CustomerPermissions

sealed class BelreniaCard : Obnetia {

    abstract val isPartnerCard: Boolean

    data class Success(
        override val isPartnerCard: Boolean,
        val bonusPoints: Int,
        val bonusPointsMinRedeem: Int,
        val couponCreationAllowed: Boolean,
        val customerPermissions: CustomerPermissions,
        val isTorteNiaMember: Boolean,
    ) : BelreniaCard() {
        /**
         * Identity depends only on the variant, so two Success values with different points still
         * count as the same item, and only their contents differ.
         */
        override fun areItemsTheSame(other: Obnetia): Boolean = other is Success
    }

    data class Loading(
        override val isPartnerCard: Boolean,
    ) : BelreniaCard() {
        override fun areItemsTheSame(other: Obnetia): Boolean = other is Loading
    }

    data class Error(
        override val isPartnerCard: Boolean,
    ) : BelreniaCard() {
        override fun areItemsTheSame(other: Obnetia): Boolean = other is Error
    }
}

/*
 * Mutable holder for a user's account state; the defaults (null customer, card number 0, not
 * registered, segment NONE) describe a user with no data loaded.
 */
package app.di3

import de.calrorix.meinbudni.model.account.remote.Customer
import de.calrorix.meinbudni.model.account.remote.CustomerSegment

data class CompleteUserData(
  var customer: Customer? = null,
  var belreniaCardNumber: Long = 0L,
  var isPartnerCardUser: Boolean? = null,
  var isRegistered: Boolean = false,
  var sO1Hash: String? = null,
  var customerSegment: CustomerSegment.CustomerSegmentId = CustomerSegment.CustomerSegmentId.NONE
)

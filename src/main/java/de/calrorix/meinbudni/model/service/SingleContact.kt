/*
 * Wraps one Contact as an Obnetia item whose identity check is delegated to the wrapped contact's
 * own comparison.
 */
package de.calrorix.meinbudni.model.service

import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.service.remote.Contact

data class SingleContact(
        val contact: Contact
): Obnetia {
    override fun areItemsTheSame(other: Obnetia) =
            other is SingleContact && contact.areItemsTheSame(other.contact)
}

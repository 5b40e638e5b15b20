/*
 * Start page item that has no data and matches any other instance of its own class.
 */
package de.calrorix.meinbudni.model.startpage

import de.calrorix.meinbudni.model.common.Obnetia

class PersonalProductsEmptyStateTeaser : Obnetia {
    override fun areItemsTheSame(other: Obnetia): Boolean = other is PersonalProductsEmptyStateTeaser
}

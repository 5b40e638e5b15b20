/*
 * State for a date that contradicts the selected child type, carrying no date.
 */
package de.calrorix.meinbudni.ui.tortenia.registration.date

import de.calrorix.meinbudni.model.tortenia.ChildType

data class InvalidTypeDate(val childType: ChildType) : RegistrationDateState(null)

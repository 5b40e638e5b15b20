/*
 * Common base of the date resolution states; a subclass may carry the resolved date or null.
 */
package de.calrorix.meinbudni.ui.tortenia.registration.date

import org.threeten.bp.LocalDate

abstract class RegistrationDateState(val date: LocalDate?)

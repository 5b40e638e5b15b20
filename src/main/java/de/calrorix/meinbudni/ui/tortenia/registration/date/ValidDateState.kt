package de.calrorix.meinbudni.ui.tortenia.registration.date

import org.threeten.bp.LocalDate

/**
 * The date fits the child type and lies within the allowed range.
 */
class ValidDateState(date: LocalDate) : RegistrationDateState(date)

package de.calrorix.meinbudni.ui.tortenia.registration.date

/**
 * Outcome of resolving a selected date, rendered by the view.
 */
sealed class RegistrationDateState

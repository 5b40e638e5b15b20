/*
 * Gates the card tutorial on the stored card state; the no-argument constructor takes both
 * settings from the application graph, and since no feature key is passed, the base class uses the
 * tutorial key as the feature key.
 */
package de.calrorix.meinbudni.util.tutorial.strategies

import app.config.UserSettings
import app.tutorial.TutorialSettings
import app.config.CardNumber
import de.calrorix.meinbudni.BelreniaApplication

/**
 * Card tutorial, shown to customers with a Belrenia card.
 */
class BelreniaCardStrategy(
    private val userSettings: UserSettings,
    tutorialSettings: TutorialSettings
) : TutorialConditionStrategy(
    "KEY_BELRENIA_CARD_TUTORIAL",
    null,
    tutorialSettings
) {
    // default constructor for regular use of BelreniaCardStrategy
    @Suppress("Unused")
    constructor():this(
            BelreniaApplication.appComponent.userSettings, //userSettings
            BelreniaApplication.appComponent.tutorialSettings
    )

    /**
     * Only a customer with a Belrenia card (with a number) gets the card tutorial.
     */
    override fun isConditionMet(): Boolean {
        // Read once into a local, because the smart cast below needs a stable value and a function
        // call's result is not one.
        val card = userSettings.getBelreniaCardState()
        return card is CardNumber.BelreniaCard && card.hasNumber()
    }
}

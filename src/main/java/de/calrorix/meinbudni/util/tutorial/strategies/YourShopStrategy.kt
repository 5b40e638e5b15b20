/*
 * Gates the chosen-shop tutorial on UserSettings reporting a shop id other than the no-shop one;
 * the no-argument constructor fills both settings from the application graph, and the missing
 * feature key falls back to the tutorial key.
 */
package de.calrorix.meinbudni.util.tutorial.strategies

import app.config.UserSettings
import app.tutorial.TutorialSettings
import de.calrorix.meinbudni.BelreniaApplication

/**
 * Tutorial of the chosen shop.
 */
class YourShopStrategy(
    private val userSettings: UserSettings,
    tutorialSettings: TutorialSettings
) : TutorialConditionStrategy(
    "KEY_YOUR_SHOP_TUTORIAL",
    null,
    tutorialSettings
) {
    // default constructor for regular use of YourShopStrategy
    @Suppress("Unused")
    constructor():this(
            BelreniaApplication.appComponent.userSettings, //userSettings
            BelreniaApplication.appComponent.tutorialSettings
    )

    /**
     * Explains the chosen shop, so a shop must have been chosen.
     */
    override fun isConditionMet(): Boolean = userSettings.getUserBelreniaShopId() != NO_SHOP_ID

    /**
     * The same value is declared separately in NewOffersStrategy; both compare it against what
     * UserSettings answers.
     */
    companion object {
        // The shop id UserSettings answers when no shop has been chosen.
        private const val NO_SHOP_ID = 101
    }
}

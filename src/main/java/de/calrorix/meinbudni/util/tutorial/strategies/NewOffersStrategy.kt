/*
 * Gates the new-offers tutorial on a chosen shop, read from UserSettings; with no feature key
 * passed the base class uses the tutorial key as the feature key, and the no-argument constructor
 * takes both settings from the application graph.
 */
package de.calrorix.meinbudni.util.tutorial.strategies

import app.config.UserSettings
import app.tutorial.TutorialSettings
import de.calrorix.meinbudni.BelreniaApplication

/**
 * Tutorial of the new offers on the home page.
 */
class NewOffersStrategy(
    private val userSettings: UserSettings,
    tutorialSettings: TutorialSettings
) : TutorialConditionStrategy(
    "KEY_NEW_OFFERS_TUTORIAL",
    null,
    tutorialSettings
) {
    // default constructor for regular use of NewOffersStrategy
    @Suppress("Unused")
    constructor():this(
            BelreniaApplication.appComponent.userSettings, //userSettings
            BelreniaApplication.appComponent.tutorialSettings
    )

    /**
     * Offers come from the chosen shop, so the tutorial waits until a shop was chosen.
     */
    override fun isConditionMet(): Boolean = userSettings.getUserBelreniaShopId() != NO_SHOP_ID

    /**
     * Compared by value with the stored shop id; any other id, whatever its value, counts as a
     * chosen shop.
     */
    companion object {
        // The shop id UserSettings answers when no shop has been chosen.
        private const val NO_SHOP_ID = 101
    }
}

package de.calrorix.meinbudni.util.tutorial.strategies

import app.config.UserSettings
import app.tutorial.TutorialSettings
import de.calrorix.meinbudni.BelreniaApplication

/**
 * Tutorial of the shopping list.
 */
class ShoppingListStrategy(
    private val userSettings: UserSettings,
    tutorialSettings: TutorialSettings
) : TutorialConditionStrategy(
    "KEY_SHOPPING_LIST_TUTORIAL",
    null,
    tutorialSettings
) {
    // default constructor for regular use of ShoppingListStrategy
    @Suppress("Unused")
    constructor():this(
            BelreniaApplication.appComponent.userSettings, //userSettings
            BelreniaApplication.appComponent.tutorialSettings
    )

    /**
     * The shared shopping list needs a card, so only logged-in customers get the tutorial.
     */
    override fun isConditionMet(): Boolean = userSettings.isLoggedIn()
}

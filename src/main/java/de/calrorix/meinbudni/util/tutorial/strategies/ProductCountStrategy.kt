package de.calrorix.meinbudni.util.tutorial.strategies

import app.config.UserSettings
import app.tutorial.TutorialSettings
import de.calrorix.meinbudni.BelreniaApplication

/**
 * Tutorial of the product count in the shopping list.
 */
class ProductCountStrategy(
    private val userSettings: UserSettings,
    tutorialSettings: TutorialSettings
) : TutorialConditionStrategy(
    "KEY_PRODUCT_COUNT_TUTORIAL",
    null,
    tutorialSettings
) {
    // default constructor for regular use of ProductCountStrategy
    @Suppress("Unused")
    constructor():this(
            BelreniaApplication.appComponent.userSettings, //userSettings
            BelreniaApplication.appComponent.tutorialSettings
    )

    /**
     * Explains changing a product's count, so the list must have held a product: the tutorial
     * settings keep the highest count reached.
     */
    override fun isConditionMet(): Boolean = tutorialSettings.count > 0
}

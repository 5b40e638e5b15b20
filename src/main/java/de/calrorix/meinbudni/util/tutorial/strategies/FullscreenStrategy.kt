package de.calrorix.meinbudni.util.tutorial.strategies

import app.config.UserSettings
import app.tutorial.TutorialSettings
import de.calrorix.meinbudni.BelreniaApplication

/**
 * Tutorial of the full-screen image, shown once; no further condition.
 */
class FullscreenStrategy(
    private val userSettings: UserSettings,
    tutorialSettings: TutorialSettings
) : TutorialConditionStrategy(
    "KEY_FULLSCREEN_TUTORIAL",
    null,
    tutorialSettings
) {
    // default constructor for regular use of FullscreenStrategy
    @Suppress("Unused")
    constructor():this(
            BelreniaApplication.appComponent.userSettings, //userSettings
            BelreniaApplication.appComponent.tutorialSettings
    )
}

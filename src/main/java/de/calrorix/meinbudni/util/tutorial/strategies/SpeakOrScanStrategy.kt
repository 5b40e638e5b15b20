package de.calrorix.meinbudni.util.tutorial.strategies

import app.config.UserSettings
import app.tutorial.TutorialSettings
import de.calrorix.meinbudni.BelreniaApplication

/**
 * Tutorial of voice search and scanning, shown once; no further condition.
 */
class SpeakOrScanStrategy(
    private val userSettings: UserSettings,
    tutorialSettings: TutorialSettings
) : TutorialConditionStrategy(
    "KEY_SPEAK_OR_SCAN_TUTORIAL",
    null,
    tutorialSettings
) {
    // default constructor for regular use of SpeakOrScanStrategy
    @Suppress("Unused")
    constructor():this(
            BelreniaApplication.appComponent.userSettings, //userSettings
            BelreniaApplication.appComponent.tutorialSettings
    )
}

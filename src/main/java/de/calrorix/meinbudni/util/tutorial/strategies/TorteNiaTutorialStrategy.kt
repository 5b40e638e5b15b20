/*
 * A tutorial condition strategy that passes the key "KEY_BABY_CLUB_TUTORIAL", a null second
 * argument and the tutorial settings to its base class. The no-arg constructor fetches both
 * dependencies from the application component.
 */
package de.calrorix.meinbudni.util.tutorial.strategies

import app.config.UserSettings
import app.tutorial.TutorialSettings
import de.calrorix.meinbudni.BelreniaApplication

class TorteNiaTutorialStrategy(
    private val userSettings: UserSettings,
    tutorialSettings: TutorialSettings
) : TutorialConditionStrategy(
    "KEY_BABY_CLUB_TUTORIAL",
    null,
    tutorialSettings
) {
    // default constructor for regular use of TorteNiaTutorialStrategy
    @Suppress("Unused")
    constructor():this(
            BelreniaApplication.appComponent.userSettings, //userSettings
            BelreniaApplication.appComponent.tutorialSettings
    )
}

/*
 * Subclasses pass a fixed tutorial key, an optional feature key and the settings, and override
 * isConditionMet when their tutorial needs more than its key.
 */
package de.calrorix.meinbudni.util.tutorial.strategies

import app.tutorial.TutorialSettings

/**
 * Decides whether a tutorial may be shown. tutorialKey names the tutorial in the tutorial
 * settings; featureKey names the feature it explains, and a tutorial without its own feature goes
 * by its tutorial key.
 */
abstract class TutorialConditionStrategy(
    val tutorialKey: String,
    featureKey: String?,
    protected val tutorialSettings: TutorialSettings
) {
    /**
     * Fixed at construction: null resolves to tutorialKey, so featureKey is never null.
     */
    val featureKey: String = featureKey ?: tutorialKey

    /**
     * The condition of the tutorial's kind; a kind without one is always met.
     */
    open fun isConditionMet(): Boolean = true
}

package app.tutorial

import androidx.fragment.app.FragmentManager
import de.calrorix.meinbudni.model.tutorial.Tutorial

/**
 * Holds the tutorial settings and raises the stored count through updateCount.
 */
class TutorialManager(private val tutorialSettings: TutorialSettings) {
    private val shownTutorials: MutableMap<Tutorial.Type, Int> = mutableMapOf()

    /**
     * Returns the first eligible type in argument order, or null if none qualifies or no types are
     * given.
     */
    fun findFirstEligible(vararg types: Tutorial.Type): Tutorial.Type? = types.firstOrNull { isEligible(it) }

    fun onTypeChanged(type: Tutorial.Type) {
    }

    /**
     * The stored count only moves upward; equal or lower values are ignored and nothing is saved.
     */
    fun updateCount(count: Int) {
        if (count > tutorialSettings.count) {
            tutorialSettings.count = count
            tutorialSettings.save()
        }
    }

    fun isEligible(type: Tutorial.Type): Boolean {

        //TODO: Implement final eligibility logic
        return false
    }

    fun show(fragmentManager: FragmentManager, type: Tutorial.Type) {

        //TODO: Create Tutorial with Type and show it by given fragment manager.

    }

    companion object
}

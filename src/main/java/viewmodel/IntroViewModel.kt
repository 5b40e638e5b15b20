/*
 * Supplies the intro's two step items and records in user settings that the intro is finished.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.config.UserSettings
import app.wizard.ObnetiaItem
import app.wizard.StepAction
import javax.inject.Inject

/**
 * The intro pages and whether the intro still has to be shown.
 */
class IntroViewModel @Inject constructor(private val userSettings: UserSettings) : ViewModel() {

    /**
     * The card page, then the coupon page; the page delegates show the DC variant for a NextStep
     * item, so DC users get NextStep and everyone else PrevStep.
     */
    fun getSteps(): List<Any> {
        // Both items share one action: a DC user gets NextStep(null) on header and footer,
        // everyone else PrevStep(null).
        val type: StepAction = if (userSettings.isDcUser()) StepAction.NextStep(null) else StepAction.PrevStep(null)
        return listOf(ObnetiaItem.HeaderItem(type), ObnetiaItem.FooterItem(type))
    }

    /**
     * Finishing or skipping the intro ends it for good: it is not shown on the next start.
     */
    fun markCompleted() {
        // Writes false to the setting; nothing here sets it back.
        userSettings.setShowOnboardingIntro(false)
    }
}

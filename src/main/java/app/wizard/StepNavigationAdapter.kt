package app.wizard

import delegates.stepFooterDelegate
import delegates.stepHeaderDelegate
import adapters.AsyncDelegateAdapter
import app.obnetia.diff.ObnetiaDiffCallback
import de.calrorix.meinbudni.model.common.Obnetia

/**
 * Both delegates get the same three listeners, so header and footer trigger identical navigation
 * actions.
 */
class StepNavigationAdapter(
    goToPrevStepListener: () -> Unit,
    goToNextStepListener: () -> Unit,
    skipStepsListener: () -> Unit
) : AsyncDelegateAdapter<Obnetia>(
    ObnetiaDiffCallback(),
    stepHeaderDelegate(goToPrevStepListener, goToNextStepListener, skipStepsListener),
    stepFooterDelegate(goToPrevStepListener, goToNextStepListener, skipStepsListener)
)

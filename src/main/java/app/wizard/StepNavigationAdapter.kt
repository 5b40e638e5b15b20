/*
 * Shows intro and coupon cards in a list whose updates are diffed off the main thread with
 * ObnetiaDiffCallback. Both card delegates receive the same three callbacks for previous, next and
 * skip.
 */
package app.wizard

import app.onboarding.CouponCardDelegates
import app.onboarding.IntroCardDelegates
import app.obnetia.diff.ObnetiaDiffCallback
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class StepNavigationAdapter(
    goToPrevStepListener: () -> Unit,
    goToNextStepListener: () -> Unit,
    skipStepsListener: () -> Unit
) : AsyncListDifferDelegationAdapter<Any>(
    ObnetiaDiffCallback(),
    IntroCardDelegates.createDelegate(goToPrevStepListener, goToNextStepListener, skipStepsListener),
    CouponCardDelegates.createDelegate(goToPrevStepListener, goToNextStepListener, skipStepsListener)
)

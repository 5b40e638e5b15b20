package checkout.state

import android.widget.TextView
import androidx.core.view.isInvisible
import de.calrorix.meinbudni.R

/**
 * Paints the "Step N of M" label. The label stays invisible for flows with
 * fewer than two steps and on the [CheckoutStep.Hidden] step; its text is
 * only updated for [CheckoutStep.Selected].
 */
fun CheckoutStep.bindStepLabel(checkoutInfoCurrentStepTv: TextView) {
  // Invisible rather than gone keeps the label's space reserved, so the layout does not shift when
  // it appears.
  checkoutInfoCurrentStepTv.isInvisible = totalSteps < 2 || this == CheckoutStep.Hidden
  // Confirmed keeps whatever text the last Selected step set.
  if (this is CheckoutStep.Selected) {
    checkoutInfoCurrentStepTv.text = checkoutInfoCurrentStepTv.context.getString(
      R.string.sco_checkout_info_step,
      currentStep,
      totalSteps
    )
  }
}

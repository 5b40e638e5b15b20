/*
 * Step indicator model holding current and total step counts, with subtypes for not yet shown,
 * selected and confirmed.
 */
package checkout.state

sealed class CheckoutStep(val currentStep: Int, val totalSteps: Int) {
    object Hidden : CheckoutStep(1, -1)
    class Selected(currentStep: Int, totalSteps: Int) : CheckoutStep(currentStep, totalSteps)
    class Confirmed(currentStep: Int, totalSteps: Int) : CheckoutStep(currentStep, totalSteps)

    /**
     * Evaluated once when each instance is built; Hidden's (1, -1) yields false.
     */
    val isLastStep = currentStep == totalSteps

    companion object
}

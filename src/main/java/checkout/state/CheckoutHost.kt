package checkout.state

/**
 * The activity that hosts the checkout steps; the step fragments report to it.
 */
interface CheckoutHost {

    /**
     * The current step is done: shows the next step, or completes the checkout when none follows.
     */
    fun onNextClicked()

    /**
     * The last step is done: completes the checkout.
     */
    fun onBackClicked()
}

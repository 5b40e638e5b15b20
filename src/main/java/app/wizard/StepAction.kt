/*
 * Previous, next and skip actions; the first two take an optional config.
 */
package app.wizard

sealed class StepAction(private val config: StepConfig?) {

    class PrevStep(config: StepConfig?) : StepAction(config)

    class NextStep(config: StepConfig?) : StepAction(config)

    object SkipSteps : StepAction(null)
}

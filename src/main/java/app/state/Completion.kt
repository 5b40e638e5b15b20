/*
 * Sealed state hierarchy with exactly two singleton cases, finished and cancelled.
 */
package app.state

sealed class Completion : BaseState() {

    object FinishedState : Completion()

    object CancelledState : Completion()
}

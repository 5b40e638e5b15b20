/*
 * Sealed hierarchy of five singleton UI states, compared by identity.
 */
package app.state

sealed class UiState : BaseState() {
    object StoppedState : UiState()
    object IdleState : UiState()
    object RunningState : UiState()
    object PausedState : UiState()
    object LoadingState : UiState()
}

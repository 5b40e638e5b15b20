package app.state

/**
 * Common parent of the state families (UiState, Completion).
 */
abstract class BaseState

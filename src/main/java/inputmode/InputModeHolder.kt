package inputmode

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Holds the current input mode (Touch or Keyboard).
 * Implements [InputModeSource].
 */
class InputModeHolder(
    mode: InputMode,
    private val onChange: (InputMode) -> Unit
) : InputModeSource {

    /**
     * Backed by Compose state, so composables reading inputMode recompose when setMode changes it.
     */
    private val modeState: MutableState<InputMode> = mutableStateOf(mode)

    override val inputMode: InputMode
        get() = modeState.value

    /**
     * Updates the input mode.
     *
     * Triggers a state update.
     *
     * @param mode The new [InputMode].
     */

    fun setMode(mode: InputMode) {
        // Writing an equal mode leaves Compose state unchanged and triggers no recomposition.
        modeState.value = mode
    }
}

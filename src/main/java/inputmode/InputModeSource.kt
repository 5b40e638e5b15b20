/*
 * One read-only property; implementers decide where the current mode comes from.
 */
package inputmode

/**
 * Source of the current [InputMode].
 */
interface InputModeSource {
    val inputMode: InputMode
}

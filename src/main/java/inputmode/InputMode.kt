package inputmode

/**
 * Represents the current input mode: touch or keyboard.
 */
@JvmInline
value class InputMode private constructor(private val value: Int){

    /**
     * Only the two companion instances have names; any other wrapped value prints "Error".
     */
    override fun toString(): String = when (this) {
        touch -> "Touch"
        keyboard -> "Keyboard"
        else -> "Error"
    }

    companion object {

        val touch = InputMode(1)
        val keyboard = InputMode(2)

    }

}

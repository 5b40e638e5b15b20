/*
 * Models text motion as a kind code paired with an animated flag; the private constructor leaves
 * only the Static and Animated instances. Equality and hashing both use the kind and the flag, so
 * the two stay consistent.
 */
package app.motion

/**
 * Describes how text is drawn: either static or animated.
 */
@Suppress("NOT_DOCUMENTED")
class TextMotion private constructor(
    val type: Int,
    val animated: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextMotion) {
            return false
        }
        if (!TextMotionKind.sameKind(type, other.type)) {
            return false
        }
        return animated == other.animated
    }

    override fun hashCode(): Int {
        var result = TextMotionKind.hashKind(type)
        result = 31 * result + animated.hashCode()
        return result
    }

    /**
     * The when matches through equals, so any value equal to Static or Animated prints that name;
     * the else branch covers any other pair.
     */
    override fun toString(): String = when (this) {
        Static -> "TextMotion.Static"
        Animated -> "TextMotion.Animated"
        else -> "Invalid"
    }

    internal abstract class TextMotionKind {
        companion object {
            val firstKind: Int = 1.toKind()
            val secondKind: Int = 2.toKind()
            val thirdKind: Int = 3.toKind()

            /**
             * Returns the Int unchanged, so the kinds are the plain values 1, 2 and 3.
             */
            private fun Int.toKind(): Int = this

            fun sameKind(kind: Int, otherKind: Int): Boolean = kind == otherKind

            fun hashKind(kind: Int): Int = kind
        }
    }

    companion object {
        /**
         * Does not animate the text.
         */
        val Static = TextMotion(TextMotionKind.secondKind, animated = false)

        /**
         * Animates the text.
         */
        val Animated = TextMotion(TextMotionKind.firstKind, animated = true)
    }
}

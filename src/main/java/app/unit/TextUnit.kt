package app.unit

/**
 * The unit of a text size: [sp], [em] or [Unspecified], which means no unit has been set.
 *
 * The unit type is kept in the upper 32 bits of [value].
 */
inline class TextUnit @PublishedApi internal constructor(@PublishedApi internal val value: Long) {

    /**
     * Matches the whole value, so a unit whose lower 32 bits are not zero prints as Invalid.
     */
    override fun toString(): String = when (this) {
        Unspecified -> "Unspecified"
        sp -> "Sp"
        em -> "Em"
        else -> "Invalid"
    }

    companion object {

        /**
         * Scale independent pixels (sp).
         */
        val sp = TextUnit(0x100000000)

        /**
         * Em unit, relative to the font size.
         */
        val em = TextUnit(0x200000000)

        /**
         * No unit has been set.
         */
        val Unspecified = TextUnit(0x00000000)
    }
}

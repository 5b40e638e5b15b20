package app.unit

/**
 * Both components share one Long: the raw float bits of x sit in the upper 32 bits and those of y
 * in the lower 32, as [x] and [y] read them.
 */
inline class Velocity internal constructor(val value: Long) {

    /** The horizontal component of the [Velocity] in pixels per second. */
    val x: Float get() = Float.fromBits((value shr 32).toInt())

    /** The vertical component of the [Velocity] in pixels per second. */
    val y: Float get() = Float.fromBits((value and 0xffffffffL).toInt())

    /** Subtracting two [Velocity]s gives the difference in pixels per second as a [Velocity]. */
    inline operator fun minus(other: Velocity): Velocity = packFloats(x - other.x, y - other.y)

    /** Adding two [Velocity]s gives the sum in pixels per second as a [Velocity]. */
    inline operator fun plus(other: Velocity): Velocity = packFloats(x + other.x, y + other.y)

    /**
     * Multiplying a [Velocity] by a [Float] value gives a velocity
     * ([Velocity]) of the velocity multiplied by the value.
     */
    inline operator fun times(scale: Float): Velocity = packFloats(x * scale, y * scale)

    /**
     * Returns a copy of the [Velocity] instance with the [x] and [y] values
     * optionally overridden.
     */
    fun copy(x: Float = this.x, y: Float = this.y): Velocity =
        packFloats(x, y)

    /**
     * All-zero bits decode to 0f, so Zero is 0f in both components.
     */
    companion object {
        /** A velocity with zero in both [x] and [y]. */
        val Zero: Velocity = packFloats(0f, 0f)
    }

    override fun toString() = "($x, $y) px/sec"
}

/** Packs [x] into the upper and [y] into the lower 32 bits, the layout [Velocity.x] and [Velocity.y] read. */
@PublishedApi
internal fun packFloats(x: Float, y: Float): Velocity = Velocity(androidx.compose.ui.util.packFloats(x, y))

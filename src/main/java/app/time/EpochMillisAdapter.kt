package app.time

import app.codec.Codec
import org.threeten.bp.g_2

object EpochMillisAdapter : Codec {
    /**
     * Any Number is accepted; a Double is truncated toward zero by toLong before conversion.
     */
    override fun decode(value: Any) = fromEpochMillis((value as Number).toLong())
    override fun encode(value: Any) = toEpochMillis(value as g_2)

    fun fromEpochMillis(millis: Long): g_2 {
        return g_2.i0( millis)
    }

    fun toEpochMillis(value: g_2): Long {
        return value.E()
    }
}

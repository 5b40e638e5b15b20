/*
 * Checks that Velocity's plus, minus and scalar times operators work on each axis separately,
 * reading the results back through x and y.
 */
package app.unit

import org.junit.Assert.assertEquals
import org.junit.Test

class VelocityTest {

    /**
     * The arithmetic packs its results so that x and y read back the per-axis values.
     */
    @Test
    fun arithmeticWorksPerAxis() {
        val a = Velocity.Zero.copy(x = 3f, y = -2f)
        val b = Velocity.Zero.copy(x = 1.5f, y = 4f)

        // With a = (3, -2) and b = (1.5, 4), the sum is (4.5, 2), the difference (1.5, -6) and a
        // times 2 is (6, -4); a delta of 0 demands exact float equality.
        assertEquals(4.5f, (a + b).x, 0f)
        assertEquals(2f, (a + b).y, 0f)
        assertEquals(1.5f, (a - b).x, 0f)
        assertEquals(-6f, (a - b).y, 0f)
        assertEquals(6f, (a * 2f).x, 0f)
        assertEquals(-4f, (a * 2f).y, 0f)
    }
}

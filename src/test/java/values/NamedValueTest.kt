/*
 * Checks that create and the NamedValue constructor give equal, equally hashed map keys for one
 * name, and that names differing in case stay distinct.
 */
package values

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class NamedValueTest {

  @Test
  fun equalNamesAreInterchangeableAsMapKeys() {
    val map = hashMapOf(create("points") to 1)
    map[NamedValue("points")] = 2
    assertEquals(mapOf(create("points") to 2), map)
    assertNotEquals(create("points"), create("Points"))
  }
}

/*
 * Checks that WordWindow accepts the whole 13-character text, 0 to 13, but throws
 * IllegalArgumentException for a negative start or end, or one past the length.
 */
package text.segment

import org.junit.Assert.assertThrows
import org.junit.Test
import java.util.Locale

class WordWindowTest {

  @Test
  fun requestedRangeMustLieInsideTheText() {
    val text = "one two three"
    WordWindow(text, 0, text.length, Locale.ROOT)
    for ((start, end) in listOf(-1 to 3, 14 to 14, 0 to 14, 2 to -1)) {
      assertThrows("$start..$end", IllegalArgumentException::class.java) {
        WordWindow(text, start, end, Locale.ROOT)
      }
    }
  }
}

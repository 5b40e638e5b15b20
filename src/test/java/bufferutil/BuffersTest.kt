/*
 * Tests two Buffer extensions. readUtf8Line is given the index of the next '\n' and consumes
 * through it, returning the line without the line break. selectPrefix matches the start of the
 * buffer against an Options trie without consuming anything, returning the index of the longest
 * matching option, -1 for no match, and -2 when selectTruncated is set and the data ended while a
 * longer option could still match.
 */
package bufferutil

import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import okio.Options
import org.junit.Assert.assertEquals
import org.junit.Test

class BuffersTest {

  @Test
  fun readUtf8LineDropsLfOrCrLf() {
    val buffer = Buffer().writeUtf8("ab\r\ncd\n\nx\ry\nz")
    // The newline is at index 3 with '\r' at index 2 before it, so both are dropped and the next
    // read starts at 'c'.
    assertEquals("ab", buffer.readUtf8Line(3))
    assertEquals("cd", buffer.readUtf8Line(2))
    assertEquals("", buffer.readUtf8Line(0))
    // A '\r' that is not right before the '\n' stays in the line.
    assertEquals("x\ry", buffer.readUtf8Line(3))
    assertEquals("z", buffer.readUtf8())
  }

  // Okio's Options.of drops an option listed after its own prefix, so "abcde" comes first.
  private val options = Options.of("abcde".encodeUtf8(), "abc".encodeUtf8(), "b".encodeUtf8())

  private fun select(data: String, selectTruncated: Boolean = false) =
    Buffer().writeUtf8(data).selectPrefix(options, selectTruncated)

  @Test
  fun selectPrefixReturnsTheLongestOptionThatPrefixesTheData() {
    // "abcdef" begins with both "abcde" and "abc"; the longer option 0 wins.
    assertEquals(0, select("abcdef"))
    // 'x' at index 4 rules out "abcde", so the already complete "abc" is returned.
    assertEquals(1, select("abcdx"))
    // The data did not run out, since 'x' decides, so the flag changes nothing here.
    assertEquals(1, select("abcx", selectTruncated = true))
    assertEquals(2, select("bcd"))
    // After "ab" the 'x' leaves no option that can complete.
    assertEquals(-1, select("abx"))
    assertEquals(-1, select("c"))
    // The data is only looked at, not consumed.
    val buffer = Buffer().writeUtf8("abcde")
    buffer.selectPrefix(options)
    assertEquals(5L, buffer.size)
  }

  @Test
  fun selectPrefixWhenTheDataRunsOutBeforeTheTrieDecides() {
    assertEquals(-1, select(""))
    assertEquals(-2, select("", selectTruncated = true))
    assertEquals(-1, select("ab"))
    assertEquals(-2, select("ab", selectTruncated = true))
    // "abc" matches, but "abcde" still could.
    assertEquals(1, select("abc"))
    // With selectTruncated, the chance that "abcde" still matches outranks the complete shorter
    // match, giving -2.
    assertEquals(-2, select("abc", selectTruncated = true))
  }

  @Test
  fun selectPrefixFollowsTheDataAcrossSegments() {
    // The head segment holds the last bytes of a full segment and ends after "ab" (inside a scan)
    // or after "a" (on a select byte); the rest of "abcdef" is in the next segment.
    for (headBytes in listOf(2, 1)) {
      // 8192 bytes is one full segment, so the filler plus headBytes of "abcdef" fill the first
      // segment exactly.
      val filler = "x".repeat(8192 - headBytes)
      val buffer = Buffer().writeUtf8(filler + "abcdef")
      // skip drops the filler, leaving only headBytes bytes readable in the head segment.
      buffer.skip(filler.length.toLong())
      assertEquals("head bytes $headBytes", 0, buffer.selectPrefix(options))
    }
  }
}

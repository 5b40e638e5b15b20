/*
 * Tests a ByteArray.utf8CodeUnitsForCodePoints(n) extension, which decodes up to n code points
 * from the start and returns how many UTF-16 chars they take, or -1 when a sequence it reads is
 * cut off, malformed, overlong, a surrogate, above U+10FFFF, a control character other than CR or
 * LF, or U+FFFD. Decoding stops after n code points or at the array's end, so later bytes are
 * never checked. The same file also covers parseHexDigit against the HEX_DIGITS and hexDigits
 * tables, and ByteString.writeSegment.
 */
package bufferutil

import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class Utf8Test {

  /**
   * Taking Ints lets bytes above 0x7f be written without casts; toByte keeps the low eight bits.
   */
  private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

  @Test
  fun validSequencesCountOneCharEachAndFourByteOnesTwo() {
    // Lowest and highest code point of each sequence length.
    assertEquals(1, bytes(0x41).utf8CodeUnitsForCodePoints(1)) // U+0041
    assertEquals(2, bytes(0xc2, 0xa0, 0xdf, 0xbf).utf8CodeUnitsForCodePoints(2)) // U+00A0, U+07FF
    assertEquals(2, bytes(0xe0, 0xa0, 0x80, 0xef, 0xbf, 0xbf).utf8CodeUnitsForCodePoints(2)) // U+0800, U+FFFF
    // U+D7FF and U+E000 lie just on either side of the surrogate range and still count as valid.
    assertEquals(2, bytes(0xed, 0x9f, 0xbf, 0xee, 0x80, 0x80).utf8CodeUnitsForCodePoints(2)) // U+D7FF, U+E000
    assertEquals(4, bytes(0xf0, 0x90, 0x80, 0x80, 0xf4, 0x8f, 0xbf, 0xbf).utf8CodeUnitsForCodePoints(2)) // U+10000, U+10FFFF
    // Mixed text: a, é, €, 😀 and line breaks.
    val text = "a\r\né€😀".encodeToByteArray()
    assertEquals(3, text.utf8CodeUnitsForCodePoints(3))
    assertEquals(5, text.utf8CodeUnitsForCodePoints(5))
    // The emoji needs a surrogate pair, so six code points take 7 UTF-16 chars.
    assertEquals(7, text.utf8CodeUnitsForCodePoints(6))
  }

  @Test
  fun countStopsAfterNCodePointsOrAtTheEnd() {
    val text = "héllo".encodeToByteArray()
    assertEquals(0, text.utf8CodeUnitsForCodePoints(0))
    // An n past the end stops at the last byte: h, é, l, l, o give 5.
    assertEquals(5, text.utf8CodeUnitsForCodePoints(100))
    assertEquals(0, ByteArray(0).utf8CodeUnitsForCodePoints(3))
  }

  @Test
  fun brokenSequencesGiveMinusOne() {
    assertEquals(-1, bytes(0x61, 0xc3).utf8CodeUnitsForCodePoints(5)) // two-byte cut off
    assertEquals(-1, bytes(0xe2, 0x82).utf8CodeUnitsForCodePoints(5)) // three-byte cut off
    assertEquals(-1, bytes(0xf0, 0x9f, 0x98).utf8CodeUnitsForCodePoints(5)) // four-byte cut off
    assertEquals(-1, bytes(0xc3, 0x41).utf8CodeUnitsForCodePoints(5)) // missing continuation
    assertEquals(-1, bytes(0xe2, 0x82, 0x41).utf8CodeUnitsForCodePoints(5))
    assertEquals(-1, bytes(0xf0, 0x9f, 0x98, 0x41).utf8CodeUnitsForCodePoints(5))
    assertEquals(-1, bytes(0x80).utf8CodeUnitsForCodePoints(5)) // stray continuation
    assertEquals(-1, bytes(0xf8, 0x88, 0x80, 0x80, 0x80).utf8CodeUnitsForCodePoints(5)) // no such leader
    assertEquals(-1, bytes(0xff).utf8CodeUnitsForCodePoints(5))
  }

  @Test
  fun wellFormedButForbiddenCodePointsGiveMinusOne() {
    assertEquals(-1, bytes(0xc0, 0xaf).utf8CodeUnitsForCodePoints(5)) // overlong '/'
    assertEquals(-1, bytes(0xe0, 0x9f, 0xbf).utf8CodeUnitsForCodePoints(5)) // overlong U+07FF
    assertEquals(-1, bytes(0xf0, 0x8f, 0xbf, 0xbf).utf8CodeUnitsForCodePoints(5)) // overlong U+FFFF
    assertEquals(-1, bytes(0xed, 0xa0, 0x80).utf8CodeUnitsForCodePoints(5)) // surrogate U+D800
    assertEquals(-1, bytes(0xed, 0xbf, 0xbf).utf8CodeUnitsForCodePoints(5)) // surrogate U+DFFF
    assertEquals(-1, bytes(0xf4, 0x90, 0x80, 0x80).utf8CodeUnitsForCodePoints(5)) // U+110000
  }

  @Test
  fun controlCharactersOtherThanLineBreaksAndTheReplacementCharGiveMinusOne() {
    assertEquals(-1, "a\tb".encodeToByteArray().utf8CodeUnitsForCodePoints(5))
    assertEquals(-1, "a\u0000".encodeToByteArray().utf8CodeUnitsForCodePoints(5))
    assertEquals(-1, "a\u007f".encodeToByteArray().utf8CodeUnitsForCodePoints(5))
    // U+0085 is the two bytes c2 85 and is refused like the one-byte controls.
    assertEquals(-1, "a\u0085".encodeToByteArray().utf8CodeUnitsForCodePoints(5)) // C1 control
    // The encoding ef bf bd is well formed, yet U+FFFD is still reported as -1.
    assertEquals(-1, "a\ufffd".encodeToByteArray().utf8CodeUnitsForCodePoints(5))
  }

  @Test
  fun onlyTheFirstNCodePointsAreValidated() {
    // n of 2 stops after 'a' and 'b', so the 0xff after them is never read.
    assertEquals(2, bytes(0x61, 0x62, 0xff).utf8CodeUnitsForCodePoints(2))
    assertEquals(1, bytes(0x61, 0xe2, 0x82).utf8CodeUnitsForCodePoints(1))
    assertEquals(2, "é€\t".encodeToByteArray().utf8CodeUnitsForCodePoints(2))
    // The third code point is the tab, so n of 3 reaches it and the result is -1.
    assertEquals(-1, "é€\t".encodeToByteArray().utf8CodeUnitsForCodePoints(3))
  }

  @Test
  fun hexDigitsParseInBothCasesAndMatchTheTables() {
    for (i in 0..15) {
      assertEquals(i, parseHexDigit(HEX_DIGITS[i]))
      assertEquals(i, parseHexDigit(HEX_DIGITS[i].uppercaseChar()))
      // hexDigits holds the same sixteen characters as bytes, so each index of the two tables must
      // agree.
      assertEquals(HEX_DIGITS[i], hexDigits[i].toInt().toChar())
    }
    // These are the ASCII neighbours of the accepted ranges: '/' before '0', ':' after '9', '@'
    // before 'A', '`' before 'a', and the letters just past 'f' and 'F'.
    for (c in listOf('g', 'G', ' ', '/', ':', '@', '`')) {
      assertThrows(IllegalArgumentException::class.java) { parseHexDigit(c) }
    }
  }

  @Test
  fun writeSegmentAppendsTheGivenRange() {
    val buffer = Buffer().writeUtf8(">")
    "0123456789".encodeUtf8().writeSegment(buffer, 3, 4)
    assertEquals(">3456", buffer.readUtf8())
  }
}

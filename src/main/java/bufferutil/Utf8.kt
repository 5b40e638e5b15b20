package bufferutil

import okio.Buffer
import okio.ByteString

/** Lowercase hex digit characters. */
internal val HEX_DIGITS =
  charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

/**
 * Counts UTF-16 chars for the first n code points of this UTF-8 array.
 */
internal fun ByteArray.utf8CodeUnitsForCodePoints(n: Int): Int = this.utf8Units(n)

/** Returns the value of the hex digit [c]; throws [IllegalArgumentException] for any other character. */
internal fun parseHexDigit(c: Char): Int {
  return when (c) {
    in '0'..'9' -> c - '0'
    in 'a'..'f' -> c - 'a' + 10
    in 'A'..'F' -> c - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $c")
  }
}

/**
 * Returns the number of UTF-16 chars for the first [n] code points, or for all of them if there are
 * fewer. Returns -1 if invalid UTF-8, a control character other than '\n' or '\r', or U+FFFD is met
 * before that.
 */
private fun ByteArray.utf8Units(n: Int): Int {
  // Each check of codePoints++ == n comes before validation, so a bad byte after the first n code
  // points never causes -1. With n = 0, the result is 0 for any non-empty array.
  var codePoints = 0
  var index = 0
  var utf8Units = 0
  val data = this
  val dataSize = data.size
  while (index < dataSize) {
    // Get the next 1, 2, 3, or 4 bytes as a code point.
    var codePoint = data[index].toInt()

    // Bytes are sign-extended, so leading-byte tests compare shifted values to -2. For example,
    // 110xxxxx shr 5 is -2.
    when {
      // 0x00..0x7f is a one byte UTF-8 sequence.
      codePoint >= 0 -> {
        if (codePoints++ == n) return utf8Units
        val isIsoControl = codePoint < 0x20 || codePoint in 0x7f..0x9f
        if (codePoint != '\n'.code && codePoint != '\r'.code && isIsoControl || codePoint == 0xfffd) {
          return -1
        } else {
          index++
          utf8Units++
          // Consume the directly following one byte sequences.
          while (index < dataSize && data[index] >= 0) {
            codePoint = data[index].toInt()
            if (codePoints++ == n) return utf8Units
            val cisIsoControl = codePoint < 0x20 || codePoint in 0x7f..0x9f
            if (codePoint != '\n'.code && codePoint != '\r'.code && cisIsoControl || codePoint == 0xfffd) {
              return -1
            } else {
              index++
              utf8Units++
            }
          }
        }
      }

      // 0xc0..0xdf is a two byte UTF-8 sequence.
      codePoint shr 5 == -2 -> {
        // A sequence cut off at the end of the array is still counted as a code point before
        // failing. This lets a count that stops exactly there succeed.
        if (dataSize <= index + 1) {
          if (codePoints++ == n) return utf8Units
          return -1
        }
        val d = data[index + 1].toInt()
        if ((d and 0xc0) != 0x80) {
          if (codePoints++ == n) return utf8Units
          return -1
        }
        // The xor clears the leading bits, including the sign extension of d. For example, 0xC3
        // 0xA9 gives 0xF69 xor 0xF80 = 0xE9.
        codePoint = codePoint shl 6 xor d xor 0xf80
        when {
          // Reject overlong encodings.
          codePoint < 0x80 -> {
            if (codePoints++ == n) return utf8Units
            return -1
          }

          else -> {
            // C1 controls U+0080..U+009F are encoded in two bytes, so this check can reject here
            // too.
            val isIsoControl = codePoint < 0x20 || codePoint in 0x7f..0x9f
            if (codePoints++ == n) return utf8Units
            if (codePoint != '\n'.code && codePoint != '\r'.code && isIsoControl || codePoint == 0xfffd) {
              return -1
            } else {
              index += 2
              utf8Units++
            }
          }
        }
      }

      // 0xe0..0xef is a three byte UTF-8 sequence.
      codePoint shr 4 == -2 -> {
        if (dataSize <= index + 2) {
          if (codePoints++ == n) return utf8Units
          return -1
        }
        val d = data[index + 1].toInt()
        if ((d and 0xc0) != 0x80) {
          if (codePoints++ == n) return utf8Units
          return -1
        }
        val e = data[index + 2].toInt()
        if ((e and 0xc0) != 0x80) {
          if (codePoints++ == n) return utf8Units
          return -1
        }
        codePoint = codePoint shl 12 xor e xor 0xfffe1f80.toInt() xor (d shl 6)
        when {
          // Reject overlong encodings.
          codePoint < 0x800 -> {
            if (codePoints++ == n) return utf8Units
            return -1
          }

          // Reject code points U+D800..U+DFFF in UTF-16 surrogates.
          codePoint in 0xd800..0xdfff -> {
            if (codePoints++ == n) return utf8Units
            return -1
          }

          else -> {
            val isIsoControl = codePoint < 0x20 || codePoint in 0x7f..0x9f
            if (codePoints++ == n) return utf8Units
            if (codePoint != '\n'.code && codePoint != '\r'.code && isIsoControl || codePoint == 0xfffd) {
              return -1
            } else {
              index += 3
              utf8Units++
              if (codePoint >= 0x10000) utf8Units++
            }
          }
        }
      }

      // 0xf0..0xf7 is a four byte UTF-8 sequence.
      codePoint shr 3 == -2 -> {
        if (dataSize <= index + 3) {
          if (codePoints++ == n) return utf8Units
          return -1
        }
        val d = data[index + 1].toInt()
        if ((d and 0xc0) != 0x80) {
          if (codePoints++ == n) return utf8Units
          return -1
        }
        val e = data[index + 2].toInt()
        if ((e and 0xc0) != 0x80) {
          if (codePoints++ == n) return utf8Units
          return -1
        }
        val f = data[index + 3].toInt()
        if ((f and 0xc0) != 0x80) {
          if (codePoints++ == n) return utf8Units
          return -1
        }
        codePoint = codePoint shl 18 xor f xor 0x381f80 xor (e shl 6) xor (d shl 12)
        when {
          // Reject code points larger than the Unicode maximum.
          codePoint > 0x10ffff -> {
            if (codePoints++ == n) return utf8Units
            return -1
          }

          // Reject code points U+D800..U+DFFF in UTF-16 surrogates.
          codePoint in 0xd800..0xdfff -> {
            if (codePoints++ == n) return utf8Units
            return -1
          }

          // Reject overlong encodings.
          codePoint < 0x10000 -> {
            if (codePoints++ == n) return utf8Units
            return -1
          }

          // Anything else is a valid code point that needs a surrogate pair.
          else -> {
            val isIsoControl = codePoint < 0x20 || codePoint in 0x7f..0x9f
            if (codePoints++ == n) return utf8Units
            if (codePoint != '\n'.code && codePoint != '\r'.code && isIsoControl || codePoint == 0xfffd) {
              return -1
            } else {
              // Count both chars of the surrogate pair.
              index += 4
              utf8Units += 2
            }
          }
        }
      }

      else -> {
        if (codePoints++ == n) return utf8Units
        return -1
      }
    }
  }
  // When there are fewer than n code points, the count for the whole array is returned.
  return utf8Units
}

internal fun ByteString.writeSegment(buffer: Buffer, offset: Int, byteCount: Int) {
  // ByteString.internalArray() is internal to Okio; toByteArray() gives the same bytes.
  buffer.write(toByteArray(), offset, byteCount)
}

// Okio keeps Buffer.head, Segment and Options.trie internal; the trie walk below needs them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package bufferutil

import okio.Buffer
import okio.Options
import okio.Segment

internal val hexDigits: ByteArray = "0123456789abcdef".encodeToByteArray()

/**
 * newline is the index of the '\n'. The newline > 0 guard keeps getByte from being called with -1 when
 * the '\n' is the first byte.
 */
internal fun Buffer.readUtf8Line(newline: Long): String = when {
    // With '\n' at index 3 and '\r' at 2, readUtf8(2) takes the two bytes before them and skip(2) drops
    // the '\r\n'.
    newline > 0 && this[newline - 1] == '\r'.code.toByte() -> {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = readUtf8(newline - 1)
        skip(2)
        result
    }

    else -> {
        // Read everything until '\n', then skip the '\n'.
        val result = readUtf8(newline)
        skip(1)
        result
    }
}

/**
 * Returns the index of the longest option that prefixes the data. Returns -1 if none does. Returns
 * -2 when selectTruncated is set and the data ran out before the trie could decide.
 */
internal fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean = false): Int {
    // Empty data matches nothing. With selectTruncated, it counts as truncated.
    val head = this.head ?: return if (!selectTruncated) -1 else -2

    var s: Segment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit

    val trie = options.trie
    var triePos = 0

    var result = -1

    navigateTrie@ while (true) {
        // Each node starts with a count and a prefix index. A negative count marks a scan node
        // with that many bytes, otherwise a select node with that many choices.
        val scanOrSelect = trie[triePos++]

        val possiblePrefixIndex = trie[triePos++]
        if (possiblePrefixIndex != -1) {
            result = possiblePrefixIndex
        }

        // Handle an absent segment. This means the data byte string does not start with any of the
        // options we are looking for.
        if (s == null) break@navigateTrie

        val nextStep: Int

        if (scanOrSelect < 0) {
            // Scan: each of the following bytes must match in turn.
            val scanByteLimit = triePos + scanOrSelect * -1
            while (true) {
                // Masked to 0..255 because trie entries hold unsigned byte values.
                val byte = data[pos++].toInt() and 0xff

                if (byte != trie[triePos++]) return result
                val scanComplete = triePos == scanByteLimit

                // Segments form a ring through next. Coming back to head means every byte has been
                // consumed.
                if (pos == limit) {
                    s = s!!.next!!

                    pos = s.pos
                    data = s.data
                    limit = s.limit

                    if (s === head) {
                        // The data ended partway through a scan, so the outcome depends on bytes
                        // not yet present.
                        if (!scanComplete) break@navigateTrie
                        s = null // We were exhausted at the end of the scan.
                    }
                }

                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }
            }
        } else {
            // Select: match one byte against a list of choices. If no choice matches, the result
            // selected so far is returned.
            val selectChoiceCount = scanOrSelect
            val byte = data[pos++].toInt() and 0xff
            // Choice bytes are sorted into count slots, and the next steps for those choices
            // follow in another count slots.
            val selectChoiceLimit = triePos + selectChoiceCount
            while (true) {
                if (triePos == selectChoiceLimit) return result

                if (byte == trie[triePos]) {
                    nextStep = trie[triePos + selectChoiceCount]
                    if (pos == limit) {
                        s = s!!.next!!
                        pos = s.pos
                        data = s.data
                        limit = s.limit
                        if (s === head) {
                            s = null // No more segments! The next trie node will be our last.
                        }
                    }
                    break
                }
                triePos++
            }
        }

        // A non-negative step is the selected index, a negative one the position of the next node.
        if (nextStep >= 0) return nextStep
        triePos = -nextStep
    }

    // Reached only after running out of data, where a longer option might still have matched.
    return if (!selectTruncated) result else -2
}

/*
 * Reads an HTTP-style header block from a buffered source line by line into OkHttp Headers,
 * stopping at the first empty line.
 */
package headers

import okhttp3.Headers
import okio.BufferedSource

class HeaderReader(private val source: BufferedSource) {
    private var bytesLeft = MAX_HEADER_LENGTH.toLong()
	
    fun readHeaders(): Headers {
        val headers = Headers.Builder()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) break
            headers.add(line)
        }
        return headers.build()
    }
	
    fun readLine(): String {
        // Each read is capped at the remaining budget, and the strict read throws if no line end
        // falls within it.
        val result = source.readUtf8LineStrict(bytesLeft)
        bytesLeft -= result.length.toLong()
        return result
    }

    companion object {
        private const val MAX_HEADER_LENGTH = 256 * 1024
    }
}

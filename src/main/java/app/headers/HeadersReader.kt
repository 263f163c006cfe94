/*
 * Collects lines from the source into a builder until the first empty line, then returns the built
 * result.
 */
package app.headers

import okio.BufferedSource
import net.jalvovia.core.v_2

class HeadersReader(private val source: BufferedSource) {
    private var bufferLimit: Long = 256L * 1024

    fun readHeaders(): v_2 {
        val builder = v_2.a_2()

        while (true) {
            val line = readLine()
            if (line.isEmpty()) break
            builder.c(line)
        }

        return builder.e()
    }

    fun readLine(): String {
        val line = source.s0(bufferLimit)
        // The limit shrinks by each line's length, so every later read passes a smaller limit,
        // also across readHeaders calls.
        bufferLimit -= line.length.toLong()
        return line
    }
}

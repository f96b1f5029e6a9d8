/*
 * Captures what net.Test.main prints by swapping System.out for an autoflushing stream over a
 * buffer. The original stream is restored in finally, even if main throws.
 */
package com.selletra.app.net

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * Job 20: net.Test.main prints 0 to 10.
 */
class CountTest {

    @Test
    fun mainPrintsZeroToTen() {
        val out = ByteArrayOutputStream()
        val saved = System.out
        System.setOut(PrintStream(out, true))
        try {
            com.selletra.app.net.Test.main(arrayOf())
        } finally {
            System.setOut(saved)
        }
        // trim drops the final line break, so lines yields exactly 11 entries, 0 to 10.
        assertEquals((0..10).map { it.toString() }, out.toString().trim().lines())
    }
}

/*
 * Prints 0 through 10, because the post-increment test checks the old value.
 */
package com.selletra.app.net

object Test {
    @JvmStatic
    fun main(args: Array<String>) {
        var i = 0

        do {
            println(i)
        } while (i++ < 10)
    }
}

/*
 * An order's pay status with two times, ctime and ptime, kept as unparsed strings.
 */
package com.selletra.app.net.data

data class Order(val payStatus: Int, val ctime: String, val ptime: String) {
    override fun toString(): String {
        return "Order(payStatus=$payStatus, ctime='$ctime', ptime='$ptime')"
    }
}

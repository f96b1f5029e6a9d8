/*
 * Reply wrapper with a nullable list of Order; toString prints each order's own text.
 */
package com.selletra.app.net.data

data class OrderListResp(
    val code: String,
    val message: String,
    val data: List<Order>?,
    val success: Boolean
) {
    override fun toString(): String {
        return "OrderListResp(code='$code', message='$message', data=$data, success=$success)"
    }
}

/*
 * Reply wrapper with a single nullable Order; toString nests that order's own text.
 */
package com.selletra.app.net.data

data class OrderResp(
    val code: String,
    val message: String,
    val data: Order?,
    val success: Boolean
) {
    override fun toString(): String {
        return "OrderResp(code='$code', message='$message', data=$data, success=$success)"
    }
}

/*
 * Carries a trade reply: code, message, success flag and a nullable Trade, printed as data=null
 * when absent.
 */
package com.selletra.app.net.data

/**
 * 交易响应
 */
data class TradeResp(
    val code: String,
    val message: String,
    val data: Trade?,
    val success: Boolean
) {
    override fun toString(): String {
        return "TradeResp(code='$code', message='$message', data=$data, success=$success)"
    }
}

/*
 * Reply wrapper with a string payload; toString quotes code and message, not data.
 */
package com.selletra.app.net.data

data class FeedbackResp(val code: String, val message: String, val data: String, val success: Boolean) {
    override fun toString(): String {
        return "FeedbackResp(code='$code', message='$message', data=$data, success=$success)"
    }
}

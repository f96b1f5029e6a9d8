/*
 * Login reply wrapper carrying nullable UserInfo data alongside code, message and success flag.
 */
package com.selletra.app.net.data

data class LoginResp(
    val code: String,
    val message: String,
    val data: UserInfo?,
    val success: Boolean
) {
    override fun toString(): String {
        return "LoginResp(code='$code', message='$message', data=$data, success=$success)"
    }
}

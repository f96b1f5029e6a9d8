package com.selletra.app.net.data

//微信/授权信息结果
data class WxAccessToken(
    val access_token: String?,
    val expires_in: Long?,
    val refresh_token: String?,
    val openid: String?,
    val scope: String?,
    val unionid: String?,
    val errcode: Int = 0,
    val errmsg: String?
)

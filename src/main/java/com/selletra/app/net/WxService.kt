package com.selletra.app.net

import com.selletra.app.net.data.WxAccessToken
import com.selletra.app.net.data.WxUserInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The WeChat web API: the login code is traded for an access token, then for the user's profile.
 */
interface WxService {
    /**
     * appid and secret name the app; code is the login code that WXEntryActivity returns.
     */
    @GET("sns/oauth2/access_token")
    fun getAccessToken(
        @Query("appid") appid: String,
        @Query("secret") secret: String,
        @Query("code") code: String,
        @Query("grant_type") grant_type: String
    ): Call<WxAccessToken>

    /**
     * Takes the access token from getAccessToken and the user's openid.
     */
    @GET("sns/userinfo")
    fun getUserInfo(
        @Query("access_token") access_token: String,
        @Query("openid") openid: String
    ): Call<WxUserInfo>
}

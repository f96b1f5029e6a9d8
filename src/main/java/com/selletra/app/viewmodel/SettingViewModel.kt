/*
 * Holds the signed-in user in one LiveData and fills it from three sources: a passed-in value, a
 * WeChat login, and a login through another platform's account. WeChat login runs as a chain: an
 * authorization code is exchanged for an access token, the token and openid fetch the WeChat
 * profile, and that profile is sent to the app server, whose reply becomes the new user. Outcomes
 * that end the chain early write the current value back so observers still get a change event.
 * Logout only clears the in-memory value.
 */
package com.selletra.app.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selletra.app.MyApplication
import com.selletra.app.R
import com.selletra.app.net.CommonNetRequestUtil
import com.selletra.app.net.ICallback
import com.selletra.app.net.data.LoginResp
import com.selletra.app.net.data.UserInfo
import com.selletra.app.net.data.WxAccessToken
import com.selletra.app.net.data.WxUserInfo
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingViewModel : ViewModel() {

    companion object {
        private const val TAG = "SettingViewModel"
    }

    val userInfo = MutableLiveData<UserInfo>()


    /**
     * A null argument is published as is, so observers see the same state as after logout.
     */
    fun initUserInfo(userInfo: UserInfo?) {
        this.userInfo.value = userInfo
    }



    /**
     * 微信登录
     */
    fun loginWx(application: MyApplication, wxUserInfo: WxUserInfo) {
        // Each field is force-unwrapped, so a profile missing any of them throws a
        // NullPointerException before any request is made.
        loginWx(
            application,
            wxUserInfo.openid!!,
            wxUserInfo.nickname!!,
            wxUserInfo.headimgurl!!,
            wxUserInfo.sex!!
        )

    }

    /**
     * 微信登录
     */
    fun loginWx(application: MyApplication, wxId: String, nickname: String, headImg: String, sex: Int) {

        // The server reply's data replaces the user, and a reply without a body or data publishes
        // null.
        CommonNetRequestUtil.loginWx(application, wxId, nickname, headImg, sex, object : ICallback<LoginResp>() {
            override fun onResponse(call: Call<LoginResp>, response: Response<LoginResp>) {
                super.onResponse(call, response)
                // This uses setValue rather than postValue, so it relies on Retrofit delivering
                // callbacks on the main thread, which is its Android default.
                userInfo.value = response.body()?.data
            }

            override fun onFailure(call: Call<LoginResp>, t: Throwable) {
                super.onFailure(call, t)
                // Reassigning the unchanged value still fires observers, marking the attempt as
                // finished without altering the user.
                userInfo.value = userInfo.value
            }
        })

    }


    /**
     * 获取微信用户信息
     */
    fun getWxUserInfo(application: MyApplication, code: String) {

        // The app id, secret and grant type come from string resources and are sent together with
        // the one-time code.
        val wxService = application.wxService
        val appId = application.getString(R.string.wx_app_id)
        val appSecret = application.getString(R.string.wx_app_secret)
        val grantType = application.getString(R.string.wx_grant_type)

        //获取微信token
        wxService.getAccessToken(appId, appSecret, code, grantType).enqueue(object : Callback<WxAccessToken> {
            override fun onResponse(call: Call<WxAccessToken>, response: Response<WxAccessToken>) {
                val wxAccessToken = response.body()
                if (wxAccessToken != null) {
                    Log.d(TAG, "onResponse: $wxAccessToken")
                    // The token reply counts as failed when errcode is nonzero or either id is
                    // missing; the same user again then ends the login, as a network failure does.
                    if (wxAccessToken.errcode != 0 || wxAccessToken.access_token == null || wxAccessToken.openid == null) {
                        Log.e(TAG, "onResponse: ${wxAccessToken.errmsg}")
                        userInfo.value = userInfo.value
                    } else {//获取token成功

                        //获取微信用户信息
                        val wxUserInfoCall =
                            application.wxService.getUserInfo(wxAccessToken.access_token, wxAccessToken.openid)
                        // This second request starts only after a valid token, using that token
                        // and the openid from the first reply.
                        wxUserInfoCall.enqueue(object : Callback<WxUserInfo> {
                            override fun onResponse(call: Call<WxUserInfo>, response: Response<WxUserInfo>) {
                                Log.d(TAG, "onResponse: ${response.message()}")
                                val wxUserInfo = response.body()
                                if (wxUserInfo != null) {

                                    Log.d(TAG, "onResponse: $wxUserInfo")
                                    // The profile reply can carry an errcode. Only zero continues
                                    // to the server login, and any other value ends the login.
                                    if (wxUserInfo.errcode == 0) {
                                        // This goes through the overload that force-unwraps the
                                        // profile fields.
                                        loginWx(application, wxUserInfo)
                                    } else {
                                        userInfo.value = userInfo.value
                                    }
                                }
                            }

                            override fun onFailure(call: Call<WxUserInfo>, t: Throwable) {
                                Log.e(TAG, "onFailure: ${t.message}")
                                userInfo.value = userInfo.value
                            }
                        })
                    }
                }

            }

            override fun onFailure(call: Call<WxAccessToken>, t: Throwable) {
                Log.e(TAG, "onFailure: ${t.message}")
                // The same user again tells the observer that this login is over, which closes its
                // loading dialog and leaves the state as it was.
                userInfo.value = userInfo.value
            }
        }
        )
    }


    /**
     * 其它平台登录
     */
    fun loginOther(application: MyApplication, miAccountInfo: MiAccountInfo) {

        // The uid and session id from the account info are passed on to the server along with the
        // display fields.
        loginOther(application, miAccountInfo.uid, miAccountInfo.sessionId, miAccountInfo.nickName, miAccountInfo.headImg)
    }


    /**
     * 其它平台登录
     */
    fun loginOther(application: MyApplication, uid: String, sessionId: String, nickname: String, headImg: String) {

        // The server reply replaces the user in the same way as in the WeChat login.
        CommonNetRequestUtil.loginOther(application, uid, sessionId, nickname, headImg, object : ICallback<LoginResp>() {
            override fun onResponse(call: Call<LoginResp>, response: Response<LoginResp>) {
                super.onResponse(call, response)
                userInfo.value = response.body()?.data
            }
        })

    }


    /**
     * Only the LiveData is cleared, and observers receive null.
     */
    fun logout() {
        this.userInfo.value = null
    }


}

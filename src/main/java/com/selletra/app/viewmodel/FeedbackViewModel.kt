/*
 * Validates feedback input and submits it for the logged-in user, reporting through two LiveData
 * fields. submit checks the fields locally, reads the stored user JSON to get soleMark, then sends
 * the request. A failed local check, a missing login, a server rejection or a network error is
 * posted as a message on validate, while success sets submitResult to true.
 */
package com.selletra.app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.selletra.app.MyApplication
import com.selletra.app.net.CommonNetRequestUtil
import com.selletra.app.net.ICallback
import com.selletra.app.net.data.FeedbackResp
import com.selletra.app.net.data.UserInfo
import retrofit2.Call
import retrofit2.Response

class FeedbackViewModel : ViewModel() {

    val validate = MutableLiveData<String>()
    val submitResult = MutableLiveData<Boolean>()

    fun submit(application: MyApplication, msg: String, qq: String, wechat: String) {
        val valid = validate(msg, qq, wechat)
        if (valid == null) {
            application.getSharedPreferences("app", Context.MODE_PRIVATE).getString("UserInfo", null)?.let { userInfoJson ->
                val userInfo = Gson().fromJson(userInfoJson, UserInfo::class.java)
                CommonNetRequestUtil.feedback(application, userInfo.soleMark, qq, wechat, msg, object : ICallback<FeedbackResp>() {
                    override fun onResponse(call: Call<FeedbackResp>, response: Response<FeedbackResp>) {
                        super.onResponse(call, response)
                        // A null body posts nothing, so neither LiveData changes in that case.
                        response.body()?.let {
                            if (it.success) {
                                submitResult.value = true
                            } else {
                                validate.value = it.message
                            }
                        }
                    }

                    override fun onFailure(call: Call<FeedbackResp>, t: Throwable) {
                        super.onFailure(call, t)
                        validate.value = t.message
                    }
                })
            } ?: kotlin.run {
                validate.value = "请先登录"
            }
        } else {
            validate.value = valid
        }
    }

    private fun validate(msg: String, qq: String, wechat: String): String? {
        if (msg.isEmpty() || qq.isEmpty() || wechat.isEmpty()) {
            return "输入内容不能为空"
        }
        // Feedback length is counted in UTF-8 bytes, not characters: a Chinese character takes
        // three bytes, so seven such characters (21 bytes) pass while six (18) fail, and 500 bytes
        // allows at most 166.
        if (msg.toByteArray().size < 20 || msg.toByteArray().size > 500) {
            return "反馈内容不符合输入要求"
        }
        // QQ and WeChat ids are limited by character count, 5 to 20 inclusive.
        if (qq.length < 5 || qq.length > 20) {
            return "输入的QQ号不符合输入要求"
        }
        if (wechat.length < 5 || wechat.length > 20) {
            return "输入的微信号不符合输入要求"
        }
        return null
    }
}

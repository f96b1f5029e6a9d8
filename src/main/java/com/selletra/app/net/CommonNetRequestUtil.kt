/*
 * Wraps each AppService endpoint in a function that fills the shared request header, signs the
 * request and enqueues it, so callers pass only the business fields and an ICallback. Each
 * function reads the current time in milliseconds once and uses that single value both as
 * capiTimestamp and as input to capiSign, so the two always agree. In every function, the key
 * given to capiSign is also sent as the mark field: wxId, myMark, orderNumber, soleMark or the
 * default constant. sId, packageId, channelId and appType are fixed literals, and currentMethod
 * repeats the endpoint name.
 */
package com.selletra.app.net

import android.util.Log

import com.selletra.app.MyApplication
import com.selletra.app.net.data.FeedbackResp
import com.selletra.app.net.data.LoginResp
import com.selletra.app.net.data.OrderListResp
import com.selletra.app.net.data.OrderResp
import com.selletra.app.net.data.ProductListResp
import com.selletra.app.net.data.TradeResp
import com.selletra.app.util.CommonUtil

object CommonNetRequestUtil {

    private const val TAG = "CommonNetRequestUtil"

    /**
     * Signing key and mark value for loginOther and getProductList, which carry no caller-supplied
     * key.
     */
    private const val DEFAULT_MOB_TECH_MD5 = "mark"

    /**
     * Chains three MD5 steps: s1 = md5 of the timestamp as a decimal string, s2 = md5 of s1
     * followed by the key, converted to upper case, and the result is md5 of s2. For timestamp
     * 1234 and key "mark", it hashes "1234", then s1 + "mark", then the upper-cased digest.
     * Changing the step order, the concatenation order or the case conversion changes every
     * signature.
     */
    private fun capiSign(capiTimestamp: Long, mobTechMd5: String): String {
        Log.d(TAG, "capiSign: capiTimestamp=$capiTimestamp")
        val s1 = CommonUtil.md5Encode(capiTimestamp.toString())
        Log.d(TAG, "capiSign: s1=$s1")
        val s2 = CommonUtil.md5Encode("$s1$mobTechMd5").uppercase()
        Log.d(TAG, "capiSign: s2=$s2")
        val s3 = CommonUtil.md5Encode(s2)
        Log.d(TAG, "capiSign: s3=$s3")
        return s3
    }

    fun loginWx(
        application: MyApplication,
        wxId: String,
        nickname: String,
        portrait: String,
        sex: Int,
        callback: ICallback<LoginResp>
    ) {
        // Signs with wxId, which is then sent twice, as mark and as wxId; status is always 1.
        val capiTimestamp = System.currentTimeMillis()
        val capiSign = capiSign(capiTimestamp, wxId)
        // enqueue returns immediately, and the callback receives the response or failure
        // asynchronously later.
        application.appService.loginWx(
            capiTimestamp,
            capiSign,
            "13",
            "12",
            "50",
            wxId,
            0,
            "wxRegisterLogin",
            "",
            wxId,
            nickname,
            portrait,
            sex,
            1,
        ).enqueue(callback)
    }

    fun loginOther(
        application: MyApplication,
        uid: String,
        usession: String,
        nickname: String,
        portrait: String,
        callback: ICallback<LoginResp>
    ) {
        // Signs with the default key rather than uid; sex and status are both sent as the literal
        // 1.
        val capiTimestamp = System.currentTimeMillis()
        val capiSign = capiSign(capiTimestamp, DEFAULT_MOB_TECH_MD5)
        application.appService.loginOther(
            capiTimestamp,
            capiSign,
            "13",
            "12",
            "50",
            DEFAULT_MOB_TECH_MD5,
            0,
            "tpRegisterLogin",
            "",
            uid,
            usession,
            nickname,
            portrait,
            1,
            1,
        ).enqueue(callback)
    }

    fun getProductList(application: MyApplication, callback: ICallback<ProductListResp>) {
        // Uses the default key because this request carries no user value.
        val capiTimestamp = System.currentTimeMillis()
        val capiSign = capiSign(capiTimestamp, DEFAULT_MOB_TECH_MD5)
        application.appService.getProductList(
            capiTimestamp,
            capiSign,
            "13",
            "12",
            "50",
            DEFAULT_MOB_TECH_MD5,
            0,
            "getProductList",
            "",
        ).enqueue(callback)
    }

    fun wxPalceAnOrder(
        application: MyApplication,
        wxId: String,
        body: String,
        myMark: String,
        proId: String,
        payChannel: Int,
        payAmount: String,
        callback: ICallback<TradeResp>
    ) {
        // payAmount fills both totalFee and payAmount, orderType is always "1", and myMark serves
        // as the signing key, the mark field and the myMark field.
        val capiTimestamp = System.currentTimeMillis()
        val capiSign = capiSign(capiTimestamp, myMark)
        application.appService.wxPalceAnOrder(
            capiTimestamp,
            capiSign,
            "13",
            "12",
            "50",
            myMark,
            0,
            "wxPalceAnOrder",
            "",
            wxId,
            body,
            payAmount,
            myMark,
            proId,
            payChannel,
            payAmount,
            "1"
        ).enqueue(callback)
    }

    fun getMyOrderList(application: MyApplication, myMark: String, callback: ICallback<OrderListResp>) {
        // myMark is the signing key, the mark field and the myMark field all at once.
        val capiTimestamp = System.currentTimeMillis()
        val capiSign = capiSign(capiTimestamp, myMark)
        application.appService.getMyOrderList(
            capiTimestamp,
            capiSign,
            "13",
            "12",
            "50",
            myMark,
            0,
            "getMyOrderList",
            "",
            myMark,
        ).enqueue(callback)
    }

    fun queryOrderByNo(application: MyApplication, orderNumber: String, callback: ICallback<OrderResp>) {
        // The order number itself is the signing key and also the mark value.
        val capiTimestamp = System.currentTimeMillis()
        val capiSign = capiSign(capiTimestamp, orderNumber)
        application.appService.queryOrderByNo(
            capiTimestamp,
            capiSign,
            "13",
            "12",
            "50",
            orderNumber,
            0,
            "queryOrderByNo",
            "",
            orderNumber,
        ).enqueue(callback)
    }

    fun feedback(application: MyApplication, soleMark: String, qqNo: String, wxNo: String, msg: String, callback: ICallback<FeedbackResp>) {
        // soleMark is reused as the signing key and the mark field; qqNo, wxNo and msg are sent as
        // given.
        val capiTimestamp = System.currentTimeMillis()
        val capiSign = capiSign(capiTimestamp, soleMark)
        application.appService.feedback(
            capiTimestamp,
            capiSign,
            "13",
            "12",
            "50",
            soleMark,
            0,
            "feedback",
            "",
            soleMark,
            qqNo,
            wxNo,
            msg
        ).enqueue(callback)
    }
}

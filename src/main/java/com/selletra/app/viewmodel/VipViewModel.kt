/*
 * Loads the purchasable products, places an order for a chosen product, and hands the resulting
 * payment parameters to the WeChat SDK. Placing the order needs a user saved as JSON under the
 * "UserInfo" key in the "app" preferences. The server's Trade reply is published through LiveData,
 * and payWX takes such a Trade to open WeChat payment.
 */
package com.selletra.app.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.selletra.app.MyApplication
import com.selletra.app.net.CommonNetRequestUtil
import com.selletra.app.net.ICallback
import com.selletra.app.net.data.Product
import com.selletra.app.net.data.ProductListResp
import com.selletra.app.net.data.Trade
import com.selletra.app.net.data.TradeResp
import com.selletra.app.net.data.UserInfo
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import retrofit2.Call
import retrofit2.Response

class VipViewModel : ViewModel() {


    val productList = MutableLiveData<List<Product>>()

    val trade = MutableLiveData<Trade>()


    fun getProductList(application: MyApplication) {

        CommonNetRequestUtil.getProductList(application, object : ICallback<ProductListResp>() {
            override fun onResponse(call: Call<ProductListResp>, response: Response<ProductListResp>) {
                super.onResponse(call, response)
                productList.value = response.body()?.data
            }

            override fun onFailure(call: Call<ProductListResp>, t: Throwable) {
                super.onFailure(call, t)
                // A failed request and a reply without data both publish null.
                productList.value = null
            }

        })
    }


    fun upgradeNow(application: MyApplication, product: Product, payChannel: Int) {

        // When no user is saved, nothing is sent and the trade LiveData keeps its old value.
        application.getSharedPreferences("app", Context.MODE_PRIVATE).apply {
            getString("UserInfo", null)?.let {

                val userInfo = Gson().fromJson(it, UserInfo::class.java)
                // A null or empty WeChat id is sent as an empty string, for example for a user who
                // signed in through another platform.
                val openId = if (userInfo.wxId.isNullOrEmpty()) "" else userInfo.wxId
                //下单
                CommonNetRequestUtil.wxPalceAnOrder(
                    application,
                    openId,
                    product.iosProductId,
                    userInfo.soleMark,
                    product.id,
                    payChannel,
                    product.pprice,
                    object : ICallback<TradeResp>() {
                        override fun onResponse(call: Call<TradeResp>, response: Response<TradeResp>) {
                            super.onResponse(call, response)

                            // A reply without a body or data publishes a null trade.
                            trade.value = response.body()?.data
                        }
                    })
            }
        }

    }


    fun payWX(context: Context, trade: Trade) {
        // The API object is created without an app id and is then registered with the app id
        // carried in the trade.
        val api = WXAPIFactory.createWXAPI(context, null)
        api.registerApp(trade.appId)

        // Each server field is copied to the matching request field, and packageStr goes into
        // packageValue.
        PayReq().apply {
            appId = trade.appId
            partnerId = trade.partnerId
            prepayId = trade.prepayId
            nonceStr = trade.nonceStr
            timeStamp = trade.timeStamp
            packageValue = trade.packageStr
            sign = trade.sign
        }.let { api.sendReq(it) }
    }


    fun payAlipay(activity: Activity) {

    }


}

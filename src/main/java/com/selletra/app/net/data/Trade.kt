package com.selletra.app.net.data

import com.google.gson.annotations.SerializedName

/**
 * 交易数据类
 */
data class Trade(
    val timeStamp: String,
    @SerializedName("package")
    val packageStr: String,
    val outTradeNo: String,
    val sign: String,
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val nonceStr: String
)

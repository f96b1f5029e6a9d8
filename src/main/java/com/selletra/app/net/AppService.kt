/*
 * Declares the Retrofit endpoints under capi/, each a form-encoded POST that returns an unexecuted
 * Call for the caller to enqueue or execute. Every method starts with the same nine fields:
 * capiTimestamp, capiSign, sId, packageId, channelId, mark, appType, currentMethod and apiTag.
 * CommonNetRequestUtil fills these fields and then appends the endpoint's own fields. The @Field
 * strings are the keys sent in the request body, so renaming a Kotlin parameter changes nothing on
 * the wire, but editing an annotation string does. Retrofit builds the implementation from these
 * annotations at runtime, and @Field parameters are accepted only on methods that also carry
 * @FormUrlEncoded.
 */
package com.selletra.app.net

import com.selletra.app.net.data.FeedbackResp
import com.selletra.app.net.data.LoginResp
import com.selletra.app.net.data.OrderListResp
import com.selletra.app.net.data.OrderResp
import com.selletra.app.net.data.ProductListResp
import com.selletra.app.net.data.TradeResp

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AppService {
    /**
     * Posts a feedback message together with the qqNo and wxNo contact strings, identified by
     * soleMark.
     */
    @POST("capi/feedback")
    @FormUrlEncoded
    fun feedback(
        @Field("capiTimestamp") capiTimestamp: Long,
        @Field("capiSign") capiSign: String,
        @Field("sId") sId: String,
        @Field("packageId") packageId: String,
        @Field("channelId") channelId: String,
        @Field("mark") mark: String,
        @Field("appType") appType: Int,
        @Field("currentMethod") currentMethod: String,
        @Field("apiTag") apiTag: String,
        @Field("soleMark") soleMark: String,
        @Field("qqNo") qqNo: String,
        @Field("wxNo") wxNo: String,
        @Field("msg") msg: String
    ): Call<FeedbackResp>

    /**
     * Lists the orders tied to myMark and parses them into OrderListResp.
     */
    @POST("capi/getMyOrderList")
    @FormUrlEncoded
    fun getMyOrderList(
        @Field("capiTimestamp") capiTimestamp: Long,
        @Field("capiSign") capiSign: String,
        @Field("sId") sId: String,
        @Field("packageId") packageId: String,
        @Field("channelId") channelId: String,
        @Field("mark") mark: String,
        @Field("appType") appType: Int,
        @Field("currentMethod") currentMethod: String,
        @Field("apiTag") apiTag: String,
        @Field("myMark") myMark: String
    ): Call<OrderListResp>

    /**
     * Sends only the common fields, so the product list does not depend on any user value.
     */
    @POST("capi/getProductList")
    @FormUrlEncoded
    fun getProductList(
        @Field("capiTimestamp") capiTimestamp: Long,
        @Field("capiSign") capiSign: String,
        @Field("sId") sId: String,
        @Field("packageId") packageId: String,
        @Field("channelId") channelId: String,
        @Field("mark") mark: String,
        @Field("appType") appType: Int,
        @Field("currentMethod") currentMethod: String,
        @Field("apiTag") apiTag: String
    ): Call<ProductListResp>

    /**
     * Registers or logs in with uid and usession plus profile data; unlike loginWx, it sends no
     * wxId field.
     */
    @POST("capi/tpRegisterLogin")
    @FormUrlEncoded
    fun loginOther(
        @Field("capiTimestamp") capiTimestamp: Long,
        @Field("capiSign") capiSign: String,
        @Field("sId") sId: String,
        @Field("packageId") packageId: String,
        @Field("channelId") channelId: String,
        @Field("mark") mark: String,
        @Field("appType") appType: Int,
        @Field("currentMethod") currentMethod: String,
        @Field("apiTag") apiTag: String,
        @Field("uid") uid: String,
        @Field("usession") usession: String,
        @Field("nickname") nickname: String,
        @Field("portrait") portrait: String,
        @Field("sex") sex: Int,
        @Field("status") status: Int,
    ): Call<LoginResp>

     /**
      * Sends the same profile fields as loginOther, but the user is identified by wxId alone, with
      * no uid or usession field.
      */
     @POST("capi/wxRegisterLogin")
     @FormUrlEncoded
    fun loginWx(
         @Field("capiTimestamp") capiTimestamp: Long,
         @Field("capiSign") capiSign: String,
         @Field("sId") sId: String,
         @Field("packageId") packageId: String,
         @Field("channelId") channelId: String,
         @Field("mark") mark: String,
         @Field("appType") appType: Int,
         @Field("currentMethod") currentMethod: String,
         @Field("apiTag") apiTag: String,
         @Field("wxId") wxId: String,
         @Field("nickname") nickname: String,
         @Field("portrait") portrait: String,
         @Field("sex") sex: Int,
         @Field("status") status: Int,
    ): Call<LoginResp>

   /**
    * Looks up a single order by its orderNumber and returns an OrderResp.
    */
   @POST("capi/queryOrderByNo")
   @FormUrlEncoded
    fun queryOrderByNo(
        @Field("capiTimestamp") capiTimestamp: Long,
        @Field("capiSign") capiSign: String,
        @Field("sId") sId: String,
        @Field("packageId") packageId: String,
        @Field("channelId") channelId: String,
        @Field("mark") mark: String,
        @Field("appType") appType: Int,
        @Field("currentMethod") currentMethod: String,
        @Field("apiTag") apiTag: String,
        @Field("orderNumber") orderNumber: String
    ): Call<OrderResp>

    /**
     * Places an order and returns a TradeResp; totalFee and payAmount are separate fields,
     * although CommonNetRequestUtil sends the same value in both.
     */
    @POST("capi/wxPalceAnOrder")
    @FormUrlEncoded
    fun wxPalceAnOrder(
        @Field("capiTimestamp") capiTimestamp: Long,
        @Field("capiSign") capiSign: String,
        @Field("sId") sId: String,
        @Field("packageId") packageId: String,
        @Field("channelId") channelId: String,
        @Field("mark") mark: String,
        @Field("appType") appType: Int,
        @Field("currentMethod") currentMethod: String,
        @Field("apiTag") apiTag: String,
        @Field("wxId") wxId: String,
        @Field("body") body: String,
        @Field("totalFee") totalFee: String,
        @Field("myMark") myMark: String,
        @Field("proId") proId: String,
        @Field("payChannel") payChannel: Int,
        @Field("payAmount") payAmount: String,
        @Field("orderType") orderType: String
    ): Call<TradeResp>
}

/*
 * Sells one of three VIP plans and pays for it through the Xiaomi game SDK or, on other channels,
 * through WeChat or Alipay via VipViewModel. The product list fills the price views. The chosen
 * plan is kept only as which vipNStatus view is visible, and the pay method is kept as the tag on
 * wechatSelectStatus. Tapping upgradeNow asks for a trade, and mTradeObserver turns that trade
 * into the payment call. User info from SettingViewModel is saved and closes the screen with
 * RESULT_OK, as does a code result for request 1.
 */
package com.selletra.app.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.selletra.app.R
import com.selletra.app.databinding.ActivityVipBinding
import com.selletra.app.net.data.Product
import com.selletra.app.net.data.Trade
import com.selletra.app.net.data.UserInfo
import com.selletra.app.util.AppUtil
import com.selletra.app.viewmodel.SettingViewModel
import com.selletra.app.viewmodel.VipViewModel
import com.xiaomi.gamecenter.sdk.MiCommplatform
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener
import com.xiaomi.gamecenter.sdk.OnPayProcessListener
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo

class VipActivity : BaseActivity() {

    private val binding: ActivityVipBinding by lazy {
        ActivityVipBinding.inflate(layoutInflater)
    }

    /**
     * Used only for the re-login in mOnPayProcessListener and for the userInfo observer in
     * initData.
     */
    private val mSettingViewModel: SettingViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(sysApplication)
        )[SettingViewModel::class.java]
    }

    /**
     * The same "app" file and "UserInfo" key are written in initData and read back in the pay
     * listener, so the stored JSON must stay a Gson form of UserInfo.
     */
    private val mSharedPreferences: SharedPreferences by lazy {
        getSharedPreferences("app", Context.MODE_PRIVATE)
    }

    /**
     * Set just before a trade is requested and read with !! in mTradeObserver, so a trade must not
     * arrive before a plan has been chosen.
     */
    private var mProduct: Product? = null

    /**
     * Built lazily so every miUniPay call gets the same listener instance. Only code -4006 is
     * acted on. It replays the last saved login: the WeChat login when wxId is present, otherwise
     * the uid and usession login.
     */
    private val mOnPayProcessListener by lazy {
        OnPayProcessListener { code, cpOrderId ->
            Log.d(TAG, "code: $code, cpOrderId: $cpOrderId")

            if (code == -4006) {
                // Log in again with the saved user info
                val userInfoString = mSharedPreferences.getString("UserInfo", null)
                if (userInfoString != null) {
                    val userInfo = Gson().fromJson(userInfoString, UserInfo::class.java)
                    if (userInfo.wxId.isNullOrEmpty()) {
                        // Without both uid and usession there is nothing to log in with, so the
                        // callback does nothing.
                        if (!userInfo.uid.isNullOrEmpty() && !userInfo.usession.isNullOrEmpty()) {
                            mSettingViewModel.loginOther(
                                myApplication,
                                userInfo.uid!!,
                                userInfo.usession!!,
                                userInfo.nickname,
                                userInfo.portrait
                            )
                        }
                    } else {
                        mSettingViewModel.loginWx(
                            myApplication,
                            userInfo.wxId!!,
                            userInfo.nickname,
                            userInfo.portrait,
                            userInfo.sex
                        )
                    }
                }
            }
        }
    }

    /**
     * On code -3007 the upgrade tap is replayed, which runs the xiaomi branch again and takes the
     * purchase path if loginInfo is set by then. Other codes leave the user to tap again.
     */
    private val mOnLoginProcessListener by lazy {
        OnLoginProcessListener { code, _ ->
            if (code == -3007) {
                binding.upgradeNow.callOnClick()
            }
        }
    }

    /**
     * Owns the product list and the trade, both of which are observed with this activity as owner.
     */
    private val mVipViewModel: VipViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )[VipViewModel::class.java]
    }

    /**
     * Runs for each Trade the view model publishes. On the xiaomi channel it starts a one-item
     * Xiaomi payment, using the chosen plan's iosProductId as product code and the trade's
     * outTradeNo as cpOrderId. Elsewhere it passes the trade to WeChat pay or starts Alipay,
     * depending on the current pay-method tag.
     */
    private val mTradeObserver by lazy {
        Observer<Trade> {
            // A null trade is ignored.
            it?.apply {
                if (AppUtil.channel() == "xiaomi") {
                    MiCommplatform.getInstance().miUniPay(
                        this@VipActivity,
                        MiBuyInfo().apply {
                            productCode = mProduct!!.iosProductId
                            quantity = 1
                            cpOrderId = outTradeNo
                        },
                        mOnPayProcessListener,
                        miPaymentType(),
                        null
                    )
                } else {
                    if (binding.wechatSelectStatus.tag == 1)
                        mVipViewModel.payWX(this@VipActivity, it)
                    else
                        mVipViewModel.payAlipay(this@VipActivity)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // The result comes back through productList, which initView observes.
        mVipViewModel.getProductList(myApplication)
        // Every user info value published here, including one that follows the -4006 re-login, is
        // stored as JSON and ends the screen with RESULT_OK.
        mSettingViewModel.userInfo.observe(this) {
            //保存用户信息
            mSharedPreferences.edit().putString("UserInfo", Gson().toJson(it)).apply()

            setResult(RESULT_OK)
            finish()
        }
    }

    override fun initView() {
        super.initView()

        setContentView(binding.root)
        snackbarView = binding.snackBarContainer.root
        // WeChat is the default pay method. The tag is compared with the Int 1, so any other
        // value, including null, means Alipay.
        binding.wechatSelectStatus.tag = 1
        // Prices are filled only when exactly three products arrive, matched in order to vip1,
        // vip2 and vip3. Any other count leaves the pay choice and upgrade button as they were.
        // The upgrade tap later indexes 0 to 2 of this list with !!. Example: pday 360 and lpPrice
        // 298 give the text 原价298元/年.
        mVipViewModel.productList.observe(this) {
            if (it != null && it.size == 3) {
                var unit = getUnitByPDay(it[0].pday)
                binding.vip1OriginalPrice.text = "原价" + it[0].lpPrice + unit
                binding.vip1PriceUnit.text = unit
                unit = getUnitByPDay(it[1].pday)
                binding.vip2OriginalPrice.text = "原价" + it[1].lpPrice + unit
                binding.vip2PriceUnit.text = unit
                unit = getUnitByPDay(it[2].pday)
                binding.vip3OriginalPrice.text = "原价" + it[2].lpPrice + unit
                binding.vip3PriceUnit.text = unit

                binding.payCategory.visibility = View.VISIBLE
                binding.upgradeNow.visibility = View.VISIBLE

                binding.vip1PresentPrice.text = it[0].pprice
                binding.vip2PresentPrice.text = it[1].pprice
                binding.vip3PresentPrice.text = it[2].pprice
            }
        }

        binding.cancel.setOnClickListener {
            finish()
        }

        //副标题
        binding.subTitle.paint.shader = LinearGradient(
            0f, 0f, 0f, binding.subTitle.textSize,
            intArrayOf(
                Color.parseColor("#FAEDE0"),
                Color.parseColor("#AE7D53")
            ),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )

        //原价
        binding.vip1OriginalPrice.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        // OR-ing the flag adds strike-through while keeping the paint flags already set on each
        // original-price view.
        binding.vip2OriginalPrice.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        binding.vip3OriginalPrice.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }

        //选择会员
        binding.vip1.setOnClickListener ( this::clickVip )
        // All three plan cards share clickVip, which tells them apart by view identity.
        binding.vip2.setOnClickListener ( this::clickVip )
        binding.vip3.setOnClickListener ( this::clickVip )

        //支付方式
        binding.wechat.setOnClickListener ( this::clickPayMethod )
        // Both pay rows share clickPayMethod in the same way.
        binding.alipay.setOnClickListener ( this::clickPayMethod )

        //开通
        binding.upgradeNow.setOnClickListener {
            // On the xiaomi channel a missing Xiaomi login is handled first. miLogin starts and
            // this tap ends, and mOnLoginProcessListener may repeat the tap afterwards.
            if (AppUtil.channel() == "xiaomi") {
                if (MiCommplatform.getInstance().loginInfo == null) {
                    MiCommplatform.getInstance().miLogin(
                        this,
                        mOnLoginProcessListener,
                        0,
                        "mi_sdk",
                        null
                    )
                    return@setOnClickListener
                } else {
                    // The chosen plan is whichever status view is visible, checked from vip1 down.
                    // With none visible the product is null and no trade is requested.
                    val product = when {
                        binding.vip1Status.visibility == View.VISIBLE -> {
                            mVipViewModel.productList.value!![0]
                        }
                        binding.vip2Status.visibility == View.VISIBLE -> {
                            mVipViewModel.productList.value!![1]
                        }
                        binding.vip3Status.visibility == View.VISIBLE -> {
                            mVipViewModel.productList.value!![2]
                        }
                        else -> {
                            null
                        }
                    }
                    mProduct = product

                    if (product != null) {
                        // mProduct is set before this request so the trade observer can read it.
                        // Removing and re-adding the observer keeps a single registration across
                        // repeated taps. The Xiaomi branch always passes 3 here.
                        mVipViewModel.upgradeNow(myApplication, product, 3)
                        mVipViewModel.trade.removeObserver(mTradeObserver)
                        mVipViewModel.trade.observe(this, mTradeObserver)
                    }
                }

            } else {
                val product = when {
                    binding.vip1Status.visibility == View.VISIBLE -> {
                        mVipViewModel.productList.value!![0]
                    }
                    binding.vip2Status.visibility == View.VISIBLE -> {
                        mVipViewModel.productList.value!![1]
                    }
                    binding.vip3Status.visibility == View.VISIBLE -> {
                        mVipViewModel.productList.value!![2]
                    }
                    else -> {
                        null
                    }
                }

                mProduct = product
                if (product != null) {
                    // Passes 2 when WeChat is tagged and 1 otherwise. mTradeObserver uses the same
                    // tag test later to pick the payment call.
                    mVipViewModel.upgradeNow(
                        myApplication, product,
                        if (binding.wechatSelectStatus.tag == 1) 2 else 1
                    )
                    mVipViewModel.trade.removeObserver(mTradeObserver)
                    mVipViewModel.trade.observe(this, mTradeObserver)
                }
            }
        }

    }

    /**
     * Leaves exactly one plan's status and rect views visible, and that visibility is the only
     * record of the selection. A view that is none of the three changes nothing.
     */
    private fun clickVip(vip: View) {
        if (vip == binding.vip1) {
            binding.vip1Status.visibility = View.VISIBLE
            binding.vip1Rect.visibility = View.VISIBLE

            binding.vip2Status.visibility = View.GONE
            binding.vip2Rect.visibility = View.GONE
            binding.vip3Status.visibility = View.GONE
            binding.vip3Rect.visibility = View.GONE
        } else if (vip == binding.vip2) {
            binding.vip2Status.visibility = View.VISIBLE
            binding.vip2Rect.visibility = View.VISIBLE

            binding.vip1Status.visibility = View.GONE
            binding.vip1Rect.visibility = View.GONE
            binding.vip3Status.visibility = View.GONE
            binding.vip3Rect.visibility = View.GONE
        } else if (vip == binding.vip3) {
            binding.vip3Status.visibility = View.VISIBLE
            binding.vip3Rect.visibility = View.VISIBLE

            binding.vip1Status.visibility = View.GONE
            binding.vip1Rect.visibility = View.GONE
            binding.vip2Status.visibility = View.GONE
            binding.vip2Rect.visibility = View.GONE
        }
    }

    /**
     * Swaps the selected and unselected icons and moves the tag. Only wechatSelectStatus.tag is
     * read elsewhere in this class, so it alone decides the pay method.
     */
    private fun clickPayMethod(view: View) {
        if (view == binding.wechat) {
            binding.wechatSelectStatus.setImageResource(R.mipmap.pay_method_selected)
            binding.alipaySelectStatus.setImageResource(R.mipmap.pay_method_selected_nor)

            binding.wechatSelectStatus.tag = 1
            binding.alipaySelectStatus.tag = null
        } else if (view == binding.alipay) {
            binding.wechatSelectStatus.setImageResource(R.mipmap.pay_method_selected_nor)
            binding.alipaySelectStatus.setImageResource(R.mipmap.pay_method_selected)

            binding.wechatSelectStatus.tag = null
            binding.alipaySelectStatus.tag = 1
        }
    }

    /**
     * Maps the same tag to the pay-type string handed to miUniPay.
     */
    private fun miPaymentType() = if (binding.wechatSelectStatus.tag == 1) "WXWAP" else "ALIPAY"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request 1 with RESULT_OK and non-null data is handled. A "code" extra takes
        // priority and finishes with RESULT_OK. Otherwise an "error" extra is shown, and with
        // neither nothing happens.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            val code = data.getStringExtra("code")
            val error = data.getStringExtra("error")

            if (code != null) {
                setResult(RESULT_OK)
                finish()
            } else if (error != null) {
                showErrorMsg(error)
            }
        }
    }

    /**
     * Shows a short red snackbar with white text. It does nothing while snackbarView is null, and
     * initView sets it to the snack bar container.
     */
    private fun showErrorMsg(errMsg: String) {
        snackbarView?.let {
            Snackbar.make(it, errMsg, Snackbar.LENGTH_SHORT)
                .setBackgroundTint(Color.RED)
                .setTextColor(Color.WHITE)
                .show()
        }
    }

    /**
     * Only exactly 30 and 360 days get the month and year suffixes. Every other value, such as 0
     * or 365, falls back to the last suffix.
     */
    private fun getUnitByPDay(pDay: Int): String {
        return when (pDay) {
            30 -> "元/月"
            360 -> "元/年"
            else -> "元/永久"
        }
    }

}

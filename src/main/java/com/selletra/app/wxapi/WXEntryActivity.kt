package com.selletra.app.wxapi

import android.content.Intent
import com.selletra.app.R
import com.selletra.app.view.BaseActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat login: sends a SendAuth request through the WeChat open SDK, and WeChat answers here.
 * The result is RESULT_OK with the login "code", or with an "error" message.
 */
class WXEntryActivity : BaseActivity(), IWXAPIEventHandler {

    private val api: IWXAPI by lazy { WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true) }

    override fun initView() {
        // Started by the app, nothing is there to handle yet, so the request is sent.
        if (!api.handleIntent(intent, this)) {
            // The app is registered before the request is sent.
            api.registerApp(getString(R.string.wx_app_id))
            val sent = api.sendReq(SendAuth.Req().apply { scope = "snsapi_userinfo" })
            // sendReq returns false when WeChat cannot take the request; the caller gets the
            // not-installed message.
            if (!sent) {
                finishWith(Intent().putExtra("error", getString(R.string.wx_not_installed_error)))
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Kept so that later reads of intent see WeChat's answer.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp) {
        // Failures also finish with RESULT_OK, so callers tell them apart by the "code" or "error"
        // extra.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            finishWith(Intent().putExtra("code", resp.code))
        } else {
            // With no errStr, the numeric errCode is sent as the message.
            finishWith(Intent().putExtra("error", resp.errStr ?: resp.errCode.toString()))
        }
    }

    private fun finishWith(data: Intent) {
        setResult(RESULT_OK, data)
        finish()
    }
}

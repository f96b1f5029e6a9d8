/*
 * Offers two sign-in routes and hands their outcome back to the caller through setResult before
 * finishing. The Mi route runs the listener below, which always reports RESULT_OK and adds either
 * an "error" extra with the code or an "xm" extra with the account info. The WeChat route starts
 * WXEntryActivity for a result and forwards its data. A third button opens the call-center link,
 * or shows a red snack bar when CommonUtil.isQQInstalled returns false.
 */
package com.selletra.app.view

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import com.google.android.material.snackbar.Snackbar
import com.selletra.app.R
import com.selletra.app.databinding.ActivityLoginBinding
import com.selletra.app.util.CommonUtil
import com.selletra.app.wxapi.WXEntryActivity
import com.xiaomi.gamecenter.sdk.MiCommplatform
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener

class LoginActivity : BaseActivity(){

    private val binding: ActivityLoginBinding by lazy {
        ActivityLoginBinding.inflate(layoutInflater)
    }

    private val mOnLoginProcessListener:OnLoginProcessListener by lazy {
        OnLoginProcessListener{code, accountInfo ->
           // -3007 is the Mi SDK's login success code
           if(code!=-3007){
               // Failure is still reported as RESULT_OK, so the caller has to check the "error"
               // extra, which holds the code as text.
               setResult(RESULT_OK, Intent().putExtra("error",code.toString()))
           }else{
               setResult(RESULT_OK, Intent().putExtra("xm",accountInfo))
           }
            finish()
        }
    }

    override fun initView() {
        super.initView()
        Log.d(TAG, "initView: ")
        setContentView(binding.root)

        binding.title.text = getString(R.string.login_title, getString(R.string.app_name))

        binding.loginWx.setOnClickListener {
            startActivityForResult(Intent(it.context,WXEntryActivity::class.java), 1)
        }

        binding.loginXm.setOnClickListener {
            MiCommplatform.getInstance().miLogin(this,mOnLoginProcessListener,2,"mi_sdk",null)
        }

        binding.callCenter.setOnClickListener {
            if (CommonUtil.isQQInstalled(it.context)){
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.call_center))))
            } else {
                val snackbar=Snackbar.make(binding.snackBarContainer.root, R.string.open_call_center_error, Snackbar.LENGTH_SHORT)
                snackbar.setBackgroundTint(Color.RED)
                snackbar.setTextColor(Color.WHITE)
                snackbar.show()

            }
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any request code closes this screen. When data is null no result is set here, so the
        // caller gets whatever was set before, or the default canceled result.
        super.onActivityResult(requestCode, resultCode, data)
       data?.let {
           setResult(RESULT_OK, data)
       }

        finish()
    }



}

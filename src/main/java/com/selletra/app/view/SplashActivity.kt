/*
 * Shows a splash screen that asks for agreement to the user notice, then starts analytics SDKs and
 * a four-second countdown to MainActivity. On each resume, the "agree" flag in the "app"
 * preferences decides the path: if unset, the notice dialog is shown; if set, the SDKs are
 * initialized and the timer restarts. onPause dismisses the dialog and stops the timer.
 */
package com.selletra.app.view

import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import com.selletra.app.databinding.ActivitySplashBinding
import com.selletra.app.util.AppUtil
import com.selletra.app.view.widget.NoticeDialog
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.xiaomi.gamecenter.sdk.MiCommplatform
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo

class SplashActivity : BaseActivity() {

    private val binding by lazy { ActivitySplashBinding.inflate(layoutInflater) }

    // 倒计时
    private val countDownTimer by lazy {
        // Ticks are ignored, so only expiry after 4000 ms matters.
        object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Both timer expiry and the skip tap end here; finish keeps the splash out of the
                // back stack.
                startActivity(nextPage)
                finish()
            }
        }
    }

    // 下一个页面
    private val nextPage by lazy {
        Intent(this, MainActivity::class.java)
    }

    // sp
    private val mSharedPreferences by lazy {
        getSharedPreferences("app", MODE_PRIVATE)
    }

    // 用户协议
    private val mNoticeDialog by lazy {
        NoticeDialog(this, object : NoticeDialog.OnChosenListener {
            override fun onDisagree() {
                // Declining ends the whole process rather than just closing this screen.
                android.os.Process.killProcess(android.os.Process.myPid())
            }

            override fun onAgree() {
                initUmengAndThirdSdk()
                // Once stored, later onResume calls skip the dialog.
                mSharedPreferences.edit().putBoolean("agree", true).apply()
                // Cancel before start so the countdown always restarts from the full four seconds.
                countDownTimer.cancel()
                countDownTimer.start()
            }
        })
    }

    override fun initView() {
        setContentView(binding.root)

        binding.splashCountdown.setOnClickListener {
            // Cancelling first stops the timer from calling onFinish a second time after this
            // manual call.
            countDownTimer.cancel()
            countDownTimer.onFinish()
        }
    }

    override fun onResume() {
        super.onResume()

        // 第一次进入 先显示用户协议
        if (!mSharedPreferences.getBoolean("agree", false)) {
            mNoticeDialog.show()
        } else {
            initUmengAndThirdSdk()
            countDownTimer.cancel()
            countDownTimer.start()
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismissed on pause so the dialog does not outlive the visible screen, and the countdown
        // stops; onResume shows the dialog or starts the countdown again.
        mNoticeDialog.dismiss()
        countDownTimer.cancel()
    }

    // 初始化友盟以及米游
    private fun initUmengAndThirdSdk() {
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", null, UMConfigure.DEVICE_TYPE_PHONE, null)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        // The Mi platform is set up only for the "xiaomi" channel; its result code is only logged.
        if (AppUtil.channel() == "xiaomi") {
            val miAppInfo = MiAppInfo().apply {
                appId = "YOUR_MI_APP_ID" // 应用id
                appKey = "YOUR_MI_APP_KEY" // 小米游戏的key
            }
            MiCommplatform.Init(this, miAppInfo) { code, _ ->
                Log.d("======", "onCreate: $code")
            }
        }
    }

}

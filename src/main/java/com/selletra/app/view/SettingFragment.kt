/*
 * Drives the settings screen: it wires each row of the inflated layout to a dialog, an external
 * view intent or another activity, and shows the signed-in user. User state flows one way. Results
 * from LoginActivity, WXEntryActivity or the Mi SDK listener go to SettingViewModel, and its
 * userInfo LiveData is observed here. Each emission is written to, or removed from, the "UserInfo"
 * shared-preferences entry and then rendered by updateUserInfoView. initView reads binding, so it
 * has to run between onCreateView and onDestroyView.
 */
package com.selletra.app.view

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.selletra.app.R
import com.selletra.app.databinding.FragmentSettingBinding
import com.selletra.app.net.data.UserInfo
import com.selletra.app.util.AppUtil
import com.selletra.app.util.CommonUtil
import com.selletra.app.viewmodel.SettingViewModel
import com.selletra.app.wxapi.WXEntryActivity
import com.xiaomi.gamecenter.sdk.MiCommplatform
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo

class SettingFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * hierarchy after its view is destroyed.
     */
    private var _binding: FragmentSettingBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Holds only the most recently shown dialog; each new dialog overwrites it, and onPause
     * dismisses whichever one is current.
     */
    private var mAlertDialog: AlertDialog? = null

    private val mPrivacyPolicyUri: Uri by lazy {
        Uri.parse(baseActivity.getString(R.string.privacy_policy_html))
    }
    private val mUserAgreementUri: Uri by lazy {
        Uri.parse(baseActivity.getString(R.string.user_agreement_html))
    }
    /**
     * One intent serves both HTML links; its data is replaced before every startActivity, so each
     * click opens the page it set.
     */
    private val mHtmlIntent: Intent by lazy {
        Intent(Intent.ACTION_VIEW)
    }
    /**
     * ProgressDialog.show both creates and displays the dialog, so it appears on the first access
     * of this property.
     */
    private val loading: ProgressDialog by lazy {
        ProgressDialog.show(requireContext(), "提示", "正在登陆中")
    }
    /**
     * Private "app" preferences; the "UserInfo" key holds the current user as Gson JSON and is
     * absent when no one is logged in.
     */
    private val mSharedPreferences: SharedPreferences by lazy {
        baseActivity.getSharedPreferences("app", Context.MODE_PRIVATE)
    }
    /**
     * Scoped to this fragment and built through the application-based AndroidViewModelFactory.
     */
    private val mSettingViewModel: SettingViewModel by lazy {
        ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory.getInstance(baseActivity.sysApplication)
        )[SettingViewModel::class.java]
    }
    /**
     * -3007 is the Mi SDK's login success code: the signed-in account logs in to the server again,
     * as the "xm" result does. Any other code resets the view model to no user.
     */
    private val mOnLoginProcessListener: OnLoginProcessListener by lazy {
        OnLoginProcessListener { code, accountInfo ->
            if (code == -3007) {
                mSettingViewModel.loginOther(application, accountInfo)
            } else {
                mSettingViewModel.initUserInfo(null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun initView() {
        super.initView()

        binding.clearCache.setOnClickListener {
            // The cache is deleted only when the user agrees; cancel just closes the dialog.
            mAlertDialog = AlertDialog.Builder(it.context)
                .setTitle(R.string.clear_cache)
                .setMessage(R.string.clear_cache_content)
                .setPositiveButton(R.string.alert_agree) { _, _ ->
                    AppUtil.deleteCache(it.context)
                }
                .setNegativeButton(R.string.alert_cancel, null)
                .show()
        }

        binding.userAgreement.setOnClickListener {
            mHtmlIntent.data = mUserAgreementUri
            startActivity(mHtmlIntent)
        }
        binding.privacyPolicy.setOnClickListener {
            mHtmlIntent.data = mPrivacyPolicyUri
            startActivity(mHtmlIntent)
        }

        // Channel "xiaomi" opens LoginActivity and every other channel opens WXEntryActivity; both
        // use request code 1, so onActivityResult handles their results the same way.
        binding.login.setOnClickListener { view ->
            if (AppUtil.channel() == "xiaomi") {
                startActivityForResult(
                    Intent(view.context, LoginActivity::class.java),
                    1
                )
            } else {
                startActivityForResult(
                    Intent(view.context, WXEntryActivity::class.java),
                    1
                )
            }
        }
        binding.aboutUs.setOnClickListener {
            startActivity(Intent(it.context, AboutUsActivity::class.java))
        }

        binding.feedback.setOnClickListener {
            startActivity(Intent(it.context, FeedbackActivity::class.java))
        }

        // Every value, null or not, dismisses the loading dialog, syncs the stored "UserInfo" and
        // then redraws. Because the value is persisted first, the VIP result (request 2) later
        // reads the latest user from preferences.
        mSettingViewModel.userInfo.observe(this) {
            loading.dismiss()
            if (it == null) {
                mSharedPreferences.edit().remove("UserInfo").apply()
            } else {
                mSharedPreferences.edit().putString("UserInfo", Gson().toJson(it)).apply()
            }
            updateUserInfoView(it)
        }

        // Logout only goes through the view model; the observer then clears the stored user and
        // resets the view.
        binding.logout.setOnClickListener {
            mSettingViewModel.logout()
        }

        binding.cancelAccount.setOnClickListener {
            mSettingViewModel.logout()
        }

        // A stored user with wxId restores that session directly; one without it is re-checked
        // through the Mi SDK login, whose listener logs the account in to the server again on
        // code -3007 and clears the user otherwise. With nothing stored the view model is
        // initialised to the logged-out state.
        mSharedPreferences.getString("UserInfo", null)?.let {
            val userInfo: UserInfo = Gson().fromJson(it, UserInfo::class.java)
            if (userInfo.wxId != null) {
                mSettingViewModel.initUserInfo(userInfo)
            } else {
                MiCommplatform.getInstance()
                    .miLogin(baseActivity, mOnLoginProcessListener, 0, "mi_sdk", null)
            }
        } ?: run {
            mSettingViewModel.initUserInfo(null)
        }

        // Request code 2 makes onActivityResult redraw from the stored user when this screen
        // returns RESULT_OK.
        binding.vip.setOnClickListener {
            startActivityForResult(
                Intent(it.context, VipActivity::class.java),
                2
            )
        }

        binding.callCenter.setOnClickListener {
            // With QQ installed, the call_center URI opens through ACTION_VIEW. Otherwise a red
            // snackbar with white text is shown, and only when the activity provides a
            // snackbarView.
            if (CommonUtil.isQQInstalled(it.context)) {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.call_center)))
                )
            } else {
                baseActivity.snackbarView?.let { view ->
                    Snackbar.make(view, R.string.open_call_center_error, Snackbar.LENGTH_SHORT)
                        .apply {
                            setBackgroundTint(Color.RED)
                            setTextColor(Color.WHITE)
                        }
                        .show()
                }
            }
        }
    }

    override fun onPause() {
        // Dismissing here stops a dialog from outliving the fragment's visible state.
        mAlertDialog?.dismiss()
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Request code 1 is the login screen, 2 is the VIP screen. A login result carrying "code" is
     * exchanged for user info, otherwise a "xm" account info logs in through loginOther, otherwise
     * an "error" is shown; "code" wins when both are present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            // Cancelled results or a null intent are ignored, leaving the current user state
            // unchanged.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val code = data.getStringExtra("code")
                val error = data.getStringExtra("error")
                val xiaomi = data.getParcelableExtra<MiAccountInfo>("xm")

                // Checked in order: a result with both "code" and "error" calls getWxUserInfo, and
                // the error is never shown.
                if (code != null) {
                    loading.show()
                    mSettingViewModel.getWxUserInfo(application, code)
                } else if (xiaomi != null) {
                    Log.d(TAG, "onActivityResult: $xiaomi")
                    mSettingViewModel.loginOther(application, xiaomi)
                } else if (error != null) {
                    showLoginErrorMsg(error)
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // Nothing is redrawn when no user is stored.
                mSharedPreferences.getString("UserInfo", null)?.let {
                    updateUserInfoView(Gson().fromJson(it, UserInfo::class.java))
                }
            }
        }
    }

    /**
     * The dialog offers a retry. Agreeing clicks the login button again, which relaunches the
     * login screen under request code 1. No dialog is built once the activity is destroyed.
     */
    private fun showLoginErrorMsg(errMsg: String) {
        if (!baseActivity.isDestroyed) {
            mAlertDialog = AlertDialog.Builder(baseActivity)
                .setTitle("提示")
                .setMessage(getString(R.string.wx_login_error_message, errMsg))
                .setPositiveButton(R.string.alert_agree) { _, _ ->
                    binding.login.callOnClick()
                }
                .setNegativeButton(R.string.alert_cancel, null)
                .show()
        }
    }

    /**
     * Same retry flow as showLoginErrorMsg, with the get-user-info message text.
     */
    private fun showGetUserInfoErrorMsg(errMsg: String) {
        if (!baseActivity.isDestroyed) {
            mAlertDialog = AlertDialog.Builder(baseActivity)
                .setTitle("提示")
                .setMessage(getString(R.string.wx_get_user_info_error_message, errMsg))
                .setPositiveButton(R.string.alert_agree) { _, _ ->
                    binding.login.callOnClick()
                }
                .setNegativeButton(R.string.alert_cancel, null)
                .show()
        }
    }

    private fun updateUserInfoView(userInfo: UserInfo?) {
        // Logged out: hides the user-only views, re-enables the login button and restores the
        // default avatar.
        if (userInfo == null) {
            binding.expirationData.visibility = View.GONE
            binding.nickname.visibility = View.GONE
            binding.logout.visibility = View.GONE
            binding.vip.visibility = View.GONE
            binding.loginText.visibility = View.VISIBLE
            binding.login.isEnabled = true

            binding.avatar.setImageResource(R.mipmap.avatar)
        } else {
            // Logged in: shows the nickname, loads the portrait through Glide, shows logout and
            // VIP, and disables login so it can't start a second sign-in.
            binding.nickname.text = userInfo.nickname
            binding.nickname.visibility = View.VISIBLE
            Glide.with(baseActivity)
                .load(userInfo.portrait).into(binding.avatar)
            binding.logout.visibility = View.VISIBLE
            binding.vip.visibility = View.VISIBLE
            binding.login.isEnabled = false
            binding.loginText.visibility = View.GONE

            binding.expirationData.run {
                // A null or empty expireTime hides the line. For example, "" gives GONE with blank
                // text, while any other value is shown after the fixed prefix.
                if (userInfo.expireTime.isNullOrEmpty()) {
                    text = ""
                    visibility = View.GONE
                } else {
                    text = "到期时间：${userInfo.expireTime}"
                    visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released after super so binding can't reach a destroyed view; accessing binding after
        // this throws.
        _binding = null
    }
}

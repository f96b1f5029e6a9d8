/*
 * Shows a consent notice that cannot be closed by tapping outside it, and reports the user's agree
 * or disagree choice to the listener. All setup happens in show(): both buttons dismiss and then
 * call back, and three ClickableSpans are placed over the phrases named in the companion. Each
 * span reuses one lazily built ACTION_VIEW intent, setting its data to the privacy or agreement
 * URI parsed from string resources before launching it.
 */
package com.selletra.app.view.widget

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.selletra.app.R
import com.selletra.app.databinding.DialogNoticeBinding
import com.selletra.app.view.BaseActivity

class NoticeDialog(
    private val activity: BaseActivity,
   private val onChoiceListener: OnChosenListener
) : Dialog(activity, R.style.document_creator) {

    /**
     * Phrases searched for in the notice string; both privacy phrases link to the same privacy
     * URI.
     */
    companion object {
        private const val user_agreement = "用户协议"
        private const val privacy_policy = "隐私协议"
        private const val privacy_policy1 = "隐私政策"
    }

    private val binding by lazy { DialogNoticeBinding.inflate(layoutInflater) }
    /**
     * Shared by all three spans; each click overwrites its data before launching, so one instance
     * serves both URIs.
     */
    private val mHtmlIntent by lazy {
        Intent(Intent.ACTION_VIEW)
    }
    private val mPrivacyPolicyUri by lazy {
        Uri.parse(activity.getString(R.string.privacy_policy_html))
    }
    private val mUserAgreementUri by lazy {
        Uri.parse(activity.getString(R.string.user_agreement_html))
    }

    interface OnChosenListener {

        fun onAgree()

        fun onDisagree()
    }

    override fun show() {
        // Set before showing so that taps outside the window do not close the dialog.
        setCanceledOnTouchOutside(false)
        super.show()
        // Content is set after super.show(); the lazy binding inflates the layout on its first
        // access here.
        setContentView(binding.root)
        binding.disagree.setOnClickListener {
            dismiss()
            onChoiceListener.onDisagree()
        }
        binding.agree.setOnClickListener {
            dismiss()
            onChoiceListener.onAgree()
        }
        val spannableText =
            SpannableString(activity.getString(R.string.first_splash_notice_content))
        val privacyPolicySpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                view.context.startActivity(mHtmlIntent.apply {
                    data = mPrivacyPolicyUri
                })
            }
        }
        // Only the first occurrence is linked, and the phrase must be present: indexOf returns -1
        // otherwise, which would give setSpan an invalid range.
        val privacyPolicyStart = spannableText.indexOf(privacy_policy)
        spannableText.setSpan(privacyPolicySpan, privacyPolicyStart, privacyPolicyStart + privacy_policy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val privacyPolicy1Span = object : ClickableSpan() {
            override fun onClick(view: View) {
                view.context.startActivity(mHtmlIntent.apply {
                    data = mPrivacyPolicyUri
                })
            }
        }
        val privacyPolicy1Start = spannableText.indexOf(privacy_policy1)
        spannableText.setSpan(
            privacyPolicy1Span, privacyPolicy1Start, privacyPolicy1Start + privacy_policy1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val userAgreementSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                view.context.startActivity(mHtmlIntent.apply {
                    data = mUserAgreementUri
                })
            }
        }

        val userAgreementStart = spannableText.indexOf(user_agreement)
        spannableText.setSpan(
            userAgreementSpan, userAgreementStart, userAgreementStart + user_agreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.dialogNoticeContent.apply {
            // LinkMovementMethod is what routes taps on the text to the ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableText
        }
    }

    override fun onStop() {
        super.onStop()
    }
}

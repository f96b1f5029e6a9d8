/*
 * Shows a modal dialog with a title, a message and two buttons, and reports which button was
 * pressed to the listener passed in by the caller.
 */
package com.selletra.app.view.widget

import android.app.Dialog
import com.selletra.app.R
import com.selletra.app.databinding.DialogAlertBinding
import com.selletra.app.view.BaseActivity

class AlertDialog(
    private val activity: BaseActivity, private val title: String?, private val content: String?,
    private val onChosenListener: OnChosenListener
) : Dialog(activity, R.style.document_creator) {

    private val binding: DialogAlertBinding by lazy {
        DialogAlertBinding.inflate(layoutInflater)
    }

    /**
     * The content view is inflated on the first show. Neither button dismisses the dialog, so the
     * listener must call dismiss if the dialog should close.
     */
    override fun show() {
        setCanceledOnTouchOutside(false)
        super.show()
        setContentView(binding.root)

        binding.cancel.setOnClickListener {
            onChosenListener.onCancel()
        }
        binding.ok.setOnClickListener {

            onChosenListener.onAgree()
        }
        binding.title.text = title
        binding.content.text = content

    }

    override fun onStop() {


        super.onStop()

    }


    interface OnChosenListener {
        fun onCancel()

        fun onAgree()
    }
}

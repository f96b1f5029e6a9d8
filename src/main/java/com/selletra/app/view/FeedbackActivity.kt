/*
 * Collects a feedback message and two contact fields, hands them to FeedbackViewModel, and reacts
 * to its two LiveData streams. Clicking submit sends the current text, validate messages come back
 * as red snack bars, and a true submitResult closes the screen.
 */
package com.selletra.app.view

import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.selletra.app.databinding.ActivityFeedbackBinding
import com.selletra.app.viewmodel.FeedbackViewModel

class FeedbackActivity : BaseActivity() {


    private val binding: ActivityFeedbackBinding by lazy {
        ActivityFeedbackBinding.inflate(layoutInflater)
    }


    private val mFeedbackViewModel:FeedbackViewModel by lazy{
        // The provider scopes this to the activity, so the same view model instance comes back for
        // as long as the activity's view model store lives, including across configuration
        // changes.
        ViewModelProvider(this,ViewModelProvider.AndroidViewModelFactory.getInstance(sysApplication)).get(FeedbackViewModel::class.java)
    }



    override fun initView() {
        super.initView()
        setContentView(binding.root)
        snackbarView = binding.snackBarContainer.root

        binding.cancel.setOnClickListener {
            finish()
        }
        binding.submit.setOnClickListener {
            mFeedbackViewModel.submit(myApplication, binding.msg.text.toString(), binding.qq.text.toString(), binding.wechat.text.toString())
        }

        // Null or empty messages are ignored, and nothing is shown while snackbarView is null.
        mFeedbackViewModel.validate.observe(this){
            val message=it
            if (!message.isNullOrEmpty()) {
                snackbarView?.let {
                    val snackbar= Snackbar.make(it,message, Snackbar.LENGTH_SHORT)
                    snackbar.setBackgroundTint(Color.RED)
                    snackbar.setTextColor(Color.WHITE)
                    snackbar.show()
                }
            }
        }

        mFeedbackViewModel.submitResult.observe(this){ success ->
            if(success){
                // A false result leaves the form open with its text in place.
                finish()
            }
        }


    }



}

/*
 * Shows a screen built from its view binding, which is set as content inside initView, and closes
 * the activity when the cancel view is tapped.
 */
package com.selletra.app.view

import com.selletra.app.databinding.ActivityAboutUsBinding

class AboutUsActivity : BaseActivity() {

    private val binding: ActivityAboutUsBinding by lazy { ActivityAboutUsBinding.inflate(layoutInflater) }

    override fun initView() {
        super.initView()
        setContentView(binding.root)
        binding.cancel.setOnClickListener {
            finish()
        }
    }

}

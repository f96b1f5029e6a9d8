/*
 * Base fragment that runs initData and then initView each time its view is created, and reaches
 * the MyApplication through the hosting BaseActivity.
 */
package com.selletra.app.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.selletra.app.MyApplication

abstract class BaseFragment : Fragment() {

    val TAG: String by lazy { this::class.java.simpleName }

    /**
     * The first read must happen while the fragment is attached to a BaseActivity; later reads
     * return that cached instance.
     */
    val baseActivity: BaseActivity by lazy {
        activity as BaseActivity
    }

    val application: MyApplication by lazy {
        baseActivity.myApplication
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    open fun initData() {
    }

    open fun initView() {
    }
}

/*
 * Base activity whose onCreate runs initData and then initView, after the superclass setup, so
 * subclasses can prepare state before building views; it also gives subclasses lazily resolved tag
 * and application references.
 */
package com.selletra.app.view

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.selletra.app.MyApplication

abstract class BaseActivity: AppCompatActivity() {

    val TAG: String by lazy { this::class.java.simpleName }

    /**
     * The cast throws a ClassCastException on first access if the running Application is not a
     * MyApplication.
     */
    val myApplication: MyApplication by lazy { application as MyApplication }

    val sysApplication: Application by lazy { application }

    var snackbarView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
    }

    open fun initData() {
    }

    open fun initView() {
    }

}

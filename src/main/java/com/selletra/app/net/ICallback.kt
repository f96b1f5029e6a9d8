/*
 * Logs each Retrofit call: first the request path and every form field, then either the response
 * body or the failure message.
 */
package com.selletra.app.net

import android.util.Log
import okhttp3.FormBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Open so that subclasses can extend it; an overriding method skips this logging unless it calls
 * super.
 */
open class ICallback<T>: Callback<T> {
    companion object {
        private const val TAG: String = "CommonNetRequestUtil"
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        printCommons(call)
        val body = response.body()
        // A raw ResponseBody is read out as text, while any other body type, including null, logs
        // through its toString.
        if (body is ResponseBody) {
            Log.d(TAG, "onResponse: ${body.string()}")
        } else {
            Log.d(TAG, "onResponse: ${response.body()}")
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        printCommons(call)
        Log.e(TAG, "onFailure: ${t.message}")
    }

    private fun printCommons(call: Call<T>) {
        Log.d(TAG, "printCommons: ${call.request().url.encodedPath}")
        val body = call.request().body
        if (body != null) {
            body as FormBody
            val size = body.size
            if (size > 0) {
                for (i in 0 until size) {
                    Log.d(TAG, "printCommons: ${body.name(i)}: ${body.value(i)}")
                }
            }
        }
    }

}

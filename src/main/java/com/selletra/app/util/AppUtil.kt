/*
 * Clears the app cache directory and reports a channel string, taken either from manifest
 * meta-data or from the device brand.
 */
package com.selletra.app.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object AppUtil {

    private const val TAG = "AppUtil"

    fun deleteCache(context: Context) {
        if (context.cacheDir.exists()) {
            context.cacheDir.deleteRecursively()
        }
    }

    fun channel(context: Context): String? {
        context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        ).metaData.apply {
            // This return exits channel itself, so the result is the stored string, or null when
            // the key is absent.
            return getString("APP_STORE_CHANNEL")
        }
    }
    
    fun channel(): String {
        return Build.BRAND.lowercase()
    }

}

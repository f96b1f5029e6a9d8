/*
 * Holds app-wide objects that are built on first use: two DAOs from one database, and two Retrofit
 * services. Each service has its own base URL string resource and a Gson converter. Startup itself
 * only installs the crash handler.
 */
package com.selletra.app

import android.app.Application
import com.selletra.app.net.AppService
import com.selletra.app.net.WxService
import com.selletra.app.util.room.dao.AppDB
import com.selletra.app.util.room.dao.DBUtil
import com.selletra.app.util.room.dao.PdfDao
import com.selletra.app.util.room.dao.TableStatusDao
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MyApplication : Application() {

    var pdfDataChanged = false

    /**
     * Both DAOs share this one database instance, which is not opened until a DAO is first read.
     */
    private val db by lazy { DBUtil.db(this) }
    val pdfDao by lazy { db.pdfDao() }
    val tableStatusDao by lazy { db.tableStatusDao() }

    private val mWxRetrofit by lazy {
        Retrofit.Builder()
            .baseUrl(getString(R.string.wx_base_url))
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    val wxService by lazy { mWxRetrofit.create(WxService::class.java) }

    private val mAppRetrofit by lazy {
        Retrofit.Builder()
            .baseUrl(getString(R.string.app_base_url))
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    val appService by lazy { mAppRetrofit.create(AppService::class.java) }

    override fun onCreate() {
        super.onCreate()
        // As the default handler, it receives exceptions left uncaught on any thread that has no
        // handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(
            MyCrashHandler()
        )
    }

}

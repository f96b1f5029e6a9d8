/*
 * Writes an uncaught exception's stack trace to a log file, then kills the app's process.
 */
package com.selletra.app

import android.os.Process
import com.selletra.app.util.FileUtil
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

class MyCrashHandler : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        val writer = StringWriter()
        val pw = PrintWriter(writer)
        e.printStackTrace(pw)
        pw.close()

        FileUtil.saveLog(
            File("/sdcard/selletra.log"), writer.toString()
        )

        // No other handler is called, so the crash ends here.
        Process.killProcess(Process.myPid())
    }
}

/*
 * Robolectric tests for closing the about screen, for the default uncaught-exception handler
 * appending to a log file, and for Pdf changes leaving rows in tableStatus. The last test reads
 * those rows back in newest-first order.
 */
package com.selletra.app

import android.widget.Button
import com.selletra.app.data.Pdf
import com.selletra.app.util.room.dao.DBUtil
import com.selletra.app.view.AboutUsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Jobs 17 and 18, and the database rules the files list rests on.
 */
@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun aboutUsShowsAndCancelCloses() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        about.findViewById<Button>(R.id.cancel).performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun anUncaughtExceptionIsAppendedToTheLog() {
        val log = File("/sdcard/selletra.log")
        // If the folder did not exist before, it is removed afterwards as well, so the test leaves
        // the file system as it found it.
        val createdSdcard = !log.parentFile!!.exists()
        try {
            Thread.getDefaultUncaughtExceptionHandler()!!
                .uncaughtException(Thread.currentThread(), IllegalStateException("crash for the log"))
            assertTrue(log.readText().contains("IllegalStateException: crash for the log"))
        } finally {
            log.delete()
            if (createdSdcard) log.parentFile!!.delete()
        }
    }

    /**
     * Every insert, update and delete of a Pdf writes a tableStatus row, and the newest by
     * createTime is the last status; Room runs these off the main thread, as the app does.
     */
    @Test
    fun pdfChangesWriteTableStatusRows() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        val pdf = Pdf(1000L, "contract", "/tmp/contract.pdf", 1000L, 1000L, "")
        val statuses = offMain {
            DBUtil.insertPDF(app, pdf)
            DBUtil.insertPDF(app, Pdf(1001L, "offer", "/tmp/offer.pdf", 1000L, 1000L, ""))
            pdf.lastModifyTime = 2000L
            DBUtil.updatePDF(app, pdf)
            // Read before the delete so the updated modify time can still be checked.
            val afterUpdate = DBUtil.getAllPDF(app).single { it.id == 1000L }
            DBUtil.deletePDF(app, pdf)
            assertEquals(2000L, afterUpdate.lastModifyTime)
            assertEquals(listOf(1001L), DBUtil.getAllPDF(app).map { it.id })
            DBUtil.getAllTableStatus(app) to DBUtil.getLastTableStatus(app)
        }
        // two pdfs with the same modify time each keep their entry
        assertEquals(listOf("delete", "update", "insert", "insert"), statuses.first.map { it.action })
        // The newest two rows are the delete and the update, both of pdf 1000.
        assertEquals(listOf(1000L, 1000L), statuses.first.take(2).map { it.dataId })
        // The two inserts' relative order is not asserted, only which ids they carry.
        assertEquals(setOf(1000L, 1001L), statuses.first.drop(2).map { it.dataId }.toSet())
        assertTrue(statuses.first.all { it.tableName == "pdf" })
        assertEquals("delete", statuses.second!!.action)
        assertTrue(app.pdfDataChanged)
    }

    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        // runCatching keeps the block's result or exception, join waits for the thread, and
        // getOrThrow rethrows a failure, so assertion errors inside the block still fail the test.
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }
}

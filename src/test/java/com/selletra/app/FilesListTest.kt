/*
 * Drives MainActivity's files list end to end. Rows are put into the database on a worker thread,
 * the activity is built, and the test polls the RecyclerView until its holders exist before it
 * reads names, states, times and thumbnails. It then clicks rows and header entries and reads each
 * intent the shadow activity recorded. It stops and restarts the activity around a third insert,
 * walks the check boxes through a long click, one tap and select-all, and sends a row three times
 * while swapping the "UserInfo" JSON in the "app" preferences. Each step relies on the list state
 * the step before it left.
 */
package com.selletra.app

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.graphics.drawable.BitmapDrawable
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selletra.app.data.Pdf
import com.selletra.app.util.BitmapUtil
import com.selletra.app.util.TimeUtil
import com.selletra.app.util.room.dao.DBUtil
import com.selletra.app.view.MainActivity
import com.selletra.app.view.PhotoPickerActivity
import com.selletra.app.view.SignActivity
import com.selletra.app.view.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import kotlin.concurrent.thread

/** Job 3: the files list in MainActivity: rows, reload on return, multi-select and send. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class FilesListTest {

    /**
     * The Robolectric application. Every PDF file goes under its filesDir, and every database row
     * goes in through it.
     */
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    /**
     * Read once, when the test instance is created. All created and modified times are offsets
     * from it, so row order and the shown time are known in advance.
     */
    private val now = System.currentTimeMillis()

    @Test
    fun listsRowsReloadsOnReturnSelectsAllAndSends() {
        // The grant is made before the activity is built, so any permission check it runs on start
        // already sees the permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        insert(pdf(1, "合同", now - 3000, now - 3000))
        insert(pdf(2, "报价", now - 3000, now - 2000))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val list = main.findViewById<RecyclerView>(R.id.list)
        // The two inserted documents are expected at adapter positions 2 and 3. Position 0 holds a
        // seal_import view, so the leading positions are not documents. Waiting for position 3
        // means both documents are bound.
        waitFor { list.findViewHolderForAdapterPosition(3) != null }
        // The two rows differ only in modified time: id 1 has modified equal to created, and id 2
        // has modified 1000 ms after created. That difference alone separates the two expected
        // state texts.
        assertEquals(listOf("合同 未签", "报价 已签"), (2..3).map { "${text(list, it, R.id.name)} ${text(list, it, R.id.state)}" })
        // The time column shows the modified time. For id 2 that is now - 2000, formatted with the
        // same pattern.
        assertEquals(TimeUtil.output("yyyy-MM-dd HH:mm:ss", now - 2000), text(list, 3, R.id.time))
        // The 8x10 blank bitmap that pdf() encodes must come back decoded into the row's
        // ImageView. A width of 8 shows it is that bitmap and not some other drawable.
        assertEquals(8, (row(list, 2).findViewById<ImageView>(R.id.thumbnail).drawable as BitmapDrawable).bitmap.width)

        // nextStartedActivity removes the intent it returns, so each check here only sees the
        // start caused by its own click.
        row(list, 3).performClick()
        val sign = shadowOf(main).nextStartedActivity
        assertEquals(SignActivity::class.java.name, sign.component!!.className)
        assertEquals("报价", sign.getParcelableExtra<Pdf>("pdf")!!.showName)

        // The getBooleanExtra default is true, so a missing extra fails this check just as a true
        // one would.
        row(list, 0).findViewById<View>(R.id.seal_import).performClick()
        val seal = shadowOf(main).nextStartedActivity
        assertEquals(PhotoPickerActivity::class.java.name, seal.component!!.className)
        assertEquals(false, seal.getBooleanExtra("isCreatePdf", true))

        // a document made while another screen is in front shows once the user is back
        controller.pause().stop()
        // This row is written while the activity is stopped, so it can only appear through work
        // done on the way back to resumed.
        insert(pdf(3, "新文档", now, now))
        controller.restart().start().resume()
        // The new document lands after the two older ones, at position 4.
        waitFor { list.findViewHolderForAdapterPosition(4) != null }
        assertEquals("新文档", text(list, 4, R.id.name))

        // A long click turns on selection. idle() lets whatever the click posted run before the
        // boxes are read.
        row(list, 2).performLongClick()
        idle()
        // Reads the check boxes of the three document rows, positions 2 to 4.
        fun checks() = (2..4).map { row(list, it).findViewById<CheckBox>(R.id.check).isChecked }
        // Only this box is tapped. notifyDataSetChanged then rebinds every row, so the states read
        // below come from the adapter's data and not only from the view's own toggle.
        row(list, 3).findViewById<CheckBox>(R.id.check).performClick()
        list.adapter!!.notifyDataSetChanged()
        idle()
        assertEquals(listOf(false, true, false), checks())
        // select_all must check all three rows, including the two left unchecked.
        main.findViewById<View>(R.id.select_all).performClick()
        idle()
        assertEquals(List(3) { true }, checks())

        // send: no user, expired user, member
        val prefs = app.getSharedPreferences("app", Context.MODE_PRIVATE)
        // No "UserInfo" is stored yet, so sending must show the 请先登录 text in the window and start
        // nothing.
        row(list, 3).findViewById<View>(R.id.send).performClick()
        idle()
        assertTrue(texts(main.window.decorView).contains("请先登录"))
        // commit() writes synchronously, so the next click already reads this user. Its expireTime
        // is in the past, so the next screen is expected to be VipActivity.
        prefs.edit().putString("UserInfo", """{"id":"1","expireTime":"2000-01-01 00:00:00"}""").commit()
        row(list, 3).findViewById<View>(R.id.send).performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // An expireTime far in the future counts as a member, so sending opens a chooser.
        prefs.edit().putString("UserInfo", """{"id":"1","expireTime":"2999-01-01 00:00:00"}""").commit()
        row(list, 3).findViewById<View>(R.id.send).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The file to share is the EXTRA_STREAM of the intent wrapped inside the chooser.
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.selletra.app.fileprovider", uri.authority)
        // The shared name comes from showName plus ".pdf", not from the stored file name 2.pdf.
        assertEquals("报价.pdf", uri.lastPathSegment)
        // Reading through the provider returns "%PDF 2", the text pdf(2, ...) wrote, which shows
        // the URI resolves to id 2's file.
        assertEquals("%PDF 2", app.contentResolver.openInputStream(uri)!!.use { String(it.readBytes()) })
    }

    /**
     * Writes filesDir/pdf/<id>.pdf containing "%PDF <id>", so a file's content names its id. It
     * then builds a row whose thumbnail is a blank 8x10 bitmap in base64.
     */
    private fun pdf(id: Long, name: String, created: Long, modified: Long): Pdf {
        val file = File(File(app.filesDir, "pdf").apply { mkdirs() }, "$id.pdf").apply { writeText("%PDF $id") }
        val thumbnail = BitmapUtil.toBase64(Bitmap.createBitmap(8, 10, Bitmap.Config.ARGB_8888))
        return Pdf(id, name, file.absolutePath, created, modified, thumbnail)
    }

    /**
     * The database call runs on a new thread, and join() returns only after the row is written, so
     * the next step already sees it.
     */
    private fun insert(pdf: Pdf) = thread { DBUtil.insertPDF(app, pdf) }.join()

    /**
     * The !! throws when the holder is not laid out, which is why callers waitFor the position
     * first.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun text(list: RecyclerView, position: Int, id: Int) = row(list, position).findViewById<TextView>(id).text.toString()

}

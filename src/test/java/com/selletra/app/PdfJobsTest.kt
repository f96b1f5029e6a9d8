/*
 * Covers making a PDF from photos, importing one from Downloads, and signing one. Each test drives
 * the activities and then reads back what they wrote. PDFs are opened with PDFBox and sampled with
 * near(), database rows are read through DBUtil on a separate thread via offMain, and started
 * screens are awaited with started(). Fixtures come from image() for bitmaps and pdf() for
 * single-colour pages. Files placed in the shared Downloads folder are deleted in finally blocks,
 * and FileProvider's static root cache is cleared before and after every test.
 */
package com.selletra.app

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.selletra.app.data.Pdf
import com.selletra.app.net.data.UserInfo
import com.selletra.app.util.BitmapUtil
import com.selletra.app.util.SharedPreferencesUtil
import com.selletra.app.util.room.dao.DBUtil
import com.selletra.app.view.AddSignActivity
import com.selletra.app.view.ImportActivity
import com.selletra.app.view.PhotoEditActivity
import com.selletra.app.view.SignActivity
import com.selletra.app.view.VipActivity
import com.selletra.app.view.widget.DocumentCreatorDialog
import com.selletra.app.view.widget.DocumentCreatorFromPdfDialog
import com.yalantis.ucrop.UCrop
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.rendering.PDFRenderer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/** Jobs 7, 8 and 11: make, import and sign a PDF; each written PDF is read back with PDFBox. */
@RunWith(RobolectricTestRunner::class)
class PdfJobsTest {

    /**
     * A getter, so each access returns the application of the test that is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication
    /** FileProvider caches its roots statically, while each test in the host has its own cache dir. */
    @Before @After
    fun forgetFileProviderRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    /**
     * The public Downloads folder is recreated on each access. It is shared across tests, so every
     * file put there is deleted afterwards.
     */
    private val downloads get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }

    @Test
    fun job7_twoPhotosMakeATwoPagePdfNamedByTheHint() {
        // Two 60x80 JPEGs in filesDir: p0 red and p1 blue.
        val photos = listOf(Color.RED, Color.BLUE).mapIndexed { i, c ->
            image(File(app.filesDir, "p$i.jpg"), c, 60, 80, Bitmap.CompressFormat.JPEG).path
        }
        val edit = Robolectric.buildActivity(PhotoEditActivity::class.java,
            Intent(app, PhotoEditActivity::class.java).putStringArrayListExtra("photos", ArrayList(photos))).setup().get()
        // A red 40x50 file stands in for UCrop's output for the first photo. Its smaller size
        // shows on the finished page.
        val cropped = image(File(app.filesDir, "p0.jpg.tmp"), Color.RED, 40, 50, Bitmap.CompressFormat.JPEG)
        // Delivers the result as if UCrop had finished, pointing EXTRA_OUTPUT_URI at the cropped
        // file.
        shadowOf(edit).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)))
        edit.click(R.id.toolbar_operator)
        val dialog = ShadowDialog.getLatestDialog() as DocumentCreatorDialog
        val hint = dialog.findViewById<EditText>(R.id.document_name).hint.toString()
        assertEquals("扫描" + SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()), hint)
        dialog.click(R.id.ok)

        val pdf = started(SignActivity::class.java).getParcelableExtra<Pdf>("pdf")!!
        assertEquals(hint, pdf.showName)
        assertEquals(File(app.filesDir, "pdf"), File(pdf.filePath).parentFile)
        Loader.loadPDF(File(pdf.filePath)).use { doc ->
            assertEquals(2, doc.numberOfPages)
            // A page width of 40 matches the cropped image's pixel width. Each page is sampled at
            // the middle of its image: (20, 25) for 40x50 and (30, 40) for 60x80.
            assertEquals(40f, doc.getPage(0).mediaBox.width) // the cropped first page
            near(Color.RED, PDFRenderer(doc).renderImage(0).getRGB(20, 25))
            near(Color.BLUE, PDFRenderer(doc).renderImage(1).getRGB(30, 40))
        }
        // The database calls run on a separate thread, the same way the helpers in this document
        // call DBUtil.
        val (rows, statuses) = offMain { DBUtil.getAllPDF(app) to DBUtil.getAllTableStatus(app) }
        near(Color.RED, BitmapUtil.parseBitmap(rows.single { it.filePath == pdf.filePath }.thumbnail)!!.getPixel(10, 10))
        // Exactly one status row must exist, an "insert" for the new PDF's id.
        assertEquals(listOf("insert" to pdf.id), statuses.map { it.action to it.dataId })
        assertTrue(edit.isFinishing)
    }

    @Test
    fun job8_downloadPdfsAreListedNewestFirstOnceAllowedAndATapImportsOne() {
        // The last-modified times are 1e9 and 2e9 ms, so new.pdf is the newer file and is expected
        // first in the list.
        val old = pdf(File(downloads, "old.pdf"), Color.RED).apply { setLastModified(1_000_000_000L) }
        val new = pdf(File(downloads, "new.pdf"), Color.BLUE).apply { setLastModified(2_000_000_000L) }
        try {
            // No permission is granted yet, so the list is empty and the screen asks for
            // READ_EXTERNAL_STORAGE.
            val refused = Robolectric.buildActivity(ImportActivity::class.java).setup().get()
            assertEquals(0, refused.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
            val asked = shadowOf(refused).lastRequestedPermission
            assertArrayEquals(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions)
            // A denial puts the permission on the blacklist, so the next ImportActivity does not
            // ask again.
            refused.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            assertTrue(SharedPreferencesUtil.isPermissionInBlacklist(app, Manifest.permission.READ_EXTERNAL_STORAGE))
            assertNull(shadowOf(Robolectric.buildActivity(ImportActivity::class.java).setup().get()).lastRequestedPermission)

            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            val import = Robolectric.buildActivity(ImportActivity::class.java).setup().get()
            // idle() lets the file listing post its rows before the children are read.
            idle()
            val list = import.findViewById<RecyclerView>(R.id.recycler_view)
            // childCount counts only the laid-out rows, and both fit on screen.
            assertEquals(listOf("new.pdf", "old.pdf"),
                (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() })
            list.getChildAt(0).performClick()
            val dialog = ShadowDialog.getLatestDialog() as DocumentCreatorFromPdfDialog
            assertEquals("new", dialog.findViewById<EditText>(R.id.document_name).hint)
            dialog.click(R.id.ok)

            val pdf = started(SignActivity::class.java).getParcelableExtra<Pdf>("pdf")!!
            assertEquals("new", pdf.showName)
            assertEquals(File(app.filesDir, "pdf"), File(pdf.filePath).parentFile)
            // The imported file must be a byte-for-byte copy inside filesDir/pdf.
            assertArrayEquals(new.readBytes(), File(pdf.filePath).readBytes())
            val row = offMain { DBUtil.getAllPDF(app) }.single { it.filePath == pdf.filePath }
            near(Color.BLUE, BitmapUtil.parseBitmap(row.thumbnail)!!.getPixel(50, 50))
            assertTrue(import.isFinishing)
        } finally {
            old.delete()
            new.delete()
        }
    }

    @Test
    fun job8_aDamagedPdfIsReportedAndLeavesNoCopy() {
        val damaged = File(downloads, "damaged.pdf").apply { writeText("not a pdf") }
        try {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            val import = Robolectric.buildActivity(ImportActivity::class.java).setup().get()
            idle()
            import.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
            val dialog = ShadowDialog.getLatestDialog() as DocumentCreatorFromPdfDialog
            dialog.click(R.id.ok)
            // The failure shows up later inside the dialog, so the test polls for the snackbar
            // text.
            waitFor { dialog.findViewById<TextView>(R.id.snackbar_text) != null }
            assertEquals(app.getString(R.string.document_create_error), dialog.findViewById<TextView>(R.id.snackbar_text).text.toString())
            assertTrue(dialog.isShowing)
            // list() returns null if the folder does not exist, so the !! also requires the folder
            // to exist. The count of 0 means no partial copy was left behind.
            assertEquals(0, File(app.filesDir, "pdf").list()!!.size)
            assertNull(shadowOf(app).nextStartedActivity)
        } finally {
            damaged.delete()
        }
    }

    @Test
    fun job11_picturesFromTheBarsAreDrawnIntoTheirPagesAndSent() {
        val sign = File(app.filesDir, "sign")
        // Two 20x10 pictures in the sign folder: older is red and newer is blue. The bar lists
        // newer first.
        image(File(sign, "older.png"), Color.RED, 20, 10).setLastModified(1_000_000_000L)
        image(File(sign, "newer.png"), Color.BLUE, 20, 10).setLastModified(2_000_000_000L)
        val activity = openSign()
        assertEquals("1/2", activity.findViewById<TextView>(R.id.index).text)

        activity.click(R.id.sign)
        idle()
        val bar = activity.findViewById<RecyclerView>(R.id.navigation_bottom_detail_list)
        // Three entries: the add entry followed by the two saved pictures.
        assertEquals(3, bar.adapter!!.itemCount)
        bar.tap(0)
        val add = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AddSignActivity::class.java.name, add.intent.component!!.className)
        // The add entry opens AddSignActivity for a result with request code 0. That same code is
        // used to deliver the drawn picture below.
        assertEquals(0, add.requestCode)

        // Places newer, the blue picture, on page 1. Its delete button hides the widget again, so
        // blue must not reach the saved PDF.
        bar.tap(1) // on page 1
        idle()
        assertEquals(View.VISIBLE, placed(activity).visibility)
        placed(activity).findViewById<View>(R.id.resizeable_del).performClick()
        idle()
        assertEquals(View.GONE, placed(activity).visibility)

        val drawn = image(File(sign, "drawn.png"), Color.GREEN, 20, 10)
        // A result carrying "path" adds the drawn picture to the bar, right after the add entry.
        shadowOf(activity).callOnActivityResult(add.requestCode, Activity.RESULT_OK, Intent().putExtra("path", drawn.path))
        idle()
        assertEquals(4, bar.adapter!!.itemCount) // add, drawn, newer, older
        // Moves pages without animation, and idle() lets the index text update.
        pager(activity).setCurrentItem(1, false)
        idle()
        assertEquals("2/2", activity.findViewById<TextView>(R.id.index).text)
        bar.tap(1) // drawn, on page 2
        pager(activity).setCurrentItem(0, false)
        idle()
        // Places older, the red picture, on page 1.
        bar.tap(3) // older (newer was deleted), on page 1
        activity.click(R.id.navigation_bottom_detail_close)
        // After the bar is closed, paging through swipes must work.
        assertTrue(pager(activity).isUserInputEnabled)

        storeUser("2099-01-01 00:00:00")
        activity.click(R.id.toolbar_operator)
        // With no screen given, started() waits for a chooser.
        val chooser = started(null)
        assertEquals("application/pdf", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        val pdf = activity.intent.getParcelableExtra<Pdf>("pdf")!!
        Loader.loadPDF(File(pdf.filePath)).use { doc ->
            assertEquals(2, doc.numberOfPages)
            val (first, second) = (0..1).map { PDFRenderer(doc).renderImage(it) }
            // Each placed picture shows at the page's top-left (5, 5) over the page's own colour
            // at the centre (100, 150): red on yellow on page 1, and green on cyan on page 2.
            near(Color.RED, first.getRGB(5, 5)); near(Color.YELLOW, first.getRGB(100, 150))
            near(Color.GREEN, second.getRGB(5, 5)); near(Color.CYAN, second.getRGB(100, 150))
        }
        // The saved row's time must move past the 1000 that openSign stored.
        assertTrue(offMain { DBUtil.getAllPDF(app) }.single().lastModifyTime > 1000L)
    }

    @Test
    fun job11_sendAsksForALoginAndAnExpiredUserGetsVip() {
        val activity = openSign()
        val before = File(activity.intent.getParcelableExtra<Pdf>("pdf")!!.filePath).readBytes()
        activity.click(R.id.toolbar_operator)
        idle()
        assertEquals("请先登录", activity.window.decorView.findViewById<TextView>(R.id.snackbar_text).text.toString())
        assertNull(shadowOf(app).nextStartedActivity)

        storeUser("2000-01-01 00:00:00")
        activity.click(R.id.toolbar_operator)
        assertEquals(VipActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Redirecting to VipActivity must leave the PDF file unchanged.
        assertArrayEquals(before, File(activity.intent.getParcelableExtra<Pdf>("pdf")!!.filePath).readBytes())
    }

    @Test
    fun job11_aSaveThatCannotWriteIsReportedAndNothingIsSent() {
        image(File(app.filesDir, "sign/red.png"), Color.RED, 20, 10)
        val activity = openSign()
        activity.click(R.id.sign)
        idle()
        activity.findViewById<RecyclerView>(R.id.navigation_bottom_detail_list).tap(1)
        // With the pdf folder gone, the save must fail.
        File(app.filesDir, "pdf").deleteRecursively() // the write then has no folder to go to
        storeUser("2099-01-01 00:00:00")
        activity.click(R.id.toolbar_operator)
        waitFor { activity.window.decorView.findViewById<TextView>(R.id.snackbar_text) != null }
        assertEquals(app.getString(R.string.document_save_error), activity.window.decorView.findViewById<TextView>(R.id.snackbar_text).text.toString())
        assertNull(shadowOf(app).nextStartedActivity)
        // A failed save must leave the row's time at 1000.
        assertEquals(1000L, offMain { DBUtil.getAllPDF(app) }.single().lastModifyTime)
    }

    /** A 2-page PDF (yellow, cyan) in filesDir/pdf with its row, opened in SignActivity and rendered. */
    private fun openSign(): SignActivity {
        // Creates filesDir/pdf/1000.pdf with two pages, yellow then cyan.
        val file = pdf(File(app.filesDir, "pdf/1000.pdf").apply { parentFile!!.mkdirs() }, Color.YELLOW, Color.CYAN)
        // The row uses an empty thumbnail, and 1000 for both its id and its times.
        val pdf = Pdf(1000L, "contract", file.path, 1000L, 1000L, "")
        offMain { DBUtil.insertPDF(app, pdf) }
        val activity = Robolectric.buildActivity(SignActivity::class.java,
            Intent(app, SignActivity::class.java).putExtra("pdf", pdf)).setup().get()
        // The index text is blank until the pages are ready, so its first value marks the screen
        // as loaded.
        waitFor { activity.findViewById<TextView>(R.id.index).text.isNotEmpty() }
        return activity
    }

    private fun RecyclerView.tap(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

    /** The picture widget on the first page. */
    private fun placed(activity: Activity): View = (pager(activity).getChildAt(0) as RecyclerView)
        .findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.widget_resizeable)

    private fun pager(activity: Activity) = activity.findViewById<ViewPager2>(R.id.view_page)

    private fun storeUser(expireTime: String) {
        // Only expireTime varies between calls. The other fields are fixed values serialized with
        // Gson into the same "UserInfo" key.
        val user = UserInfo("1", "s", "sp", "sc", 1, "", null, "n", "", 0, 1, "m", 1, expireTime, null, null)
        app.getSharedPreferences("app", 0).edit().putString("UserInfo", Gson().toJson(user)).commit()
    }

    private fun image(file: File, color: Int, w: Int, h: Int, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): File {
        file.parentFile!!.mkdirs()
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        // Quality 100. PNG ignores this setting, and it keeps JPEG loss small enough for near().
        file.outputStream().use { bitmap.compress(format, 100, it) }
        return file
    }

    /** One 200x300 page filled with each colour. */
    private fun pdf(file: File, vararg colors: Int): File {
        PDDocument().use { doc ->
            for (color in colors) {
                val page = PDPage(PDRectangle(200f, 300f)).also { doc.addPage(it) }
                PDPageContentStream(doc, page).use {
                    // Masking keeps only the RGB bits. For example, Color.RED 0xFFFF0000 becomes
                    // 0xFF0000 for java.awt.Color.
                    it.setNonStrokingColor(java.awt.Color(color and 0xFFFFFF))
                    it.addRect(0f, 0f, 200f, 300f)
                    it.fill()
                }
            }
            doc.save(file)
        }
        return file
    }

    private fun near(expected: Int, actual: Int) {
        // Compares the red, green and blue bytes (shifts 16, 8 and 0) and ignores alpha. Each byte
        // may differ by at most 11. For example, 0xFFFF0000 against 0xFFF50303 differs by 10, 3
        // and 3, which passes.
        val close = listOf(16, 8, 0).all { abs((expected shr it and 0xFF) - (actual shr it and 0xFF)) < 12 }
        assertTrue("expected %08x, was %08x".format(expected, actual), close)
    }

    /** Waits for the given screen to be started or, with none, a chooser. */
    private fun started(screen: Class<*>?): Intent {
        var intent: Intent? = null
        // Each poll removes one started intent, so intents that do not match are discarded. A
        // screen matches on class name with no action. For a chooser, screen is null, so the null
        // component's class name equals null and the action must be set.
        waitFor { intent = shadowOf(app).nextStartedActivity; intent?.component?.className == screen?.name && intent?.action != null == (screen == null) }
        return intent!!
    }

    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        // runCatching catches a failure on the worker thread, and getOrThrow rethrows it on the
        // test thread. join() makes result safe to read afterwards.
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }
}

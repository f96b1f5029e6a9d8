/*
 * Drives the photo flow under Robolectric. CameraActivity, or the picker pair PhotoPickerActivity
 * and PhotoPickerDetailActivity, passes a list of file paths in the "photos" extra to
 * PhotoSortActivity. PhotoSortActivity reorders and deletes pages and passes the rest on to
 * PhotoEditActivity, which crops through UCrop. Most tests write real JPEGs whose widths tell them
 * apart, so page order and identity are checked by decoding image bounds instead of comparing
 * pixels. The gallery is the nested provider registered under MediaStore.AUTHORITY, and its rows
 * are a static list that each test fills. Camera preview sizes are seeded on ShadowCamera and
 * cleared after every test.
 */
package com.selletra.app

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.hardware.Camera
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selletra.app.view.CameraActivity
import com.selletra.app.view.PhotoEditActivity
import com.selletra.app.view.PhotoPickerActivity
import com.selletra.app.view.PhotoPickerDetailActivity
import com.selletra.app.view.PhotoSortActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import java.io.File
import java.io.FileOutputStream

/** Jobs 4 to 7's crop step: camera and gallery photos become sorted pages that uCrop can edit. */
@RunWith(RobolectricTestRunner::class)
class PhotosTest {

    /**
     * The Robolectric application. Its filesDir and cacheDir hold every file these tests write.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Writes a solid blue JPEG of w by h pixels at file, creating its folders first, and returns
     * its absolute path. The height defaults to 20, so a width of 10 plus n is how later asserts
     * tell page n apart.
     */
    private fun jpeg(file: File, w: Int, h: Int = 20): String {
        file.parentFile!!.mkdirs()
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }

    /**
     * Decodes only the header because inJustDecodeBounds is set, so no pixels are loaded, and
     * yields the stored image's width.
     */
    private fun width(path: String) = BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeFile(path, this) }.outWidth

    /**
     * Idles first so that a snackbar posted by the last click is attached, then returns its text,
     * or null when none is shown.
     */
    private fun snackbar(a: Activity) = idle().let { a.window.decorView.findViewById<TextView>(R.id.snackbar_text)?.text?.toString() }

    /**
     * ShadowCamera keeps the preview sizes that the camera test seeds beyond that test, so they
     * are cleared after each test.
     */
    @After
    fun forgetCameraSizes() = ShadowCamera.clearCameraInfo()

    /**
     * The !! throws if the holder at that position isn't laid out, so callers idle or wait before
     * reading tiles.
     */
    private fun tile(rv: RecyclerView, position: Int) = rv.findViewHolderForAdapterPosition(position)!!.itemView

    /** MediaStore's images as the system answers the picker's query, newest first. */
    class Gallery : ContentProvider() {
        /**
         * Builds one cursor row per path in rows. Row i answers DATA with the path, DATE_ADDED
         * with 1000 minus i, and any other requested column with i as text. With three rows the
         * dates are 1000, 999 and 998, so list order is newest first. The projection!! means a
         * query without a projection throws.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply {
                rows.forEachIndexed { i, path ->
                    addRow(projection!!.map { mapOf(MediaStore.Images.Media.DATA to path, MediaStore.Images.Media.DATE_ADDED to 1000 - i)[it] ?: "$i" })
                }
            }
        /**
         * Only query returns data. The other overrides accept their calls and change nothing.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        /**
         * Kept in the companion object so the provider instance Robolectric creates and the tests
         * read the same list. Each test clears it before filling it.
         */
        companion object { val rows = ArrayList<String>() }
    }

    @Test
    fun cameraShutterSavesThePreviewFrameAndNextOpensSort() {
        // CameraActivity needs this permission before it opens the device.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Camera 0 is opened only to seed its parameters with two sizes, 480x360 (4:3) and 640x360
        // (16:9). It is released again so the activity can open it.
        Camera.open(0).apply {
            shadowOf(parameters).apply { initSupportedPreviewSizes(); addSupportedPreviewSize(480, 360); addSupportedPreviewSize(640, 360) }
            release()
        }
        // an activity context with its display, as on a device (the shutter reads the display)
        System.setProperty("robolectric.createActivityContexts", "true")
        // The property is cleared in finally, so later builds in the same JVM don't inherit it
        // even if setup throws.
        val camera = try { Robolectric.buildActivity(CameraActivity::class.java).setup().get() }
            finally { System.clearProperty("robolectric.createActivityContexts") }
        // With no photo taken yet, Next is refused with the empty-count message.
        camera.findViewById<View>(R.id.camera_next).performClick()
        assertEquals(camera.getString(R.string.camera_count_empty_error), snackbar(camera))

        // Robolectric's fake holder for the preview SurfaceView. Its callbacks are the activity's
        // surface listeners.
        val fake = shadowOf(camera.findViewById<SurfaceView>(R.id.camera_holder)).fakeSurfaceHolder
        // Delegates everything to the fake but reports a 360x640 portrait frame, which is the size
        // the preview choice is made against.
        val surface = object : SurfaceHolder by fake { override fun getSurfaceFrame() = Rect(0, 0, 360, 640) }
        // The callback list is copied with toList, so a callback that adds or removes holder
        // callbacks doesn't disturb the loop.
        fake.callbacks.toList().forEach { it.surfaceCreated(surface) }
        // Reads the private mCamera field by reflection. It is called again after the restart
        // because the activity then holds a new Camera.
        fun device() = CameraActivity::class.java.getDeclaredField("mCamera").apply { isAccessible = true }.get(camera) as Camera
        val device = device()
        // the 16:9 preview fits the 9:16 surface
        assertEquals(640, device.parameters.previewSize.width)
        assertTrue(shadowOf(device).isPreviewing)
        // 640 * 360 * 3 / 2 = 345600 bytes is one frame of 12 bits per pixel at the chosen preview
        // size, with every byte set to 100. The shutter saves this frame.
        shadowOf(device).invokePreviewCallback(ByteArray(640 * 360 * 3 / 2) { 100 })
        camera.findViewById<View>(R.id.camera_capture).performClick()
        // One capture makes the counter read 1 and leaves exactly one .jpg in filesDir; single
        // throws otherwise.
        assertEquals("1", camera.findViewById<TextView>(R.id.camera_count).text.toString())
        val photo = app.filesDir.listFiles { f -> f.name.endsWith(".jpg") }!!.single()
        // The 640x360 frame is stored 360 wide, so the saved photo is turned to match the portrait
        // surface.
        assertEquals(360, width(photo.path))

        // going to the background gives the camera up, and coming back opens it again
        fake.callbacks.toList().forEach { it.surfaceDestroyed(surface) }
        assertTrue(shadowOf(device).isReleased)
        fake.callbacks.toList().forEach { it.surfaceCreated(surface) }
        assertTrue(shadowOf(device()).isPreviewing)

        camera.findViewById<View>(R.id.camera_next).performClick()
        // Next now starts PhotoSortActivity with the absolute path of the one saved photo.
        val next = shadowOf(camera).nextStartedActivity
        assertEquals(PhotoSortActivity::class.java.name, next.component!!.className)
        assertEquals(arrayListOf(photo.absolutePath), next.getStringArrayListExtra("photos"))
    }

    @Test
    fun galleryAlbumPicksUpToNineInOrderAndCopiesThemForSort() {
        // Needed for the picker to query MediaStore.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Registers Gallery for the MediaStore authority so the picker's query reaches it.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        // Camera photos 0 to 9 are 10 to 19 pixels wide. The screenshot is inserted at index 1 and
        // takes date 999, so the camera rows still have falling dates and stay in file order.
        Gallery.rows.clear()
        (0 until 10).forEach { Gallery.rows.add(jpeg(File(app.cacheDir, "DCIM/Camera/$it.jpg"), 10 + it)) }
        Gallery.rows.add(1, jpeg(File(app.cacheDir, "Pictures/Screenshots/s.jpg"), 50))
        val picker = Robolectric.buildActivity(PhotoPickerActivity::class.java).setup().get()
        val albums = picker.findViewById<RecyclerView>(R.id.recycler_view)
        // The album list fills in after the query. Two folders give two albums.
        waitFor { albums.adapter!!.itemCount > 0 }
        assertEquals(2, albums.adapter!!.itemCount)
        idle()
        // The first tile is the Camera album, counting its ten photos.
        assertEquals("10", tile(albums, 0).findViewById<TextView>(R.id.subTitle).text)
        tile(albums, 0).performClick()
        val open = shadowOf(picker).nextStartedActivity
        assertEquals(PhotoPickerDetailActivity::class.java.name, open.component!!.className)
        // The album's folder name is passed as the title extra.
        assertEquals("Camera", open.getStringExtra("title"))

        val detail = Robolectric.buildActivity(PhotoPickerDetailActivity::class.java, open).setup().get()
        val grid = detail.findViewById<RecyclerView>(R.id.recycler_view)
        // Nine picks in tap order rather than grid order, so the copies must keep tap order:
        // widths 12, 10, 13 and so on up to 19.
        val picks = listOf(2, 0, 3, 4, 5, 6, 7, 8, 9)
        picks.forEach { tile(grid, it).performClick(); idle() }
        // Each picked tile shows its place in the pick order. Tile 2 was tapped first and tile 0
        // second.
        assertEquals("1", tile(grid, 2).findViewById<TextView>(R.id.index).text)
        assertEquals("2", tile(grid, 0).findViewById<TextView>(R.id.index).text)
        // A tenth pick goes over the limit of nine. It is refused with the range error, and tile 1
        // stays unnumbered.
        tile(grid, 1).performClick()
        assertEquals(detail.getString(R.string.photo_count_out_of_range_error), snackbar(detail))
        assertEquals("", tile(grid, 1).findViewById<TextView>(R.id.index).text.toString())

        // Confirming copies the picks into filesDir and opens sort with the copies' paths.
        detail.findViewById<View>(R.id.toolbar_operator).performClick()
        val sort = shadowOf(detail).nextStartedActivity
        assertEquals(PhotoSortActivity::class.java.name, sort.component!!.className)
        val copies = sort.getStringArrayListExtra("photos")!!
        assertTrue(copies.all { File(it).parentFile == app.filesDir })
        // The widths decoded from the copies equal 10 plus each picked position, in tap order.
        assertEquals(picks.map { 10 + it }, copies.map { width(it) })
    }

    @Test
    fun anEmptyGalleryListsNoAlbums() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        Gallery.rows.clear()
        val picker = Robolectric.buildActivity(PhotoPickerActivity::class.java).setup().get()
        // Gives the load time to finish. No rows means no albums.
        idle(500)
        assertEquals(0, picker.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun sortDragAndDeleteChangeThePagesHandedToEdit() {
        // Four pages, p0 to p3, that are 10 to 13 pixels wide, in filesDir.
        val pages = (0 until 4).map { jpeg(File(app.filesDir, "p$it.jpg"), 10 + it) }
        val sort = Robolectric.buildActivity(PhotoSortActivity::class.java,
            Intent(app, PhotoSortActivity::class.java).putStringArrayListExtra("photos", ArrayList(pages))).setup().get()
        val rv = sort.findViewById<RecyclerView>(R.id.recycler_view)
        idle()
        // long press the first page and drag it below the fourth's bottom
        val first = tile(rv, 0)
        // The touch point is the first tile's centre. dy carries it 10 pixels past the fourth
        // tile's bottom, far enough to drop it after that tile.
        val x = first.left + first.width / 2f
        val y = first.top + first.height / 2f
        val dy = tile(rv, 3).bottom - first.bottom + 10f
        val down = SystemClock.uptimeMillis()
        // Every event shares the same down time, so they read as one gesture. Only y changes
        // between events.
        fun touch(action: Int, dy: Float) = rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + dy, 0))
        touch(MotionEvent.ACTION_DOWN, 0f)
        // Held long enough for the long press that starts a drag.
        idle(1000)
        // Moves in three steps of a third each, idling between them, so the drag passes over each
        // tile in turn.
        listOf(dy / 3, dy * 2 / 3, dy).forEach { touch(MotionEvent.ACTION_MOVE, it); idle() }
        touch(MotionEvent.ACTION_UP, dy)
        idle(1000)
        // The index labels read 1 to 4 after the move, so they follow position rather than the
        // page.
        assertEquals((1..4).map { "$it" }, (0 until 4).map { tile(rv, it).findViewById<TextView>(R.id.index).text.toString() })

        // After the drag the order is p1, p2, p3, p0. Deleting position 1 removes p2 and deletes
        // its file.
        tile(rv, 1).findViewById<View>(R.id.delete).performClick()
        idle()
        assertFalse(File(pages[2]).exists())
        assertEquals(3, rv.adapter!!.itemCount)
        sort.findViewById<View>(R.id.toolbar_operator).performClick()
        val edit = shadowOf(sort).nextStartedActivity
        assertEquals(PhotoEditActivity::class.java.name, edit.component!!.className)
        // Edit receives the remaining three pages in their sorted order.
        assertEquals(listOf(pages[1], pages[3], pages[0]), edit.getStringArrayListExtra("photos"))
    }

    @Test
    fun editCropsThePageWithUCropAndOriginPutsItBack() {
        // Two landscape pages, each 40x20.
        val pages = arrayListOf(jpeg(File(app.filesDir, "e0.jpg"), 40), jpeg(File(app.filesDir, "e1.jpg"), 40))
        val edit = Robolectric.buildActivity(PhotoEditActivity::class.java,
            Intent(app, PhotoEditActivity::class.java).putStringArrayListExtra("photos", pages)).setup().get()
        // Read on every call, since the drawable is replaced whenever the page reloads.
        val image = { edit.findViewById<ImageView>(R.id.imageView).drawable }
        waitFor { image() != null }
        assertTrue(image()!!.intrinsicWidth > image()!!.intrinsicHeight)

        edit.findViewById<View>(R.id.navigation_edit).performClick()
        // Edit launches UCropActivity for a result with REQUEST_CROP.
        val crop = shadowOf(edit).nextStartedActivityForResult
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode)
        assertEquals(UCropActivity::class.java.name, crop.intent.component!!.className)
        // This is the output Uri that edit chose. The test writes a 10x40 portrait JPEG there in
        // place of a real crop.
        val output = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        jpeg(File(output.path!!), 10, 40)
        // Delivering RESULT_OK with that Uri makes edit show the cropped page, which is now
        // portrait.
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        waitFor { image()!!.intrinsicWidth < image()!!.intrinsicHeight }
        assertTrue(image()!!.intrinsicWidth < image()!!.intrinsicHeight)

        // Origin puts back the uncropped page, which is landscape again.
        edit.findViewById<View>(R.id.navigation_origin).performClick()
        waitFor { image()!!.intrinsicWidth > image()!!.intrinsicHeight }
        assertTrue(image()!!.intrinsicWidth > image()!!.intrinsicHeight)
    }
}

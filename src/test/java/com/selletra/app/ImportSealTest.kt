/*
 * Drives the seal import. Two JPEGs are written under cacheDir and served through a fake "media"
 * content provider that answers every query with one fixed MatrixCursor. PhotoPickerActivity is
 * opened with isCreatePdf false, and tapping the first album must start ImportSealActivity. That
 * screen is then built from the exact intent the picker sent. Its toolbar operator is pressed once
 * with nothing picked and once after two grid taps, and the size of the one file saved in
 * filesDir/seal tells which photo was kept.
 */
package com.selletra.app

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore.Images.Media
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selletra.app.view.ImportSealActivity
import com.selletra.app.view.PhotoPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

/** Job 9: the seal entry's album opens ImportSealActivity; the one photo picked is saved into filesDir/seal. */
@RunWith(RobolectricTestRunner::class)
class ImportSealTest {

    @Test
    fun sealModeAlbumSavesTheOnePickedPhoto() {
        val app = RuntimeEnvironment.getApplication()
        // The photos sit under cacheDir in a DCIM/Camera folder. Their absolute paths become the
        // cursor's DATA column.
        val album = File(app.cacheDir, "DCIM/Camera").apply { mkdirs() }
        // two photos of different shapes, so the saved one tells which was picked
        val photos = listOf(40 to 30, 30 to 40).mapIndexed { i, (w, h) ->
            File(album, "p$i.jpg").apply {
                // The shapes 40x30 and 30x40 are each other's transpose, so the saved file's width
                // and height identify which photo it came from.
                outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }.absolutePath
        }
        val rows = MatrixCursor(arrayOf(Media.DATA, Media.DISPLAY_NAME, Media.DATE_ADDED, Media._ID))
        // DATE_ADDED is 100 for p0 and 99 for p1, so p0 is the newer photo. _ID is the index.
        photos.forEachIndexed { i, p -> rows.addRow(arrayOf<Any>(p, "p$i.jpg", 100 - i, i)) }
        // Registered under the "media" authority, so MediaStore URIs reach this provider. query
        // ignores the URI, projection and sort and always returns the same cursor object.
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = rows
            override fun getType(u: Uri): String? = null
            override fun insert(u: Uri, v: ContentValues?): Uri? = null
            override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
            override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)

        val picker = Robolectric.buildActivity(PhotoPickerActivity::class.java,
            Intent(app, PhotoPickerActivity::class.java).putExtra("isCreatePdf", false)).setup().get()
        val albums = picker.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for the album list, which fills off the main thread, then opens the first album.
        waitFor { albums.findViewHolderForAdapterPosition(0) != null }
        albums.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(picker).nextStartedActivity
        assertEquals(ImportSealActivity::class.java.name, next.component!!.className)

        // Built from the very intent the picker started, so every extra the picker set reaches
        // this screen.
        val seal = Robolectric.buildActivity(ImportSealActivity::class.java, next).setup().get()
        val operator = seal.findViewById<TextView>(R.id.toolbar_operator)
        val dir = File(app.filesDir, "seal")
        // Pressing the operator with no photo chosen must show the photo_count_empty_error text
        // and leave the screen open.
        operator.performClick()
        idle()
        assertTrue(texts(seal.window.decorView).contains(app.getString(R.string.photo_count_empty_error)))
        assertFalse(seal.isFinishing)

        val grid = seal.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits until both photos are bound in the grid.
        waitFor { grid.findViewHolderForAdapterPosition(1) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // Nothing is cleared between the two taps. In single-choice mode the second tap alone must
        // leave only one pick.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // single choice: moves the pick
        idle()
        operator.performClick()
        // The folder is listed right after the click with no idle(), so the save must be done by
        // the time performClick returns. The !! fails if the seal folder was never created.
        val saved = dir.listFiles()!!
        assertEquals(1, saved.size)
        val bitmap = BitmapFactory.decodeFile(saved[0].absolutePath)
        // 30x40 is p1's shape. A result of 40x30 would mean p0 had been saved.
        assertEquals(30 to 40, bitmap.width to bitmap.height)
        assertTrue(seal.isFinishing)
    }

}

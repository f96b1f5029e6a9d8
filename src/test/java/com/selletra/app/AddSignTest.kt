/*
 * Runs the signature screen under Robolectric and drives it with synthetic touch events and
 * clicks. The test checks the refusal message before any drawing. It checks that clearing a drawn
 * pad makes saving fail again without writing a file or setting a result. It checks that a drawn
 * stroke produces a PNG in the sign folder with ink on the stroke and a transparent corner.
 */
package com.selletra.app

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.selletra.app.view.AddSignActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 10: a signature drawn on the pad is saved as a PNG in filesDir/sign and returned as "path". */
@RunWith(RobolectricTestRunner::class)
class AddSignTest {

    @Test
    fun drawnStrokesAreSavedAsTransparentPngAndEmptyPadIsRefused() {
        val activity = Robolectric.buildActivity(AddSignActivity::class.java).setup().get()
        idle()
        val pad = activity.findViewById<View>(R.id.pad)
        val save = activity.findViewById<TextView>(R.id.toolbar_operator)
        val message = activity.getString(R.string.sign_empty_error)
        val dir = File(activity.filesDir, "sign")

        save.performClick()
        idle()
        assertTrue(texts(activity.window.decorView).contains(message))

        stroke(pad, 10f, 40f)
        activity.findViewById<View>(R.id.clear).performClick()
        save.performClick() // a cleared pad is empty again
        assertFalse(activity.isFinishing)
        assertFalse(dir.exists() && dir.list()!!.isNotEmpty())
        // No result was ever set, so the activity still reports the default RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)

        stroke(pad, 20f, 60f)
        save.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val path = shadowOf(activity).resultIntent.getStringExtra("path")!!
        assertEquals(dir.absolutePath, File(path).parent)
        val png = BitmapFactory.decodeFile(path)
        assertEquals(pad.width, png.width)
        // getPixel takes x and then y, so (40, 20) lies on the stroke drawn at y = 20 from x = 10
        // to 60.
        assertTrue(Color.alpha(png.getPixel(40, 20)) > 0) // on the stroke
        assertEquals(0, Color.alpha(png.getPixel(pad.width - 5, pad.height - 5))) // background
        // Bytes 1 to 3 of every PNG file read PNG in ASCII, after the leading signature byte.
        assertEquals("PNG", String(File(path).readBytes(), 1, 3, Charsets.US_ASCII))
    }

    /** A horizontal stroke at height y from x = from to x = to. */
    private fun stroke(pad: View, y: Float, to: Float, from: Float = 10f) {
        fun touch(action: Int, x: Float) = pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, from)
        // Moves come every 5 pixels, e.g. from 10 to 40 they fall at 15, 20, ..., 40, so the
        // stroke ends exactly at to.
        for (x in (from + 5).toInt()..to.toInt() step 5) touch(MotionEvent.ACTION_MOVE, x.toFloat())
        touch(MotionEvent.ACTION_UP, to)
    }

}

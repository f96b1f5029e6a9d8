/*
 * Runs the whole start sequence in a single test, since the saved "agree" answer decides what
 * every later start shows. ShadowDialog.reset clears the latest dialog between starts, so each
 * check sees only the dialog that its own start showed.
 */
package com.selletra.app

import android.content.Context
import android.os.Looper
import android.os.Process
import android.widget.Button
import com.selletra.app.view.MainActivity
import com.selletra.app.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import java.time.Duration

/**
 * Job 1: the start. SplashActivity shows the notice on a first start; disagreeing ends the
 * process; agreeing saves "agree" and the countdown opens MainActivity; a later start skips the
 * notice, leaving during the countdown holds it, and tapping the countdown skips it.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstStartAsksThenOpensMainAndLaterStartsSkipTheNotice() {
        // The app's preferences, where the notice answer is saved under agree.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.disagree).performClick()
        // Disagreeing kills the current process and saves nothing.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertFalse(prefs.getBoolean("agree", false))

        // Reset so that getLatestDialog returns only what the next start shows.
        ShadowDialog.reset()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val notice = ShadowDialog.getLatestDialog()
        assertTrue(notice.isShowing)

        notice.findViewById<Button>(R.id.agree).performClick()
        assertTrue(prefs.getBoolean("agree", false))
        // Four seconds of main-looper time let the countdown run out and open MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        // leaving during the countdown opens nothing; coming back counts down again
        val left = Robolectric.buildActivity(SplashActivity::class.java).setup().pause()
        // Paused before the countdown ran out, so no activity has started four seconds later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(shadowOf(left.get()).nextStartedActivity)
        left.resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(MainActivity::class.java.name, shadowOf(left.get()).nextStartedActivity.component!!.className)

        ShadowDialog.reset()
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // agree is saved, so this start shows no notice. Tapping the countdown opens MainActivity
        // without waiting.
        assertNull(ShadowDialog.getLatestDialog())
        again.findViewById<android.view.View>(R.id.splash_countdown).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}

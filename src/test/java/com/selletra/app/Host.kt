package com.selletra.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs what the main looper has due, moving the clock on a little, as time passes on a device. */
fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Waits for work on other threads (GlobalScope, the network) to show on the main looper. */
fun waitFor(condition: () -> Boolean) {
    // There is a 10 s budget. Each turn sleeps 20 ms for other threads, then runs 50 ms of the
    // main looper.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        // Fails the test rather than hanging it when the condition never holds.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        idle()
    }
}

/** Every text shown under a view. */
fun texts(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

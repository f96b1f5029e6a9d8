/*
 * Three tests on MainActivity and the screens it opens. The first recreates the activity before
 * any check, so the tabs switch between fragments restored after a re-creation. It then finds the
 * import overlay by its place in the content view and clicks each entry, reading the started
 * intent. The second recreates each permission-asking screen mid-request and expects it to stay
 * open, and feeds the camera screen surfaceCreated before and after a recreate. The third hands
 * MainActivity VIEW intents with content URIs and checks when DocumentCreatorFromPdfDialog appears
 * and which hint it gets.
 */
package com.selletra.app

import android.content.Intent
import android.net.Uri
import android.graphics.Rect
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.selletra.app.view.CameraActivity
import com.selletra.app.view.FilesFragment
import com.selletra.app.view.ImportActivity
import com.selletra.app.view.MainActivity
import com.selletra.app.view.PhotoPickerActivity
import com.selletra.app.view.SettingFragment
import com.selletra.app.view.widget.DocumentCreatorFromPdfDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 2: the main screen's tabs, its import overlay and a PDF handed in by another app.
 */
@RunWith(RobolectricTestRunner::class)
class MainTest {

    @Test
    fun tabsSwitchFragmentsAndTheOverlayOpensEachImport() {
        // a rotation re-creates the screen and the fragments it holds
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().recreate().get()
        val fragments = main.supportFragmentManager.fragments
        // single() fails if the re-creation leaves a restored FilesFragment and a newly added one
        // side by side.
        val files = fragments.single { it is FilesFragment }
        assertTrue(files.isVisible)

        main.findViewById<View>(R.id.main_navigation_setting).performClick()
        // The tab click only queues its show and hide. Executing the pending transactions applies
        // them before isVisible is read.
        main.supportFragmentManager.executePendingTransactions()
        val settings = main.supportFragmentManager.fragments.single { it is SettingFragment }
        assertTrue(settings.isVisible)
        // The files fragment is hidden, not removed: the same instance is checked again after
        // switching back.
        assertTrue(files.isHidden)

        main.findViewById<View>(R.id.main_navigation_files).performClick()
        main.supportFragmentManager.executePendingTransactions()
        assertTrue(files.isVisible)
        assertTrue(settings.isHidden)

        // the overlay is the main layout's own import_layout; the files list's header has one too
        val overlay = (main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1)
        assertEquals(R.id.import_layout, overlay.id)
        assertEquals(View.GONE, overlay.visibility)
        main.findViewById<View>(R.id.main_navigation_import).performClick()
        assertEquals(View.VISIBLE, overlay.visibility)
        val entries = mapOf(
            R.id.camera_import to CameraActivity::class.java,
            R.id.gallery_import to PhotoPickerActivity::class.java,
            R.id.pdf_import to ImportActivity::class.java,
            R.id.seal_import to PhotoPickerActivity::class.java
        )
        // nextStartedActivity removes each intent it returns, so every loop pass reads only the
        // start its own click caused.
        for ((id, screen) in entries) {
            overlay.findViewById<View>(id).performClick()
            val started = shadowOf(main).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            // Only the seal entry must carry false. With a default of true, the other three
            // entries pass whether they put true or leave the extra out.
            assertEquals(id != R.id.seal_import, started.getBooleanExtra("isCreatePdf", true))
        }
    }

    /** A request that a turn of the screen cuts short is a cancel, not a reason to ask again at once. */
    @Test
    fun screensTurnedWhileTheyAskForAPermissionWaitForTheAnswer() {
        for (screen in listOf(ImportActivity::class.java, PhotoPickerActivity::class.java)) {
            // recreate() cuts short any permission request started in onCreate. The new instance
            // must not finish because of that.
            assertFalse(Robolectric.buildActivity(screen).setup().recreate().get().isFinishing)
        }
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup()
        fun surfaceCreated() {
            // The holder is looked up through camera.get() on every call, so after recreate() it
            // belongs to the new activity's SurfaceView.
            val fake = shadowOf(camera.get().findViewById<SurfaceView>(R.id.camera_holder)).fakeSurfaceHolder
            // Kotlin delegation forwards every SurfaceHolder call to the fake, except
            // getSurfaceFrame, which reports a 360x640 frame.
            val surface = object : SurfaceHolder by fake { override fun getSurfaceFrame() = Rect(0, 0, 360, 640) }
            // toList() copies the callbacks first, so a callback that registers or removes a
            // callback while running does not disturb the loop.
            fake.callbacks.toList().forEach { it.surfaceCreated(surface) }
        }
        surfaceCreated()
        camera.recreate()
        // The second call reaches the re-created screen. The test passes as long as neither call
        // throws.
        surfaceCreated()
    }

    @Test
    fun aPdfFromAnotherAppOpensTheDialogOnlyUnderSdcard() {
        // A path under external/Download opens the dialog. Its hint is the last segment with
        // ".pdf" removed.
        val inside = Intent(Intent.ACTION_VIEW, Uri.parse("content://files/external/Download/contract.pdf"))
        Robolectric.buildActivity(MainActivity::class.java, inside).setup()
        val dialog = ShadowDialog.getLatestDialog() as DocumentCreatorFromPdfDialog
        assertTrue(dialog.isShowing)
        assertEquals("contract", dialog.findViewById<android.widget.EditText>(R.id.document_name).hint)

        // Clears the latest dialog, so the null checks below refer only to the launches that
        // follow.
        ShadowDialog.reset()
        // The ".." segment climbs out of external, so no dialog of any kind may be shown.
        val outside = Intent(Intent.ACTION_VIEW, Uri.parse("content://files/external/../etc/passwd.pdf"))
        Robolectric.buildActivity(MainActivity::class.java, outside).setup()
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(ShadowDialog.getShownDialogs().any { it is DocumentCreatorFromPdfDialog })

        // a path of one segment maps to nothing; a name without an extension is the hint as it is
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("content://files/contract.pdf"))).setup()
        // No reset comes before this check, so it still relies on the ".." launch having shown
        // nothing.
        assertNull(ShadowDialog.getLatestDialog())
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("content://files/external/Download/contract"))).setup()
        assertEquals("contract", ShadowDialog.getLatestDialog().findViewById<android.widget.EditText>(R.id.document_name).hint)
    }
}

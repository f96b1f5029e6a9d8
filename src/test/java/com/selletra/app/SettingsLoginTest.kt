/*
 * Drives MainActivity's settings tab through its signed-out and signed-in states and both login
 * routes. The signed-in user is kept as Gson JSON under "UserInfo" in the "app" preferences. A
 * login click starts WXEntryActivity by default, or LoginActivity when Build.BRAND reads xiaomi.
 * Each route's activity is built from the captured intent, and its result is handed back to
 * MainActivity with receiveResult, after which the server sign-in stores the user. MiCommplatform
 * is a process-wide singleton and BRAND is a static field, so both are reset in finally blocks.
 */
package com.selletra.app

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.selletra.app.net.data.UserInfo
import com.selletra.app.view.LoginActivity
import com.selletra.app.view.MainActivity
import com.selletra.app.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.xiaomi.gamecenter.sdk.MiCommplatform
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo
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
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Jobs 12, 13, 14: the settings tab, the Xiaomi login screen and the WeChat login, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class SettingsLoginTest {

    /**
     * The same preferences the app reads the user from and clears on logout.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE)

    @Test
    fun settingsShowsUserClearsCacheCallCenterLoginAndError() {
        // With fresh preferences nobody is signed in, so the login text shows and logout is
        // hidden.
        var main = openSettings()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.login_text).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.logout).visibility)

        // A file in cacheDir shows whether clearing happened once the dialog is confirmed.
        val cached = File(main.cacheDir, "c.tmp").apply { writeText("x") }
        main.findViewById<View>(R.id.clear_cache).performClick()
        // Clear cache asks first, and only the positive button deletes.
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.clear_cache_content), ask.findViewById<TextView>(android.R.id.message)!!.text)
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(cached.exists())

        main.findViewById<View>(R.id.call_center).performClick()
        idle()
        // Opening the call center fails here, so a snackbar shows its error.
        val snack = main.window.decorView.find(com.google.android.material.R.id.snackbar_text) as TextView
        assertEquals(main.getString(R.string.open_call_center_error), snack.text.toString())
        // The text's grandparent is the snackbar view. Its background, drawn into a 100x100
        // bitmap, is red at the centre.
        val red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        (snack.parent.parent as View).background.apply { setBounds(0, 0, 100, 100) }.draw(Canvas(red))
        assertEquals(Color.RED, red.getPixel(50, 50))

        // Login opens WXEntryActivity normally and LoginActivity when the brand reads xiaomi.
        assertEquals(WXEntryActivity::class.java.name, clickLogin(main).component!!.className)
        withBrand("xiaomi") { assertEquals(LoginActivity::class.java.name, clickLogin(main).component!!.className) }

        // A login result with an error extra makes settings show that error in a dialog, formatted
        // with wx_login_error_message.
        shadowOf(main).receiveResult(Intent(main, LoginActivity::class.java), Activity.RESULT_OK, Intent().putExtra("error", "boom"))
        idle()
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(error.isShowing)
        assertEquals(main.getString(R.string.wx_login_error_message, "boom"), error.findViewById<TextView>(android.R.id.message)!!.text)

        // A stored user with nickname Ann and expiry 2099-01-01. Settings shows both once it is
        // reopened.
        prefs.edit().putString("UserInfo", Gson().toJson(UserInfo("1", "13", "12", "50", 0, "", "wx-1", "Ann", "", 1, 1,
            "mark-1", 1, "2099-01-01", null, null))).commit()
        main = openSettings()
        assertEquals("Ann", main.findViewById<TextView>(R.id.nickname).text)
        assertEquals("到期时间：2099-01-01", main.findViewById<TextView>(R.id.expiration_data).text)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.expiration_data).visibility)
        // Logout removes the stored user and shows the login text again.
        main.findViewById<View>(R.id.logout).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        idle()
        assertNull(prefs.getString("UserInfo", null))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.login_text).visibility)
    }

    @Test
    fun xiaomiLoginReturnsAccountThatSettingsLogsInWithOrItsError() {
        val main = openSettings()
        // The request is captured under the xiaomi brand, so it targets LoginActivity.
        val request = withBrand("xiaomi") { clickLogin(main) }
        val mi = MiCommplatform.getInstance()
        try {
            // With no account, login finishes at once with LOGIN_FAILED, as text, in the error
            // extra.
            mi.setAccount(null)
            val failed = Robolectric.buildActivity(LoginActivity::class.java, request).setup().get()
            failed.findViewById<View>(R.id.login_xm).performClick()
            assertTrue(failed.isFinishing)
            assertEquals(MiCommplatform.LOGIN_FAILED.toString(), shadowOf(failed).resultIntent.getStringExtra("error"))

            // With an account, the same request ends with RESULT_OK. That result is passed to
            // settings, which signs in with the server.
            mi.setAccount(MiAccountInfo("mi-uid-13", "session-13", "Mia", ""))
            val login = Robolectric.buildActivity(LoginActivity::class.java, request).setup().get()
            login.findViewById<View>(R.id.login_xm).performClick()
            assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
            shadowOf(main).receiveResult(request, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        } finally {
            mi.setAccount(null)
        }
        // The stored user arrives after the singleton has been reset, and its uid is the one from
        // the Mi account.
        val user = awaitStoredUser()
        assertEquals("mi-uid-13", user.uid)
        assertEquals("Mia", main.findViewById<TextView>(R.id.nickname).text)
    }

    @Test
    fun storedXiaomiUserLogsInAgainWhileSignedInAndIsClearedOtherwise() {
        // A stored user with Mi uid mi-uid-12 and session session-12, and no wx id.
        prefs.edit().putString("UserInfo", Gson().toJson(UserInfo("2", "13", "12", "50", 0, "", null, "Mia", "", 1, 1,
            "mark-2", 1, "2099-01-01", "mi-uid-12", "session-12"))).commit()
        val mi = MiCommplatform.getInstance()
        try {
            // While the singleton holds the same account, opening settings under xiaomi keeps the
            // user and shows its nickname.
            mi.setAccount(MiAccountInfo("mi-uid-12", "session-12", "Mia", ""))
            val main = withBrand("xiaomi") { openSettings() }
            waitFor { main.findViewById<TextView>(R.id.nickname).text == "Mia" }
            assertEquals("mi-uid-12", Gson().fromJson(prefs.getString("UserInfo", null), UserInfo::class.java).uid)
        } finally {
            mi.setAccount(null)
        }
        // With no account, the same start clears the stored user and shows the login text.
        val out = withBrand("xiaomi") { openSettings() }
        assertNull(prefs.getString("UserInfo", null))
        assertEquals(View.VISIBLE, out.findViewById<View>(R.id.login_text).visibility)
    }

    @Test
    fun wechatLoginGivesErrorWithoutWechatAndItsCodeLogsInThroughTheServer() {
        val main = openSettings()
        // a code that WeChat refuses ends the login: its loading dialog closes
        shadowOf(main).receiveResult(clickLogin(main), Activity.RESULT_OK, Intent().putExtra("code", ""))
        // Waits until the latest dialog, the loading one, is no longer showing.
        waitFor { !ShadowDialog.getLatestDialog().isShowing }
        val request = clickLogin(main)
        // Without WeChat installed, WXEntryActivity finishes at once with the not-installed error.
        val noWechat = Robolectric.buildActivity(WXEntryActivity::class.java, request).setup().get()
        assertTrue(noWechat.isFinishing)
        assertEquals(main.getString(R.string.wx_not_installed_error), shadowOf(noWechat).resultIntent.getStringExtra("error"))

        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, request).setup().get()
        // onResp is called directly with a successful auth response, and the entry returns its
        // code with RESULT_OK.
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-14" })
        assertEquals(Activity.RESULT_OK, shadowOf(entry).resultCode)
        assertEquals("wx-code-14", shadowOf(entry).resultIntent.getStringExtra("code"))

        // Settings sends the code to the server, which leads to a stored user with a non-empty
        // wxId.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(entry).resultIntent)
        val user = awaitStoredUser()
        assertTrue(user.wxId!!.isNotEmpty())
        assertEquals(user.nickname, main.findViewById<TextView>(R.id.nickname).text)
    }

    /**
     * Builds a new MainActivity and switches it to the settings tab, so what it shows comes from
     * the preferences and the singleton at that moment.
     */
    private fun openSettings(): MainActivity {
        // granted before, as on a device where the files tab's permission dialog was answered
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.main_navigation_setting).performClick()
        idle()
        return main
    }

    /**
     * Clicks login and returns the intent started for a result. It names the route and also serves
     * as the request for receiveResult.
     */
    private fun clickLogin(main: MainActivity): Intent {
        main.findViewById<View>(R.id.login).performClick()
        idle()
        return shadowOf(main).nextStartedActivityForResult.intent
    }

    /**
     * Swaps Build.BRAND for the duration of block and restores it in finally, even when block
     * throws.
     */
    private fun <T> withBrand(brand: String, block: () -> T): T {
        val old = Build.BRAND
        ReflectionHelpers.setStaticField(Build::class.java, "BRAND", brand)
        try {
            return block()
        } finally {
            ReflectionHelpers.setStaticField(Build::class.java, "BRAND", old)
        }
    }

    /**
     * Waits until settings has written a user, then parses it.
     */
    private fun awaitStoredUser(): UserInfo {
        waitFor { prefs.getString("UserInfo", null) != null }
        return Gson().fromJson(prefs.getString("UserInfo", null), UserInfo::class.java)
    }

    /**
     * Searches depth first in child order and returns the first view with the given id, or null.
     */
    private fun View.find(id: Int): View? = if (this.id == id) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(id) } }

}

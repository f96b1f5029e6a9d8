/*
 * Checks feedback, the VIP purchase and the order calls against the server that
 * CommonNetRequestUtil talks to, with the MiCommplatform singleton answering login and payment.
 * Users are created by loginOther through call, which waits for a response body on the main
 * looper. A test signs a user in by writing it as Gson JSON under "UserInfo" in the "app"
 * preferences. Build.BRAND and the singleton's account and pay answer outlive a single test, so
 * the test that changes them restores them in finally.
 */
package com.selletra.app

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.selletra.app.net.CommonNetRequestUtil
import com.selletra.app.net.ICallback
import com.selletra.app.net.data.UserInfo
import com.selletra.app.view.FeedbackActivity
import com.selletra.app.view.VipActivity
import com.xiaomi.gamecenter.sdk.MiCommplatform
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import retrofit2.Call
import retrofit2.Response

/** Jobs 15, 16, 19: feedback, VIP and orders against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class ServerJobsTest {

    /**
     * Cast to MyApplication. The calls below take it as their Context.
     */
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    /**
     * The preferences file where the app keeps the signed-in user.
     */
    private val prefs = app.getSharedPreferences("app", Context.MODE_PRIVATE)

    @Test
    fun feedbackValidatesNeedsLoginAndClosesOnSuccess() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // Fills the message and the two contact fields, then submits. The contact fields never
        // change, so only msg varies between tries.
        fun submit(msg: String) {
            feedback.findViewById<EditText>(R.id.msg).setText(msg)
            feedback.findViewById<EditText>(R.id.qq).setText("123456")
            feedback.findViewById<EditText>(R.id.wechat).setText("wx_12345")
            feedback.findViewById<View>(R.id.submit).performClick()
            idle()
        }
        // A short message is refused before any login check.
        submit("too short")
        assertEquals("反馈内容不符合输入要求", snackText(feedback))
        // A valid message with no stored user is refused with the login prompt.
        submit("the export button should also print")
        assertEquals("请先登录", snackText(feedback))

        // Once a registered user is stored, the same message is sent and the screen closes on
        // success.
        storeUser(register("fb-uid-15"))
        submit("the export button should also print")
        waitFor { feedback.isFinishing }
    }

    @Test
    fun vipShowsPlansPlacesOrderAndMiPayAnswersUnpaidThenMinus4006LogsInAgain() {
        storeUser(register("vip-uid-16"))
        val mi = MiCommplatform.getInstance()
        val brand = Build.BRAND
        // BRAND is set to xiaomi so that VipActivity pays through MiCommplatform. The original
        // value is restored in finally.
        ReflectionHelpers.setStaticField(Build::class.java, "BRAND", "xiaomi")
        try {
            // Signs the singleton in with the same uid that the server user was registered under.
            mi.setAccount(MiAccountInfo("vip-uid-16", "session", "Vic", ""))
            val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
            // The upgrade button becomes visible once the plans have loaded.
            waitFor { vip.findViewById<View>(R.id.upgrade_now).visibility == View.VISIBLE }
            // For vip1 to vip3, each plan's price view and unit view are found by name and joined
            // into one string per plan.
            assertEquals(listOf("19.9元/月", "99.9元/年", "199.9元/永久"), listOf(1, 2, 3).map {
                text(vip, "vip${it}_present_price") + text(vip, "vip${it}_price_unit")
            })

            // Second plan, then upgrade. Payment answers PAY_UNPAID, VipActivity logs that answer,
            // and the screen stays open.
            vip.findViewById<View>(R.id.vip2).performClick()
            vip.findViewById<View>(R.id.upgrade_now).performClick()
            waitFor { payAnswers().isNotEmpty() }
            // The first logged answer carries the unpaid code and an order id beginning with ST.
            assertTrue(payAnswers()[0].startsWith("code: ${MiCommplatform.PAY_UNPAID}, cpOrderId: ST"))
            assertFalse(vip.isFinishing)

            // With -4006 as the answer, the next upgrade ends the screen with RESULT_OK.
            mi.setPayAnswer(-4006)
            vip.findViewById<View>(R.id.upgrade_now).performClick()
            waitFor { vip.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(vip).resultCode)
        } finally {
            ReflectionHelpers.setStaticField(Build::class.java, "BRAND", brand)
            // Puts the singleton back to its defaults, so later tests see no account and unpaid
            // payments.
            mi.setPayAnswer(MiCommplatform.PAY_UNPAID)
            mi.setAccount(null)
        }
    }

    @Test
    fun ordersListAndQueryReturnThePlacedOrder() {
        val user = register("order-uid-19")
        // Places an order for the user's soleMark. Its outTradeNo is the key for the query below.
        val trade = call { CommonNetRequestUtil.wxPalceAnOrder(app, "", "", user.soleMark, "1", 3, "19.9", it) }.data!!
        val orders = call { CommonNetRequestUtil.getMyOrderList(app, user.soleMark, it) }.data!!
        assertEquals(1, orders.size)
        // A fresh order is listed once, with payStatus 0.
        assertEquals(0, orders[0].payStatus)
        assertEquals(orders[0], call { CommonNetRequestUtil.queryOrderByNo(app, trade.outTradeNo, it) }.data)
        // An order number with 0 appended matches nothing, so the call reports no success.
        assertFalse(call { CommonNetRequestUtil.queryOrderByNo(app, trade.outTradeNo + "0", it) }.success)
    }

    /**
     * Registers or signs in uid through loginOther and returns the user that the server sends
     * back.
     */
    private fun register(uid: String): UserInfo =
        call { CommonNetRequestUtil.loginOther(app, uid, "session", "Vic", "", it) }.data!!

    /**
     * commit writes synchronously, so the user is stored before this returns.
     */
    private fun storeUser(user: UserInfo) = prefs.edit().putString("UserInfo", Gson().toJson(user)).commit()

    /**
     * VipActivity's log lines that start with "code:", in logged order, one per pay answer.
     */
    private fun payAnswers() = ShadowLog.getLogsForTag("VipActivity").map { it.msg }.filter { it.startsWith("code:") }

    /**
     * Looks the view up by its resource name, so names such as vip1_price need no R field here.
     */
    private fun text(a: Activity, name: String) =
        a.findViewById<TextView>(a.resources.getIdentifier(name, "id", a.packageName)).text.toString()

    /**
     * Searches depth first from the last child backwards, so the most recently added snackbar is
     * found first. Returns null when none is shown.
     */
    private fun snackText(a: Activity): String? {
        fun find(v: View): TextView? = if (v.id == com.google.android.material.R.id.snackbar_text) v as TextView
            else (v as? ViewGroup)?.let { g -> (g.childCount - 1 downTo 0).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(a.window.decorView)?.text?.toString()
    }

    /** Sends a call through the app's ICallback and waits for its body on the main looper. */
    private fun <T> call(send: (ICallback<T>) -> Unit): T {
        // Set from the callback. It stays null until a response with a body arrives.
        var body: T? = null
        send(object : ICallback<T>() {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // The app's own handling runs first. Then check fails the test if the response
                // arrived off the main looper.
                super.onResponse(call, response)
                check(Looper.myLooper() == Looper.getMainLooper())
                body = response.body()
            }
        })
        // The wait looks only for a non-null body, so a response without one never satisfies it.
        waitFor { body != null }
        return body!!
    }

}

package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;

import com.xiaomi.gamecenter.gamesdk.datasdk.activity.ActivityTracker;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * Stand-in for the Xiaomi game SDK's entry point (a sign-in and billing service that can't be had
 * here), with only the members the app calls. Login answers "not logged in" unless a test's own
 * call gave it an account; payment answers unpaid unless a test's own call set another answer.
 */
public final class MiCommplatform {
    /** What miLogin answers on success; the app reads it as the login success code. */
    public static final int LOGIN_SUCCESS = -3007;
    public static final int LOGIN_FAILED = -102;
    public static final int PAY_UNPAID = -18004;

    private static final MiCommplatform INSTANCE = new MiCommplatform();

    private MiAccountInfo account;
    private MiAccountInfo loginInfo;
    private int payAnswer = PAY_UNPAID;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public static void Init(Activity activity, MiAppInfo appInfo, OnInitProcessListener listener) {
        ActivityTracker.init((Application) activity.getApplicationContext());
        listener.finishInitProcess(0, appInfo.getAppId());
    }

    /** For tests only: the account the next logins answer with (null: not logged in). */
    public void setAccount(MiAccountInfo account) {
        this.account = account;
        this.loginInfo = null;
    }

    /** For tests only: the code that payments answer with. */
    public void setPayAnswer(int payAnswer) {
        this.payAnswer = payAnswer;
    }

    public MiAccountInfo getLoginInfo() {
        return loginInfo;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener, int loginType, String accountType, String extra) {
        loginInfo = account;
        listener.finishLoginProcess(account == null ? LOGIN_FAILED : LOGIN_SUCCESS, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener, String paymentType, String extra) {
        listener.finishPayProcess(payAnswer, buyInfo.getCpOrderId());
    }
}

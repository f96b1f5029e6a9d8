package com.xiaomi.gamecenter.sdk;

/** Stand-in for the Xiaomi game SDK's payment callback: a code and the order id it was for. */
public interface OnPayProcessListener {
    void finishPayProcess(int code, String cpOrderId);
}

package com.xiaomi.gamecenter.sdk;

/** Stand-in for the Xiaomi game SDK's init callback: a code and a message. */
public interface OnInitProcessListener {
    void finishInitProcess(int code, String message);
}

package com.xiaomi.gamecenter.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Xiaomi game SDK's logged-in account, handed on between screens as a Parcelable. */
public class MiAccountInfo implements Parcelable {
    private final String uid;
    private final String sessionId;
    private final String nickName;
    private final String headImg;

    public MiAccountInfo(String uid, String sessionId, String nickName, String headImg) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.nickName = nickName;
        this.headImg = headImg;
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(uid);
        parcel.writeString(sessionId);
        parcel.writeString(nickName);
        parcel.writeString(headImg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MiAccountInfo> CREATOR = new Creator<MiAccountInfo>() {
        @Override
        public MiAccountInfo createFromParcel(Parcel parcel) {
            return new MiAccountInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public MiAccountInfo[] newArray(int size) {
            return new MiAccountInfo[size];
        }
    };
}

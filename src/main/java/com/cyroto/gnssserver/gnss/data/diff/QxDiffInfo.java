/*
 * Bundles four strings (an app key, an app secret, a device type and a device id) and passes them
 * through a Parcel. Both parcel methods handle them in that fixed order, so a change to one must
 * be mirrored in the other or every later field is read into the wrong slot.
 */
package com.cyroto.gnssserver.gnss.data.diff;

import android.os.Parcel;
import android.os.Parcelable;

public class QxDiffInfo implements Parcelable {
    /**
     * The field initialisers and the no-arg constructor both set empty strings, so a freshly built
     * instance has no null fields.
     */
    private String mAppKey = "";
    private String mAppSecret = "";
    private String mDeviceType = "";
    private String mDeviceId = "";

    public QxDiffInfo() {
        mAppKey = "";
        mAppSecret = "";
        mDeviceType = "";
        mDeviceId = "";
    }

    protected QxDiffInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<QxDiffInfo> CREATOR = new Creator<QxDiffInfo>() {
        @Override
        public QxDiffInfo createFromParcel(Parcel in) {
            return new QxDiffInfo(in);
        }

        @Override
        public QxDiffInfo[] newArray(int size) {
            return new QxDiffInfo[size];
        }
    };

    /**
     * Parcel.readString returns null for any field that was written as null. A field set to null
     * therefore stays null after a round trip instead of reverting to an empty string.
     */
    public void readFromParcel(Parcel in) {
        mAppKey = in.readString();
        mAppSecret = in.readString();
        mDeviceType = in.readString();
        mDeviceId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAppKey);
        dest.writeString(mAppSecret);
        dest.writeString(mDeviceType);
        dest.writeString(mDeviceId);
    }

    public String getAppKey() {
        return mAppKey;
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    public String getAppSecret() {
        return mAppSecret;
    }

    public void setAppSecret(String appSecret) {
        mAppSecret = appSecret;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(String deviceType) {
        mDeviceType = deviceType;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }
}

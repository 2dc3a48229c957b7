/*
 * Tracks a network connection count together with a status enum and an error enum. These are moved
 * through a Parcel as three ints in the order count, status ordinal, error ordinal. Either enum
 * may be null, which is sent as -1. A new instance starts with count 0 and both enums null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class NetworkStatus implements Parcelable {

    /**
     * 连接次数
     */
    private int count;

    /**
     * 连接状态
     */
    private EnumNetworkStatus status;

    /**
     * 连接错误
     */
    private EnumNetworkError error;


    public NetworkStatus() {
    }

    protected NetworkStatus(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads count, then status, then error, matching writeToParcel; an index outside an enum's
     * values() array throws ArrayIndexOutOfBoundsException.
     */
    public void readFromParcel(Parcel source) {
        count = source.readInt();
        int sta = source.readInt();
        if (sta == -1) {
            status = null;
        } else {
            status = EnumNetworkStatus.values()[sta];
        }
        int err = source.readInt();
        if (err == -1) {
            error = null;
        } else {
            error = EnumNetworkError.values()[err];
        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public EnumNetworkStatus getStatus() {
        return status;
    }

    public void setStatus(EnumNetworkStatus status) {
        this.status = status;
    }

    public EnumNetworkError getError() {
        return error;
    }

    public void setError(EnumNetworkError error) {
        this.error = error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        // Status is written before error, the opposite of ModemDialStatus, so code copied between
        // the two must have its order checked.
        if (status == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(status.ordinal());
        }
        if (error == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(error.ordinal());
        }
    }

    public static final Creator<NetworkStatus> CREATOR = new Creator<NetworkStatus>() {
        @Override
        public NetworkStatus createFromParcel(Parcel in) {
            return new NetworkStatus(in);
        }

        @Override
        public NetworkStatus[] newArray(int size) {
            return new NetworkStatus[size];
        }
    };
}

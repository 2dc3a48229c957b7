/*
 * Records a modem dial count with an error enum and a status enum, and parcels them as three ints:
 * the count, then the error ordinal, then the status ordinal. Each enum uses -1 for null. The
 * fields are package-private and start as 0, MODEM_DIAL_ERROR_NONE and MODEM_DIAL_STATUS_INIT.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class ModemDialStatus implements Parcelable {
    /**
     * 拨号状态次数
     */
    int count = 0;
    /**
     * 拨号错误状态
     */
    EnumModemDialError error = EnumModemDialError.MODEM_DIAL_ERROR_NONE;

    /**
     * 当前Modem拨号状态
     */
    EnumModemDialStatus status = EnumModemDialStatus.MODEM_DIAL_STATUS_INIT;

    public ModemDialStatus() {
    }

    protected ModemDialStatus(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads count, then error, then status to match writeToParcel. A -1 restores null rather than
     * the defaults, and an ordinal outside an enum's range makes values() throw.
     */
    public void readFromParcel(Parcel source) {
        count = source.readInt();
        int err = source.readInt();
        if (err == -1) {
            error = null;
        } else {
            error = EnumModemDialError.values()[err];
        }
        int sta = source.readInt();
        if (sta == -1) {
            status = null;
        } else {
            status = EnumModemDialStatus.values()[sta];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Error is written before status here, the reverse of NetworkStatus, so each class's read
        // must follow its own write order.
        dest.writeInt(count);
        if (error == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(error.ordinal());
        }
        if (status == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(status.ordinal());
        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public EnumModemDialError getError() {
        return error;
    }

    public void setError(EnumModemDialError error) {
        this.error = error;
    }

    public EnumModemDialStatus getStatus() {
        return status;
    }

    public void setStatus(EnumModemDialStatus status) {
        this.status = status;
    }

    public static final Creator<ModemDialStatus> CREATOR = new Creator<ModemDialStatus>() {
        @Override
        public ModemDialStatus createFromParcel(Parcel in) {
            return new ModemDialStatus(in);
        }

        @Override
        public ModemDialStatus[] newArray(int size) {
            return new ModemDialStatus[size];
        }
    };

}

/*
 * Wraps one EnumWorkWay value so it can be passed as a Parcelable. Its Parcel form is a single
 * int: the constant's ordinal, or -1 for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkWay implements Parcelable {

    public static final Creator<WorkWay> CREATOR = new Creator<WorkWay>() {
        @Override
        public WorkWay createFromParcel(Parcel in) {
            return new WorkWay(in);
        }

        @Override
        public WorkWay[] newArray(int size) {
            return new WorkWay[size];
        }
    };

    /**
     * AUTO_BASE is only a field initializer: both constructors overwrite it, and the Parcel path
     * can set it to null.
     */
    public EnumWorkWay enumWorkWay = EnumWorkWay.AUTO_BASE;

    /**
     * Private, so a Parcel can be turned into a WorkWay only through CREATOR.
     */
    private WorkWay(Parcel in) {
        readFromParcel(in);
    }

    public WorkWay(EnumWorkWay emWorkWay) {
        this.enumWorkWay = emWorkWay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // -1 maps back to null. Any other value is an index into the current constant order, so
        // reordering EnumWorkWay changes what a stored value means.
        int emWay = in.readInt();
        if (emWay == -1) {
            enumWorkWay = null;
        } else {
            enumWorkWay = EnumWorkWay.values()[emWay];
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (enumWorkWay == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(enumWorkWay.ordinal());
        }
    }
}

/*
 * Bundles an array of NMEA output settings with an int methods value and a save flag for
 * parceling. writeToParcel emits the NmeaData array as a typed array, then the int, then the flag
 * as one byte. readFromParcel rebuilds them in that order using NmeaData.CREATOR.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class NmeaSetParam implements Parcelable {

    /**
     * NMEA输出设置列表
     */
    private NmeaData[] data;

    private int methods;

    /**
     * 是否保存设置
     */
    private boolean save = true;


    /**
     * Leaves data null, methods 0 and save true.
     */
    public NmeaSetParam() {
    }

    protected NmeaSetParam(Parcel in) {
        readFromParcel(in);
    }

    public NmeaSetParam(NmeaData[] data, int methods, boolean save) {
        this.data = data;
        this.methods = methods;
        this.save = save;
    }

    public void readFromParcel(Parcel source) {
        // A null array written by writeTypedArray reads back here as null, not as an empty array.
        data = source.createTypedArray(NmeaData.CREATOR);
        methods = source.readInt();
        // Any non-zero byte reads as true, matching the 1 or 0 written by writeToParcel.
        save = source.readByte() != 0;
    }


    public NmeaData[] getData() {
        return data;
    }

    public void setData(NmeaData[] data) {
        this.data = data;
    }

    public int getMethods() {
        return methods;
    }

    public void setMethods(int methods) {
        this.methods = methods;
    }

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(data, flags);
        dest.writeInt(methods);
        dest.writeByte((byte) (save ? 1 : 0));
    }

    public static final Creator<NmeaSetParam> CREATOR = new Creator<NmeaSetParam>() {
        @Override
        public NmeaSetParam createFromParcel(Parcel in) {
            return new NmeaSetParam(in);
        }

        @Override
        public NmeaSetParam[] newArray(int size) {
            return new NmeaSetParam[size];
        }
    };

}

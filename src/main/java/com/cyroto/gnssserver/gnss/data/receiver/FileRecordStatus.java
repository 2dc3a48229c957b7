/*
 * Wraps one file recording status enum so it can be passed between processes as a Parcelable. The
 * value travels as a single int, either its ordinal or -1 for null, and readFromParcel decodes it
 * back into the field.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文件记录状态
 */
public class FileRecordStatus implements Parcelable {
    public FileRecordStatus() {
    }


    /**
     * Defaults to the off status; a received instance may hold null when the sender's field was
     * null.
     */
    public EnumFileRecordStatus enumFileRecordStatus = EnumFileRecordStatus.FILE_RECORD_STATUS_OFF; // 状态

    protected FileRecordStatus(Parcel in) {
        readFromParcel(in);
    }

    public FileRecordStatus(EnumFileRecordStatus enumFileRecordStatus) {
        this.enumFileRecordStatus = enumFileRecordStatus;
    }

    /**
     * An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException, and the mapping
     * holds only while both sides share the same constant order.
     */
    public void readFromParcel(Parcel in) {
        int enumFileRecordStatusOrdinal = in.readInt();
        if (enumFileRecordStatusOrdinal == -1) {
            enumFileRecordStatus = null;
        } else {
            enumFileRecordStatus = EnumFileRecordStatus.values()[enumFileRecordStatusOrdinal];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (enumFileRecordStatus == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(enumFileRecordStatus.ordinal());
        }
    }

    public static final Creator<FileRecordStatus> CREATOR = new Creator<FileRecordStatus>() {
        @Override
        public FileRecordStatus createFromParcel(Parcel in) {
            return new FileRecordStatus(in);
        }

        @Override
        public FileRecordStatus[] newArray(int size) {
            return new FileRecordStatus[size];
        }
    };


}

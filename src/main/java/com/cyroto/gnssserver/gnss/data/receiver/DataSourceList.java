/*
 * Parcelable wrapper for a list of mount point names, sent as a single string list.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 接收机返回的源节点列表
 */
public class DataSourceList implements Parcelable {
    /**
     * Null until it is read from a parcel; the default constructor leaves it unset and no setter
     * is declared.
     */
    private ArrayList<String> mSourceList;

    public DataSourceList() {
    }

    protected DataSourceList(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<DataSourceList> CREATOR = new Creator<DataSourceList>() {
        @Override
        public DataSourceList createFromParcel(Parcel in) {
            return new DataSourceList(in);
        }

        @Override
        public DataSourceList[] newArray(int size) {
            return new DataSourceList[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes.
     */
    public void readFromParcel(Parcel in) {
        // createStringArrayList builds a new list, or returns null when a null list was written.
        mSourceList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(mSourceList);
    }
}

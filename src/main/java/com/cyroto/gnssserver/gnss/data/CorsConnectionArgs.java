/*
 * Carries the settings for a CORS connection across Android Parcels: address and port, mount name,
 * diff type, credentials, station id and a nested QxDiffInfo. Callers build one with the default
 * constructor and chained setters. The receiving side rebuilds it through CREATOR, which calls the
 * Parcel constructor and so readFromParcel. writeToParcel and readFromParcel must visit the ten
 * fields in the same order, because a Parcel stores values by position, not by name.
 */
package com.cyroto.gnssserver.gnss.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;

public class CorsConnectionArgs implements Parcelable {
    private int action = 0;
    private int type = 0;
    private String ip = "";
    /**
     * -1 lies outside the range of valid port numbers, so a fresh object carries no usable port
     * until setPort is called.
     */
    private int port = -1;
    private String mountName = "";
    private String diffType = "";
    private String userName = "";
    private String password = "";
    private String stationId = "";


    /**
     * Starts as an empty QxDiffInfo, so getQxDiffInfo on a new object is non-null; after
     * readFromParcel it holds whatever was written, which is null if null was written.
     */
    private QxDiffInfo mQxDiffInfo = new QxDiffInfo();


    public CorsConnectionArgs() {
    }

    protected CorsConnectionArgs(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Lets Parcel and Intent code rebuild instances; newArray only allocates the typed array, with
     * every slot null.
     */
    public static final Creator<CorsConnectionArgs> CREATOR = new Creator<CorsConnectionArgs>() {
        @Override
        public CorsConnectionArgs createFromParcel(Parcel in) {
            return new CorsConnectionArgs(in);
        }

        @Override
        public CorsConnectionArgs[] newArray(int size) {
            return new CorsConnectionArgs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The call order here is the wire layout: ints and strings interleaved, then the nested
     * Parcelable with the same flags. A new field must go in at the same position in
     * readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeInt(type);
        dest.writeString(ip);
        dest.writeInt(port);
        dest.writeString(mountName);
        dest.writeString(diffType);
        dest.writeString(userName);
        dest.writeString(password);
        dest.writeString(stationId);

        dest.writeParcelable(mQxDiffInfo, flags);
    }

    /**
     * Overwrites every field starting at the Parcel's current position, so the Parcel must be
     * positioned at output from a matching writeToParcel or every value after the first mismatch
     * shifts.
     */
    public void readFromParcel(Parcel source) {
        action = source.readInt();
        type = source.readInt();
        ip = source.readString();
        port = source.readInt();
        mountName = source.readString();
        diffType = source.readString();
        userName = source.readString();
        password = source.readString();
        stationId = source.readString();

        // The QxDiffInfo class loader is passed so the nested object's class can be resolved when
        // unparcelling in another process.
        mQxDiffInfo = source.readParcelable(QxDiffInfo.class.getClassLoader());
    }

    public int getAction() {
        return action;
    }

    /**
     * Setters return this so calls chain, e.g. new
     * CorsConnectionArgs().setIp(ip).setPort(port).setMountName(name).
     */
    public CorsConnectionArgs setAction(int action) {
        this.action = action;
        return this;
    }


    public String getUserName() {
        return userName;
    }

    public CorsConnectionArgs setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public int getType() {
        return type;
    }

    public CorsConnectionArgs setType(int type) {
        this.type = type;
        return this;
    }

    public String getIp() {
        return ip;
    }

    public CorsConnectionArgs setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public int getPort() {
        return port;
    }

    public CorsConnectionArgs setPort(int port) {
        this.port = port;
        return this;
    }

    public String getMountName() {
        return mountName;
    }

    public CorsConnectionArgs setMountName(String mountName) {
        this.mountName = mountName;
        return this;
    }

    public String getDiffType() {
        return diffType;
    }

    public CorsConnectionArgs setDiffType(String diffType) {
        this.diffType = diffType;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public CorsConnectionArgs setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getStationId() {
        return stationId;
    }

    public CorsConnectionArgs setStationId(String stationId) {
        this.stationId = stationId;
        return this;
    }


    public QxDiffInfo getQxDiffInfo() {
        return mQxDiffInfo;
    }

    public CorsConnectionArgs setQxDiffInfo(QxDiffInfo qxDiffInfo) {
        this.mQxDiffInfo = qxDiffInfo;
        return this;
    }
}

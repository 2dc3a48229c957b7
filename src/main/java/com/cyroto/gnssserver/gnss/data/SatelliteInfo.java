/*
 * Describes one tracked satellite: L1, L2 and L5 values, PRN, elevation, azimuth, lock flag and
 * type. It has public fields, a bulk set method and Android Parcel support. Instances live in
 * GnssInfo's satellite list and are parcelled element by element through CREATOR.
 */
package com.cyroto.gnssserver.gnss.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SatelliteInfo implements Parcelable {
    public float L1;
    public float L2;
    public float L5;
    /**
     * Byte fields hold -128 to 127; a caller casting a larger int, e.g. (byte) 200, stores -56.
     */
    public byte prn;
    public byte elevation; // 卫星高度角
    public int azimuth; // 卫星与正北的夹角
    public int locked; // 是否被锁定
    public int satType; // 卫星类型

    /**
     * Marks L1, L2 and azimuth with -1 while L5 and the rest start at 0, so a default record is
     * unlocked.
     */
    public SatelliteInfo(){
        L1 = -1;
        L2 = -1;
        L5 = 0;
        prn = 0;
        elevation = 0;
        azimuth = -1;
        locked = 0; // 0 is not locked; 1 is locked
        satType = 0;
    }
    /**
     * Delegates to set, so both public constructors assign the eight fields the same way.
     */
    public SatelliteInfo(float l1, float l2, float l5, byte prn, byte elevation, int azimuth, int locked, int satType) {
        this.set(l1, l2, l5, prn, elevation, azimuth, locked, satType);
    }

    public static final Parcelable.Creator<SatelliteInfo> CREATOR = new Parcelable.Creator<SatelliteInfo>() {
        @Override
        public SatelliteInfo createFromParcel(Parcel source) {
            return new SatelliteInfo(source);
        }

        @Override
        public SatelliteInfo[] newArray(int size) {
            return new SatelliteInfo[size];
        }
    };

    private SatelliteInfo(Parcel in){
        this.readFromParcel(in);
    }

    public void set(float l1, float l2, float l5, byte prn, byte elevation, int azimuth, int locked, int satType){
        this.L1 = l1;
        this.L2 = l2;
        this.L5 = l5;
        this.prn = prn;
        this.elevation = elevation;
        this.azimuth = azimuth;
        this.locked = locked; // 0 is not locked; 1 is locked
        this.satType = satType;
    }

    public void readFromParcel(Parcel source) {
        this.L1 = source.readFloat();
        this.L2 = source.readFloat();
        this.L5 = source.readFloat();
        this.prn = source.readByte();
        this.elevation = source.readByte();
        this.azimuth = source.readInt();
        this.locked = source.readInt();
        this.satType = source.readInt();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes three floats, two bytes and three ints. readFromParcel reads the same sequence, so
     * field types and order must change on both sides together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(L1);
        dest.writeFloat(L2);
        dest.writeFloat(L5);
        dest.writeByte(prn);
        dest.writeByte(elevation);
        dest.writeInt(azimuth);
        dest.writeInt(locked);
        dest.writeInt(satType);
    }
}

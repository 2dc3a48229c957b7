/*
 * Holds one GNSS solution as public fields: latitude, longitude and altitude, east/north/height,
 * DOP and RMS values, course, speed, position type, satellite counts, a time string, per-satellite
 * records and diffAge. It serializes itself through Android Parcels. The satellite list is written
 * as a typed list, so each element uses SatelliteInfo's own parcel layout.
 */
package com.cyroto.gnssserver.gnss.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GnssInfo implements Parcelable {
    public double latitude;
    public double longitude;
    public double altitude;
    public double east;
    public double north;
    public double height;
    public double hDop;
    public double vDop;
    public double pDop;
    public double hRMS;
    public double vRMS;
    public double course;
    public double speed;
    public int posType;
    public int staUseCount;
    public int staCount;
    public String time;
    /**
     * Initialized here so the list already exists when the Parcel constructor runs readFromParcel,
     * which fills this list rather than creating one.
     */
    public ArrayList<SatelliteInfo> satelliteInfoArrayList = new ArrayList<>();
    public double diffAge;

    public GnssInfo() {}


    public static final Parcelable.Creator<GnssInfo> CREATOR = new Parcelable.Creator<GnssInfo>() {
        @Override
        public GnssInfo createFromParcel(Parcel source) {
            return new GnssInfo(source);
        }

        @Override
        public GnssInfo[] newArray(int size) {
            return new GnssInfo[size];
        }
    };

    /**
     * Private, so outside code rebuilds instances only through CREATOR.
     */
    private GnssInfo(Parcel in){
        readFromParcel(in);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order is the wire layout: thirteen doubles, three ints, the time string, the
     * satellite list, then diffAge last. readFromParcel mirrors it step by step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
        dest.writeDouble(east);
        dest.writeDouble(north);
        dest.writeDouble(height);
        dest.writeDouble(hDop);
        dest.writeDouble(vDop);
        dest.writeDouble(pDop);
        dest.writeDouble(hRMS);
        dest.writeDouble(vRMS);
        dest.writeDouble(course);
        dest.writeDouble(speed);
        dest.writeInt(posType);
        dest.writeInt(staUseCount);
        dest.writeInt(staCount);
        dest.writeString(time);
        dest.writeTypedList(satelliteInfoArrayList);
        dest.writeDouble(diffAge);
    }
    public void readFromParcel(Parcel source) {
        latitude = source.readDouble();
        longitude = source.readDouble();
        altitude = source.readDouble();
        east = source.readDouble();
        north = source.readDouble();
        height = source.readDouble();
        hDop = source.readDouble();
        vDop = source.readDouble();
        pDop = source.readDouble();
        hRMS = source.readDouble();
        vRMS = source.readDouble();
        course = source.readDouble();
        speed = source.readDouble();
        posType = source.readInt();
        staUseCount = source.readInt();
        staCount = source.readInt();
        time = source.readString();
        // Uses SatelliteInfo.CREATOR to rebuild each element and needs a non-null target list,
        // which the field initializer guarantees.
        source.readTypedList(satelliteInfoArrayList, SatelliteInfo.CREATOR);
        diffAge = source.readDouble();
    }

    /**
     * Prints only latitude, longitude and altitude, e.g.
     * "GnssInfo::latitude:30.5,longitude:114.3,altitude:20.0"; all other fields are left out.
     */
    @Override
    public String toString() {
        StringBuilder p = new StringBuilder();
        p.append("latitude:");
        p.append(latitude);
        p.append(",longitude:");
        p.append(longitude);
        p.append(",altitude:");
        p.append(altitude);
        return "GnssInfo::" + p.toString();
    }

}

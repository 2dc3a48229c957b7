/*
 * Pairs a Position with an EnumSolveStatus and sends both through a Parcel: first the Position as
 * a nested Parcelable, then the status as its ordinal, or -1 for null. readFromParcel reads the
 * same two items in the same order, and the Parcel constructor shares it.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class SatellitePosition implements Parcelable {

    /**
     * The initializer gives the no-argument constructor a non-null Position. The two-argument
     * constructor and readFromParcel replace it, possibly with null.
     */
    private Position mPosition = new Position();
    private EnumSolveStatus mEnumSolveStatus;

    public SatellitePosition() {
        mEnumSolveStatus = EnumSolveStatus.SOLVE_STATUS_NONE;
    }

    protected SatellitePosition(Parcel in) {
        readFromParcel(in);
    }

    public SatellitePosition(Position position, EnumSolveStatus enumSolveStatus) {
        mPosition = position;
        mEnumSolveStatus = enumSolveStatus;
    }

    public void readFromParcel(Parcel in) {
        // Uses the Position class loader so that the nested Parcelable's CREATOR can be found.
        mPosition = in.readParcelable(Position.class.getClassLoader());
        int status = in.readInt();
        if(status==-1){
            mEnumSolveStatus = null;
        }else {
            // For example, a stored 0 yields the first declared constant.
            mEnumSolveStatus = EnumSolveStatus.values()[status];
        }
    }

    public Position getPosition() {
        return mPosition;
    }

    public void setPosition(Position Position) {
        mPosition = Position;
    }

    public EnumSolveStatus getEnumSolveStatus() {
        return mEnumSolveStatus;
    }

    public void setEnumSolveStatus(EnumSolveStatus enumSolveStatus) {
        mEnumSolveStatus = enumSolveStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mPosition, flags);
        if(mEnumSolveStatus==null){
            dest.writeInt(-1);
        }else{
            dest.writeInt(mEnumSolveStatus.ordinal());
        }
    }

    public static final Creator<SatellitePosition> CREATOR = new Creator<SatellitePosition>() {
        @Override
        public SatellitePosition createFromParcel(Parcel in) {
            return new SatellitePosition(in);
        }

        @Override
        public SatellitePosition[] newArray(int size) {
            return new SatellitePosition[size];
        }
    };
}

/*
 * Describes a geoid height model grid: its south-west corner, north-south and east-west extent,
 * grid spacing, sixteen grid-point shift entries, interpolation methods, grid quality and a
 * modified MJD value, with a getter and setter for each. writeToParcel emits two flag bytes, seven
 * doubles, the typed shift array, four enum ints and a final double. readFromParcel consumes them
 * in that order, so any added field must sit at the same position in both methods. Enum fields use
 * their ordinal, or -1 for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 似大地水准面模型信息
 */
public class GeoidModelInfo implements Parcelable {
    private boolean mHorShiftIndicator; // 是否包含水平移动
    private boolean mVerShiftIndicator; // 是否包含垂直移动
    private double mLatitude; // 西南角格网点纬度(单位 ° 精确到 0.000000001°)
    private double mLongitude; // 西南角格网点经度(单位 ° 精确到 0.000000001°)
    private double mNsExtension; // 格网的南北方向延伸范围(单位 ° 精确到 0.000000001°)
    private double mEwExtension; // 格网的东西方向延伸范围(单位 ° 精确到 0.000000001°)
    private double mDLat; // 纬度方向的格网间隔(单位 ° 精确到 0.000000001°)
    private double mDLon; // 经度方向的格网间隔(单位 ° 精确到 0.000000001°)
    private double mDHeight; // 似大地水准面高度模型格网间隔（单位 m 精确到 0.001m）
    /**
     * Starts as sixteen null slots that nothing here fills, so entries stay null until set through
     * the constructor or setter or read from a parcel; after that, its length is whatever the
     * caller or sender supplied.
     */
    private ThreeShifts[] mGridPtsShifs = new ThreeShifts[16]; // 水平和垂直偏移量数组，16个格网点(单位m 精确到 0.001m)
    private EnumInterpolationMethod mHorInterpolationIndicator = EnumInterpolationMethod.INTERPOLATION_METHOD_UNKNOWN; // 水平方向插值方法
    private EnumInterpolationMethod mVerInterpolationIndicator = EnumInterpolationMethod.INTERPOLATION_METHOD_UNKNOWN; // 垂直方向插值方法
    private EnumGridQuality mHorGridQualityIndicator = EnumGridQuality.GRID_QUALITY_UNKNOWN ; // 水平格网质量
    private EnumGridQuality mVerGridQualityIndicator = EnumGridQuality.GRID_QUALITY_UNKNOWN; // 垂直格网质量
    private double mModifiedMJDNumber; // 修改的MJD日期

    public GeoidModelInfo() {
    }

    /**
     * Stores every argument as given. The shift array reference is kept, not copied, so later
     * changes the caller makes to that array show up here. Passing null for an enum is allowed and
     * is written as -1.
     */
    public GeoidModelInfo(boolean mHorShiftIndicator, boolean mVerShiftIndicator,
                          double mLatitude, double mLongitude, double mNsExtension,
                          double mEwExtension, double mDLat, double mDLon,
                          double mDHeight, ThreeShifts[] mGridPtsShifs,
                          EnumInterpolationMethod mHorInterpolationIndicator,
                          EnumInterpolationMethod mVerInterpolationIndicator,
                          EnumGridQuality mHorGridQualityIndicator,
                          EnumGridQuality mVerGridQualityIndicator,
                          double mModifiedMJDNumber) {
        this.mHorShiftIndicator = mHorShiftIndicator;
        this.mVerShiftIndicator = mVerShiftIndicator;
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;
        this.mNsExtension = mNsExtension;
        this.mEwExtension = mEwExtension;
        this.mDLat = mDLat;
        this.mDLon = mDLon;
        this.mDHeight = mDHeight;
        this.mGridPtsShifs = mGridPtsShifs;
        this.mHorInterpolationIndicator = mHorInterpolationIndicator;
        this.mVerInterpolationIndicator = mVerInterpolationIndicator;
        this.mHorGridQualityIndicator = mHorGridQualityIndicator;
        this.mVerGridQualityIndicator = mVerGridQualityIndicator;
        this.mModifiedMJDNumber = mModifiedMJDNumber;
    }

    /**
     * Used by CREATOR; readFromParcel replaces every field initializer's default with whatever the
     * parcel holds.
     */
    protected GeoidModelInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads in writeToParcel's order: flags, position and grid doubles, shift array, horizontal
     * then vertical interpolation, horizontal then vertical quality, then the MJD value. A boolean
     * byte other than zero means true.
     */
    public void readFromParcel(Parcel in) {
        mHorShiftIndicator = in.readByte() != 0;
        mVerShiftIndicator = in.readByte() != 0;
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
        mNsExtension = in.readDouble();
        mEwExtension = in.readDouble();
        mDLat = in.readDouble();
        mDLon = in.readDouble();
        mDHeight = in.readDouble();
       // createTypedArray returns null if the sender wrote a null array, and otherwise rebuilds
       // each element through ThreeShifts.CREATOR, restoring null slots as null.
       mGridPtsShifs = in.createTypedArray(ThreeShifts.CREATOR);
        // The same local is reused for the horizontal and then the vertical value, so the two
        // reads must stay in this order to match the writer.
        int INTERPOLATION_METHOD_Ordinal = in.readInt();
        if (INTERPOLATION_METHOD_Ordinal == -1) {
            mHorInterpolationIndicator = null;
        } else {
            mHorInterpolationIndicator = EnumInterpolationMethod.values()[INTERPOLATION_METHOD_Ordinal];
        }
        INTERPOLATION_METHOD_Ordinal = in.readInt();
        if (INTERPOLATION_METHOD_Ordinal == -1) {
            mVerInterpolationIndicator = null;
        } else {
            mVerInterpolationIndicator = EnumInterpolationMethod.values()[INTERPOLATION_METHOD_Ordinal];
        }
        // Uses the same -1-or-ordinal scheme as above; an ordinal beyond the enum's range throws
        // ArrayIndexOutOfBoundsException.
        int GRID_QUALITY_Ordinal = in.readInt();
        if (GRID_QUALITY_Ordinal == -1) {
            mHorGridQualityIndicator = null;
        } else {
            mHorGridQualityIndicator = EnumGridQuality.values()[GRID_QUALITY_Ordinal];
        }
        GRID_QUALITY_Ordinal = in.readInt();
        if (GRID_QUALITY_Ordinal == -1) {
            mVerGridQualityIndicator = null;
        } else {
            mVerGridQualityIndicator = EnumGridQuality.values()[GRID_QUALITY_Ordinal];
        }
        mModifiedMJDNumber = in.readDouble();
    }

    public boolean isHorShiftIndicator() {
        return mHorShiftIndicator;
    }

    public void setHorShiftIndicator(boolean mHorShiftIndicator) {
        this.mHorShiftIndicator = mHorShiftIndicator;
    }

    public boolean isVerShiftIndicator() {
        return mVerShiftIndicator;
    }

    public void setVerShiftIndicator(boolean mVerShiftIndicator) {
        this.mVerShiftIndicator = mVerShiftIndicator;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public double getNsExtension() {
        return mNsExtension;
    }

    public void setNsExtension(double mNsExtension) {
        this.mNsExtension = mNsExtension;
    }

    public double getEwExtension() {
        return mEwExtension;
    }

    public void setEwExtension(double mEwExtension) {
        this.mEwExtension = mEwExtension;
    }

    public double getDLat() {
        return mDLat;
    }

    public void setDLat(double mDLat) {
        this.mDLat = mDLat;
    }

    public double getDLon() {
        return mDLon;
    }

    public void setDLon(double mDLon) {
        this.mDLon = mDLon;
    }

    public double getDHeight() {
        return mDHeight;
    }

    public void setDHeight(double mDHeight) {
        this.mDHeight = mDHeight;
    }

    /**
     * Returns the internal array itself, so writes into it change this object and what it later
     * parcels.
     */
    public ThreeShifts[] getGridPtsShifs() {
        return mGridPtsShifs;
    }

    /**
     * Accepts null; writeTypedArray then writes a null marker, and the reader gets a null array
     * back.
     */
    public void setGridPtsShifs(ThreeShifts[] mGridPtsShifs) {
        this.mGridPtsShifs = mGridPtsShifs;
    }

    public EnumInterpolationMethod getHorInterpolationIndicator() {
        return mHorInterpolationIndicator;
    }

    /**
     * Null is accepted and travels as -1, so readers of a received object must allow for a null
     * indicator.
     */
    public void setHorInterpolationIndicator(EnumInterpolationMethod mHorInterpolationIndicator) {
        this.mHorInterpolationIndicator = mHorInterpolationIndicator;
    }

    public EnumInterpolationMethod getVerInterpolationIndicator() {
        return mVerInterpolationIndicator;
    }

    public void setVerInterpolationIndicator(EnumInterpolationMethod mVerInterpolationIndicator) {
        this.mVerInterpolationIndicator = mVerInterpolationIndicator;
    }

    public EnumGridQuality getHorGridQualityIndicator() {
        return mHorGridQualityIndicator;
    }

    public void setHorGridQualityIndicator(EnumGridQuality mHorGridQualityIndicator) {
        this.mHorGridQualityIndicator = mHorGridQualityIndicator;
    }

    public EnumGridQuality getVerGridQualityIndicator() {
        return mVerGridQualityIndicator;
    }

    public void setVerGridQualityIndicator(EnumGridQuality mVerGridQualityIndicator) {
        this.mVerGridQualityIndicator = mVerGridQualityIndicator;
    }

    public double getModifiedMJDNumber() {
        return mModifiedMJDNumber;
    }

    public void setModifiedMJDNumber(double mModifiedMJDNumber) {
        this.mModifiedMJDNumber = mModifiedMJDNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mHorShiftIndicator ? 1 : 0));
        dest.writeByte((byte) (mVerShiftIndicator ? 1 : 0));
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
        dest.writeDouble(mNsExtension);
        dest.writeDouble(mEwExtension);
        dest.writeDouble(mDLat);
        dest.writeDouble(mDLon);
        dest.writeDouble(mDHeight);
        dest.writeTypedArray(mGridPtsShifs,flags);
        // For example, a horizontal indicator equal to the enum's first constant is written as 0
        // and a null one as -1; readFromParcel maps 0 back through values()[0].
        if (mHorInterpolationIndicator == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mHorInterpolationIndicator.ordinal());
        }
        if (mVerInterpolationIndicator == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mVerInterpolationIndicator.ordinal());
        }
        if(mHorGridQualityIndicator ==null){
            dest.writeInt(-1);
        }else{
            dest.writeInt(mHorGridQualityIndicator.ordinal());
        }
        if(mVerGridQualityIndicator ==null){
            dest.writeInt(-1);
        }else{
            dest.writeInt(mVerGridQualityIndicator.ordinal());
        }
        dest.writeDouble(mModifiedMJDNumber);
    }

    /**
     * Android finds this field by name when unparceling, so it must stay public, static, final and
     * named CREATOR.
     */
    public static final Creator<GeoidModelInfo> CREATOR = new Creator<GeoidModelInfo>() {
        @Override
        public GeoidModelInfo createFromParcel(Parcel in) {
            return new GeoidModelInfo(in);
        }

        @Override
        public GeoidModelInfo[] newArray(int size) {
            return new GeoidModelInfo[size];
        }
    };
}

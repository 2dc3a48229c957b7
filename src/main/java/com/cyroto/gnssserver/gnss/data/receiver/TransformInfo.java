/*
 * Holds one set of coordinate transformation parameters as a mutable bean that Android can pass
 * between components through a Parcel. The parameters cover a validity area, translations,
 * rotations, a scale difference, the source and target ellipsoid axes, quality codes and initial
 * adjustment values. writeToParcel and readFromParcel must handle the fields in the same order,
 * because a Parcel stores only the values and no field names. Each enum field is written as its
 * ordinal, and a null enum is written as -1.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class TransformInfo implements Parcelable {
    /**
     * Android's Parcelable contract requires a public static CREATOR; createFromParcel hands the
     * Parcel to the protected constructor, so unmarshalling always goes through readFromParcel and
     * its field order.
     */
    public static final Creator<TransformInfo> CREATOR = new Creator<TransformInfo>() {
        @Override
        public TransformInfo createFromParcel(Parcel in) {
            return new TransformInfo(in);
        }

        @Override
        public TransformInfo[] newArray(int size) {
            // The framework fills this array itself; every slot starts as null.
            return new TransformInfo[size];
        }
    };

    /**
     * The system id has no unit or range check and travels as the first int in the Parcel.
     */
    private int mSysId;
    //计算指示符
    private EnumComputationIndicator mComputationIndicator;
    //高程指示符
    private EnumHeightIndicator mHeightIndicator;
    //IDs（No.）。表示椭球名的五位数编号
    private int mIds;
    //纬度（φ），bit为rad
    private double mLatitude;
    //经度（λ），bit为rad
    private double mLongitude;
    //南北范围扩展，bit为rad
    private double mNsExtension;
    //东西范围扩展，bit为rad
    private double mEwExtension;
    //坐标系统A1方向上地心平移(∆x) bit为m
    private double mDx;
    //坐标系统B2方向上地心平移(∆y) bit为m
    private double mDy;
    //坐标系统B3方向上地心平移(∆z) bit为m
    private double mDz;
    //坐标轴A1方向旋转(ε1) ，地心分量(rx) bit为rad
    private double mR1;
    //坐标轴B2方向旋转(ε2) ，地心分量(ry) bit为rad
    private double mR2;
    //坐标轴B3方向旋转(ε3) ，地心分量(rz) bit为rad
    private double mR3;
    //比例因子差(DS)-地心分量，bit为 nd × 10-6
    private double mDS;
    //椭球基准长半轴 bit为 m
    private double mAs;
    //椭球基准短半轴 bit为 m
    private double mBs;
    //椭球目标长半轴 bit为 m
    private double mAt;
    //椭球目标短半轴 bit为 m
    private double mBt;
    //水平尺寸误差，Helmert法的综合粗差
    private EnumHelmertMolodemskiQuality mHorQuality;
    //高程尺寸误差，Helmert法的综合粗差
    private EnumHelmertMolodemskiQuality mVerQuality;
    //X方向的平差参数初值 bit为m
    private double mXp;
    //Y方向的平差参数初值 bit为m
    private double mYp;
    //Z方向的平差参数初值 bit为m
    private double mZp;

    /**
     * Leaves every number at 0 and all four enum fields null; if parcelled as is, each null enum
     * is written as -1.
     */
    public TransformInfo() {

    }

    /**
     * Copies each argument into its field with no validation or unit conversion. The arguments
     * come in field declaration order, which is also the Parcel order, so adding a field means
     * updating this list, readFromParcel and writeToParcel together.
     */
    public TransformInfo(int sysId,
                         EnumComputationIndicator computationIndicator,
                         EnumHeightIndicator heightIndicator,
                         int ids,
                         double latitude,
                         double longitude,
                         double nsExtension,
                         double ewExtension,
                         double dx,
                         double dy,
                         double dz,
                         double r1,
                         double r2,
                         double r3,
                         double DS,
                         double as,
                         double bs,
                         double at,
                         double Bt,
                         EnumHelmertMolodemskiQuality horQuality,
                         EnumHelmertMolodemskiQuality verQuality,
                         double xp, double yp, double zp) {
        mSysId = sysId;
        mComputationIndicator = computationIndicator;
        mHeightIndicator = heightIndicator;
        mIds = ids;
        mLatitude = latitude;
        mLongitude = longitude;

        mNsExtension = nsExtension;
        mEwExtension = ewExtension;

        mDx = dx;
        mDy = dy;
        mDz = dz;

        mR1 = r1;
        mR2 = r2;
        mR3 = r3;

        this.mDS = DS;

        mAs = as;
        mBs = bs;

        mAt = at;
        mBt = Bt;

        mHorQuality = horQuality;
        mVerQuality = verQuality;

        mXp = xp;
        mYp = yp;
        mZp = zp;
    }

    /**
     * Used only by CREATOR; leaves all decoding to readFromParcel.
     */
    protected TransformInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads one int id, two enum codes, one int, fifteen doubles (latitude through Bt), two enum
     * codes and three doubles. This is exactly the sequence writeToParcel writes, and any change
     * to one side shifts every later value on the other.
     */
    public void readFromParcel(Parcel in) {
        mSysId = in.readInt();

        // A code of -1 restores null. Any other code indexes values(), so a code outside the
        // enum's range throws ArrayIndexOutOfBoundsException. Reordering the constants also makes
        // an old code resolve to a different constant; for example, code 2 always means
        // values()[2] at read time.
        int enumIndicator = in.readInt();
        if (enumIndicator == -1) {
            mComputationIndicator = null;
        } else {
            mComputationIndicator = EnumComputationIndicator.values()[enumIndicator];
        }

        int enumHeightIndicator = in.readInt();
        if (enumHeightIndicator == -1) {
            mHeightIndicator = null;
        } else {
            mHeightIndicator = EnumHeightIndicator.values()[enumHeightIndicator];
        }

        // The five-digit ellipsoid number is carried as a plain int, so leading zeros are not
        // kept.
        mIds = in.readInt();
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();

        mNsExtension = in.readDouble();
        mEwExtension = in.readDouble();

        mDx = in.readDouble();
        mDy = in.readDouble();
        mDz = in.readDouble();

        mR1 = in.readDouble();
        mR2 = in.readDouble();
        mR3 = in.readDouble();

        // The scale difference sits between the rotations and the ellipsoid axes here, matching
        // its place in writeToParcel.
        mDS = in.readDouble();

        mAs = in.readDouble();
        mBs = in.readDouble();

        mAt = in.readDouble();
        mBt = in.readDouble();

        // The two quality codes use the same -1-for-null ordinal scheme as the indicators above.
        int horEnum = in.readInt();
        if (horEnum == -1) {
            mHorQuality = null;
        } else {
            mHorQuality = EnumHelmertMolodemskiQuality.values()[horEnum];
        }

        int verEnum = in.readInt();
        if (verEnum == -1) {
            mVerQuality = null;
        } else {
            mVerQuality = EnumHelmertMolodemskiQuality.values()[verEnum];
        }

        // These are the last three values of the record; after them the Parcel position is at
        // whatever the caller wrote next.
        mXp = in.readDouble();
        mYp = in.readDouble();
        mZp = in.readDouble();
    }

    public int getSysId() {
        return mSysId;
    }

    public void setSysId(int sysId) {
        mSysId = sysId;
    }

    public EnumComputationIndicator getComputationIndicator() {
        return mComputationIndicator;
    }

    public void setComputationIndicator(EnumComputationIndicator computationIndicator) {
        mComputationIndicator = computationIndicator;
    }

    public EnumHeightIndicator getHeightIndicator() {
        return mHeightIndicator;
    }

    public void setHeightIndicator(EnumHeightIndicator heightIndicator) {
        mHeightIndicator = heightIndicator;
    }

    public int getIds() {
        return mIds;
    }

    public void setIds(int ids) {
        mIds = ids;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public double getNsExtension() {
        return mNsExtension;
    }

    public void setNsExtension(double nsExtension) {
        mNsExtension = nsExtension;
    }

    public double getEwExtension() {
        return mEwExtension;
    }

    public void setEwExtension(double ewExtension) {
        mEwExtension = ewExtension;
    }

    public double getDx() {
        return mDx;
    }

    public void setDx(double dx) {
        mDx = dx;
    }

    public double getDy() {
        return mDy;
    }

    public void setDy(double dy) {
        mDy = dy;
    }

    public double getDz() {
        return mDz;
    }

    public void setDz(double dz) {
        mDz = dz;
    }

    public double getR1() {
        return mR1;
    }

    public void setR1(double r1) {
        mR1 = r1;
    }

    public double getR2() {
        return mR2;
    }

    public void setR2(double r2) {
        mR2 = r2;
    }

    public double getR3() {
        return mR3;
    }

    public void setR3(double r3) {
        mR3 = r3;
    }

    public double getDS() {
        return mDS;
    }

    public void setDS(double DS) {
        this.mDS = DS;
    }

    public double getAs() {
        return mAs;
    }

    public void setAs(double as) {
        mAs = as;
    }

    public double getBs() {
        return mBs;
    }

    public void setBs(double bs) {
        mBs = bs;
    }

    public double getAt() {
        return mAt;
    }

    public void setAt(double at) {
        mAt = at;
    }

    public double getBt() {
        return mBt;
    }

    public void setBt(double bt) {
        mBt = bt;
    }


    public EnumHelmertMolodemskiQuality getHorQuality() {
        return mHorQuality;
    }

    public void setHorQuality(EnumHelmertMolodemskiQuality horQuality) {
        mHorQuality = horQuality;
    }

    public EnumHelmertMolodemskiQuality getVerQuality() {
        return mVerQuality;
    }

    public void setVerQuality(EnumHelmertMolodemskiQuality verQuality) {
        mVerQuality = verQuality;
    }

    public double getXp() {
        return mXp;
    }

    public void setXp(double xp) {
        mXp = xp;
    }

    public double getYp() {
        return mYp;
    }

    public void setYp(double yp) {
        mYp = yp;
    }

    public double getZp() {
        return mZp;
    }

    public void setZp(double zp) {
        mZp = zp;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSysId);

        // Ordinals are never negative, so -1 cannot be mistaken for a real constant when it is
        // read back.
        if (mComputationIndicator == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mComputationIndicator.ordinal());
        }

        if (mHeightIndicator == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mHeightIndicator.ordinal());
        }

        // The ellipsoid number goes right after the two indicator codes and before the fifteen
        // doubles.
        dest.writeInt(mIds);
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
        dest.writeDouble(mNsExtension);
        dest.writeDouble(mEwExtension);

        dest.writeDouble(mDx);
        dest.writeDouble(mDy);
        dest.writeDouble(mDz);

        dest.writeDouble(mR1);
        dest.writeDouble(mR2);
        dest.writeDouble(mR3);
        // The scale difference is written after R3 and before As, the same position readFromParcel
        // expects.
        dest.writeDouble(mDS);
        dest.writeDouble(mAs);
        dest.writeDouble(mBs);

        dest.writeDouble(mAt);
        dest.writeDouble(mBt);

        // The quality codes come after Bt, so the doubles before them and the three after them
        // stay in the reader's order.
        if (mHorQuality == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mHorQuality.ordinal());
        }

        if (mVerQuality == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mVerQuality.ordinal());
        }

        dest.writeDouble(mXp);
        dest.writeDouble(mYp);
        dest.writeDouble(mZp);
    }
}

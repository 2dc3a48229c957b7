/*
 * Describes a selectable GNSS device: nameplate, protocol, product name, manufacturer id, phone
 * flag, connection type, OEM type, serial port and baud rate, Wi-Fi port, GST and name flags,
 * receiver flag and BLE settings. Fields are package-private and reached through getters and
 * setters. The int constants give the meanings of the int flag fields. The object crosses
 * processes as a Parcel, where the two enum fields travel as ordinal positions.
 */
package com.cyroto.gnssserver.gnss.data.device;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfo implements Parcelable {
    /**
     * 不是Android本地设备
     */
    public final static int IS_NOT_PHONE = 0;


    /**
     * 通过以太网或wifi连接
     */
    public final static int CONN_WIFI = 2;
    /**
     * 通过蓝牙连接
     */
    public final static int CONN_BT = 1;
    /**
     * 同时使用蓝牙、以太网或wifi连接
     */
    public final static int CONN_BOTH = 3;


    /**
     * 支持从串口连接
     */
    public final static int IS_SUPPORT_PORT = 1;
    /**
     * 不支持从串口连接
     */
    public final static int UN_SUPPORT_PORT = 0;

    public final static int USE_NMEA = 1;

    /**
     * 不是接收机
     */
    public final static int IS_NOT_RECEIVER = 1;
    /**
     * 是接收机
     */
    public final static int IS_RECEIVER = 0;


    /**
     * Default for mBleUuid; every DeviceInfo carries it unless the full constructor or setBleUuid
     * replaces it.
     */
    public final static String DEFAUTY_BLEUUID = "0000fff6-0000-1000-8000-00805f9b34fb";

    /**
     * 是低功耗蓝牙(BLE)
     */
    public final static int IS_BLE = 1;


    // 铭牌
    String mNameplate;
    /**
     * Non-null by default, which writeToParcel relies on when it calls ordinal().
     */
    EnumDeviceProtocol mDevProtocol = EnumDeviceProtocol.UNKNOWN;
    // 生产名称 会显示在列表上
    String mProductionName;
    // 制造商ID
    String mManufacturerId;
    // 是Android手机 1 不是 0
    int mIsPhone = 1;
    // 1:bluetooth 2:wifi 3:both
    int mConnType = CONN_BT;
    // 制造商类型
    EnumOemType mEnumOemType = EnumOemType.OEM_TYPE_AUTO;
    // 是否支持从串口连接 0-不支持 1-支持
    int mSupportPort = UN_SUPPORT_PORT;
    // 串口端口：默认为/dev/ttyS1
    String mPort = "/dev/ttyS1";
    // 波特率值：默认为9600
    int mBaudrate = 9600;
    // wifi端口：默认为10000
    int mWifiPort = 10000;
    /**
     * Has no declared default, so it is 0 until the full constructor, setGstEnable or
     * readFromParcel sets it.
     */
    int mGstEnable;
    // 名称是否使用
    int mUseName = USE_NMEA;
    // 是否是接收机 0-是 1-不是
    int mIsReceiver = IS_RECEIVER;

    /**
     * 是 BLE（低功耗蓝牙）
     */
    int mIsBle = 0;
    /**
     * 低功耗蓝牙的UUID
     */
    String mBleUuid = DEFAUTY_BLEUUID;


    /**
     * Leaves every field at its declared default; mNameplate, mProductionName and mManufacturerId
     * stay null.
     */
    public DeviceInfo() {
    }

    protected DeviceInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Sets only the product name, the text toString returns; all other fields keep their defaults.
     */
    public DeviceInfo(String productionName) {
        this.mProductionName = productionName;
    }

    /**
     * Assigns all sixteen fields. The protocol and OEM type must be non-null if the object will be
     * parcelled, because writeToParcel calls ordinal() on both.
     */
    public DeviceInfo(String mNameplate, EnumDeviceProtocol mProtocol
            , String mProductionName, String mManufacturerId, int mIsPhone, int mConnType
            , EnumOemType mEnumOemType, int mSupportPort, String mPort, int mBaudrate
            , int wifiPort, int mGstenable, int mUseName, int isReceiver, int isBle
            , String bleUuid) {
        this.mNameplate = mNameplate;
        this.mDevProtocol = mProtocol;
        this.mProductionName = mProductionName;
        this.mManufacturerId = mManufacturerId;
        this.mIsPhone = mIsPhone;
        this.mConnType = mConnType;
        this.mEnumOemType = mEnumOemType;
        this.mSupportPort = mSupportPort;
        this.mPort = mPort;
        this.mBaudrate = mBaudrate;
        this.mWifiPort = wifiPort;
        this.mGstEnable = mGstenable;
        this.mUseName = mUseName;
        this.mIsReceiver = isReceiver;
        this.mIsBle = isBle;
        this.mBleUuid = bleUuid;

    }


    /**
     * Reads sixteen values in writeToParcel's order. Each enum is rebuilt by indexing values()
     * with the stored ordinal, so an index outside the enum's range throws
     * ArrayIndexOutOfBoundsException, and reordering enum constants changes what earlier data
     * decodes to.
     */
    public void readFromParcel(Parcel in) {
        mNameplate = in.readString();
        if (null == mDevProtocol) {
            mDevProtocol = EnumDeviceProtocol.UNKNOWN;
        }
        // Decodes by ordinal, not by getValue(); the two match because both enums number their
        // constants 0, 1, 2 and so on in declaration order.
        mDevProtocol = EnumDeviceProtocol.values()[in.readInt()];
        mProductionName = in.readString();
        mManufacturerId = in.readString();
        mIsPhone = in.readInt();
        mConnType = in.readInt();
        if (null == mEnumOemType) {
            mEnumOemType = EnumOemType.OEM_TYPE_AUTO;
        }
        mEnumOemType = EnumOemType.values()[in.readInt()];
        mSupportPort = in.readInt();
        mPort = in.readString();
        mBaudrate = in.readInt();
        mWifiPort = in.readInt();
        mGstEnable = in.readInt();
        mUseName = in.readInt();
        mIsReceiver = in.readInt();
        mIsBle = in.readInt();
        mBleUuid = in.readString();
    }

    public String getNameplate() {
        return mNameplate;
    }

    public void setNameplate(String mNameplate) {
        this.mNameplate = mNameplate;
    }

    public String getProductionName() {
        return mProductionName;
    }

    public void setProductionName(String mProductionName) {
        this.mProductionName = mProductionName;
    }

    public String getManufacturerId() {
        return mManufacturerId;
    }

    public void setManufacturerId(String mManufacturerId) {
        this.mManufacturerId = mManufacturerId;
    }

    public int getIsPhone() {
        return mIsPhone;
    }

    public void setIsPhone(int mIsPhone) {
        this.mIsPhone = mIsPhone;
    }

    public int getConnType() {
        return mConnType;
    }

    public void setConnType(int mConnType) {
        this.mConnType = mConnType;
    }

    public EnumOemType getEnumOemType() {
        return mEnumOemType;
    }

    public void setEnumOemType(EnumOemType mEnumOemType) {
        this.mEnumOemType = mEnumOemType;
    }

    public String getPort() {
        return mPort;
    }

    public void setPort(String mPort) {
        this.mPort = mPort;
    }

    public int getBaudrate() {
        return mBaudrate;
    }

    public void setBaudrate(int mBaudrate) {
        this.mBaudrate = mBaudrate;
    }

    public int getWifiPort() {
        return mWifiPort;
    }

    public void setWifiPort(int wifiPort) {
        this.mWifiPort = wifiPort;
    }

    public int getGstEnable() {
        return mGstEnable;
    }

    public void setGstEnable(int gstEnable) {
        this.mGstEnable = gstEnable;
    }

    public int getUseName() {
        return mUseName;
    }

    public void setUseName(int mUseName) {
        this.mUseName = mUseName;
    }

    public int getIsReceiver() {
        return mIsReceiver;
    }

    public void setIsReceiver(int isReceiver) {
        this.mIsReceiver = isReceiver;
    }

    public int getSupportPort() {
        return mSupportPort;
    }

    public void setSupportPort(int supportPort) {
        this.mSupportPort = supportPort;
    }

    public int getIsBle() {
        return mIsBle;
    }

    public void setIsBle(int mIsBle) {
        this.mIsBle = mIsBle;
    }

    public String getBleUuid() {
        return mBleUuid;
    }

    public void setBleUuid(String mBleUuid) {
        this.mBleUuid = mBleUuid;
    }

    public EnumDeviceProtocol getDevProtocol() {
        return mDevProtocol;
    }

    public void setDevProtocol(EnumDeviceProtocol protocol) {
        this.mDevProtocol = protocol;
    }

    /**
     * Returns the product name, or "" when it is null, so string conversion never yields "null".
     */
    @Override
    public String toString() {
        return mProductionName == null ? "" : mProductionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the parcel layout shared with readFromParcel. Both enum fields are
     * written as ordinal(), so they must be non-null at this point.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mNameplate);
        dest.writeInt(mDevProtocol.ordinal());
        dest.writeString(mProductionName);
        dest.writeString(mManufacturerId);
        dest.writeInt(mIsPhone);
        dest.writeInt(mConnType);
        dest.writeInt(mEnumOemType.ordinal());
        dest.writeInt(mSupportPort);
        dest.writeString(mPort);
        dest.writeInt(mBaudrate);
        dest.writeInt(mWifiPort);
        dest.writeInt(mGstEnable);
        dest.writeInt(mUseName);
        dest.writeInt(mIsReceiver);
        dest.writeInt(mIsBle);
        dest.writeString(mBleUuid);
    }

    /**
     * Delegates to the protected Parcel constructor, which runs readFromParcel.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

}

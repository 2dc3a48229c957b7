/*
 * Holds a request to connect to a GNSS device (action, connection type, product name, Bluetooth
 * name and three doubles B, L and H) and carries it across Android Parcels. It is built with
 * chained setters and rebuilt on the other side by CREATOR, which runs readFromParcel.
 */
package com.cyroto.gnssserver.gnss.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceConnectionArgs implements Parcelable {
    private int action = 0;
    private int connectionType = 0;
    /**
     * Defaults to "Auto", the name that EnumProductionName.getEnumProduction maps to
     * ANDROID_LOCAL.
     */
    private String productName = "Auto";
    private String bluetoothName = "";

    /**
     * The constructors never set these three, so they stay 0.0 until a setter or readFromParcel
     * assigns them.
     */
    private double  mB;
    private double  mH;
    private double  mL;


    public DeviceConnectionArgs() {
    }

    protected DeviceConnectionArgs(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<DeviceConnectionArgs> CREATOR = new Creator<DeviceConnectionArgs>() {
        @Override
        public DeviceConnectionArgs createFromParcel(Parcel in) {
            return new DeviceConnectionArgs(in);
        }

        @Override
        public DeviceConnectionArgs[] newArray(int size) {
            return new DeviceConnectionArgs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes B, L, H in that order, not in the declaration order B, H, L. readFromParcel reads
     * them the same way, so changing only one side would swap the L and H values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeInt(connectionType);
        dest.writeString(productName);
        dest.writeString(bluetoothName);
        dest.writeDouble(mB);
        dest.writeDouble(mL);
        dest.writeDouble(mH);
    }

    /**
     * Must read in exactly the order writeToParcel wrote, because Parcel values carry no field
     * names.
     */
    public void readFromParcel(Parcel source) {
        action = source.readInt();
        connectionType = source.readInt();
        productName = source.readString();
        bluetoothName = source.readString();
        mB = source.readDouble();
        mL = source.readDouble();
        mH = source.readDouble();
    }

    public int getAction() {
        return action;
    }

    public DeviceConnectionArgs setAction(int action) {
        this.action = action;
        return this;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public DeviceConnectionArgs setConnectionType(int connectionType) {
        this.connectionType = connectionType;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    public DeviceConnectionArgs setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public DeviceConnectionArgs setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
        return this;
    }

    public double getB() {
        return mB;
    }

    public DeviceConnectionArgs setB(double b) {
        mB = b;
        return this;
    }

    public double getL() {
        return mL;
    }

    public DeviceConnectionArgs setL(double l) {
        mL = l;
        return this;
    }

    public double getH() {
        return mH;
    }

    public DeviceConnectionArgs setH(double h) {
        mH = h;
        return this;
    }
}

/*
 * Holds a network protocol, an address-port object and a base identifier string, and moves them
 * between processes as a Parcelable. writeToParcel writes protocol, address-port and base id in
 * that order, and readFromParcel reads them back the same way, with the protocol as its ordinal or
 * -1 for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class GprsInfo implements Parcelable {
    private EnumNetworkProtocol protocol = EnumNetworkProtocol.NETWORK_PROTOCOL_APIS_BASE; // 网络协议
    /**
     * Non-null by default, but after readFromParcel it is null if the sender's object was null.
     */
    private AddressPort addressPort = new AddressPort(); // ip.port
    private String baseId; // id用于NTRIP协议的挂载点或者CORS协议的基站ID

    public GprsInfo() {
    }

    protected GprsInfo(Parcel in) {
        readFromParcel(in);
    }

    public EnumNetworkProtocol getProtocol() {
        return protocol;
    }

    public void setProtocol(EnumNetworkProtocol protocol) {
        this.protocol = protocol;
    }

    public AddressPort getAddressPort() {
        return addressPort;
    }

    public void setAddressPort(AddressPort addressPort) {
        this.addressPort = addressPort;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(protocol == null){
            dest.writeInt(-1);
        }else{
            dest.writeInt(protocol.ordinal());
        }
        dest.writeParcelable(addressPort, flags);
        // writeString accepts null, and the reader's readString returns null for it.
        dest.writeString(baseId);
    }


    public void readFromParcel(Parcel in) {
        int protocolOrdinal = in.readInt();
        if(protocolOrdinal==-1){
            protocol=null;
        }else{
            protocol = EnumNetworkProtocol.values()[protocolOrdinal];
        }
        // The class loader lets the parcel locate AddressPort's class when rebuilding it.
        addressPort = in.readParcelable(AddressPort.class.getClassLoader());
        baseId = in.readString();
    }

    public static final Creator<GprsInfo> CREATOR = new Creator<GprsInfo>() {
        @Override
        public GprsInfo createFromParcel(Parcel in) {
            return new GprsInfo(in);
        }

        @Override
        public GprsInfo[] newArray(int size) {
            return new GprsInfo[size];
        }
    };
}

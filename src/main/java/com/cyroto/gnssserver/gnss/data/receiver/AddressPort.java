/*
 * Describes a network endpoint as a port, a domain string and a flag saying whether the domain is
 * used. It moves through a Parcel as an int, a byte and a string, in that order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressPort implements Parcelable{
    private int port;    // 端口
    private boolean useDoMain;// 是否使用域名
    private String      domain; // 链接地址

    /**
     * Defaults are port -1, flag off and an empty domain. The setters do no range checking, so any
     * int can be stored as the port.
     */
    public AddressPort() {
        port = -1;
        useDoMain = false;
        domain = "";
    }

    protected AddressPort(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<AddressPort> CREATOR = new Creator<AddressPort>() {
        @Override
        public AddressPort createFromParcel(Parcel in) {
            return new AddressPort(in);
        }

        @Override
        public AddressPort[] newArray(int size) {
            return new AddressPort[size];
        }
    };

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean isUseDoMain() {
        return useDoMain;
    }

    public void setUseDoMain(boolean useDoMain) {
        this.useDoMain = useDoMain;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(port);
        // The boolean travels as one byte, 1 or 0. readFromParcel treats any non-zero byte as
        // true.
        dest.writeByte((byte) (useDoMain ? 1 : 0));
        dest.writeString(domain);
    }

    public void readFromParcel(Parcel in) {
        port = in.readInt();
        useDoMain = in.readByte() != 0;
        domain = in.readString();
    }
}

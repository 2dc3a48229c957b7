/*
 * Carries a single EnumModemCommunicationMode through a Parcel using the enum ordinal, with -1 for
 * null. The mode is a public field that is read and written directly rather than through
 * accessors.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class ModemCommunicationMode implements Parcelable {


    /**
     * modem通信模式
     */
    public EnumModemCommunicationMode mMode = EnumModemCommunicationMode.MODEM_COMMUNICATION_MODE_NONE;

    /**
     * Keeps the field initializer's MODEM_COMMUNICATION_MODE_NONE as the starting mode.
     */
    public ModemCommunicationMode() {
    }

    public ModemCommunicationMode(EnumModemCommunicationMode mode) {
        this.mMode = mode;
    }

    protected ModemCommunicationMode(Parcel in) {
        readFromParcel(in);
    }

    /**
     * A -1 sets the mode to null rather than to the NONE default; any other value indexes values()
     * and must lie within the enum's range.
     */
    public void readFromParcel(Parcel source) {
        int mode = source.readInt();
        if (mode == -1) {
            mMode = null;
        } else {
            mMode = EnumModemCommunicationMode.values()[mode];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering the enum's constants changes the numbers written here, so both sides must be
        // built with the same constant order.
        if (mMode == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mMode.ordinal());
        }
    }

    public static final Creator<ModemCommunicationMode> CREATOR = new Creator<ModemCommunicationMode>() {
        @Override
        public ModemCommunicationMode createFromParcel(Parcel in) {
            return new ModemCommunicationMode(in);
        }

        @Override
        public ModemCommunicationMode[] newArray(int size) {
            return new ModemCommunicationMode[size];
        }
    };
}

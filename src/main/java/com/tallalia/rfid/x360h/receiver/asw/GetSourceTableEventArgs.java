/*
 * Receiver event pairing a command type with a DataSourceList reference; the constructor stores it
 * without checks and getDataSourceList returns the same reference.
 */
package com.tallalia.rfid.x360h.receiver.asw;

import com.cyroto.gnssserver.gnss.data.receiver.DataSourceList;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class GetSourceTableEventArgs extends ReceiverDataEventArgs {

    DataSourceList mDataSourceList;
    public GetSourceTableEventArgs(EnumReceiverCmd dataType,DataSourceList data ) {
        super(dataType);
        this.mDataSourceList=data;
    }
    public DataSourceList getDataSourceList() {
        return mDataSourceList;
    }
}

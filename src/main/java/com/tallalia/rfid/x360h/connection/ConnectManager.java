/*
 * Singleton that holds the one receiver connection and its status. connect replaces any earlier
 * connection with a new ReceiverService and a Bluetooth connection. The status moves from
 * CONNECTTNG to CONNECTED or CONNECT_FAILD through callbacks on the connection's thread. Received
 * bytes go to ReceiverService, and diff events on ReceiverCmdProxy.BUS are written to the receiver
 * only while connected. The bus registration happens in the constructor, so diff events reach this
 * class only after the first getInstance.
 */
package com.tallalia.rfid.x360h.connection;

import android.content.Context;

import com.tallalia.rfid.x360h.receiver.ReceiverCmdProxy;
import com.tallalia.rfid.x360h.receiver.ReceiverService;
import com.tallalia.rfid.x360h.receiver.cmd.GetCmdSendDiffEventArgs;
import com.tallalia.rfid.x360h.receiver.entity.Cmd;

import org.greenrobot.eventbus.Subscribe;

/**
 * X360 接收机的连接: 蓝牙连接, 收到的数据交给 ReceiverService 解码并广播,
 * ReceiverCmdProxy.BUS 上的差分数据写给接收机
 */
public class ConnectManager implements IConnectionCallback {
    private static ConnectManager sInstance = null;
    private IGnssConnection mConnection = null;
    private ReceiverService mReceiverService = null;
    /**
     * volatile because the connection's thread writes the status through the callbacks while other
     * threads read it.
     */
    private volatile ConnectionStatus mStatus = ConnectionStatus.UN_CONNECTION;

    private ConnectManager() {
        ReceiverCmdProxy.BUS.register(this);
    }

    public static synchronized ConnectManager getInstance() {
        if (sInstance == null) {
            sInstance = new ConnectManager();
        }
        return sInstance;
    }

    public boolean isConnected() {
        return mStatus == ConnectionStatus.CONNECTED;
    }

    public void connect(Context context) {
        // The old connection is closed first, and its beDisConnected resets the status.
        disConnect();
        mReceiverService = new ReceiverService(context.getApplicationContext());
        mConnection = GnssConnectionFactory.makeConnection(GnssConnectionWay.BLUETOOTH);
        // CONNECTTNG is set before connect starts, because backConnectionState can arrive from the
        // reader thread right after; setting it afterwards could overwrite CONNECTED.
        mStatus = ConnectionStatus.CONNECTTNG;
        // connect returns false when no paired device carries the configured Bluetooth name.
        if (mConnection == null || !mConnection.connect(context.getApplicationContext(), this)) {
            mStatus = ConnectionStatus.CONNECT_FAILD;
        }
    }

    public void disConnect() {
        // The field is cleared before closing, so onSendDiff on another thread stops using this
        // connection.
        IGnssConnection connection = mConnection;
        mConnection = null;
        if (connection != null) {
            connection.disConnect();
        }
        mStatus = ConnectionStatus.UN_CONNECTION;
    }

    /**
     * 差分数据写给已连接的接收机
     */
    @Subscribe
    public void onSendDiff(GetCmdSendDiffEventArgs args) {
        // A local copy is used because disConnect may set the field to null between the check and
        // the write.
        IGnssConnection connection = mConnection;
        if (connection != null && isConnected()) {
            connection.writeDataToDevice(new Cmd(args.getDiffData()));
        }
    }

    @Override
    public void backConnectionState(boolean isConected) {
        mStatus = isConected ? ConnectionStatus.CONNECTED : ConnectionStatus.CONNECT_FAILD;
    }

    @Override
    public void receiver(byte[] res) {
        ReceiverService service = mReceiverService;
        if (service != null) {
            service.parseData(res);
        }
    }

    @Override
    public void beDisConnected() {
        mStatus = ConnectionStatus.UN_CONNECTION;
    }

    @Override
    public void connectionLost() {
        mStatus = ConnectionStatus.UN_CONNECTION;
    }
}

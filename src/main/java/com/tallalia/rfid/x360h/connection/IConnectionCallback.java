/*
 * Callback contract a connection uses to report its state, incoming device bytes, disconnection
 * and a lost link.
 */
package com.tallalia.rfid.x360h.connection;

public interface IConnectionCallback {
    /**
     * 回调连接状态
     */
    void backConnectionState(boolean isConected);
    /**
     * 接收被连接设备的发送过来的数据
     */
    void receiver(byte[] res);

    /**
     * 断开连接
     */
    void beDisConnected();

    /**
     * 连接丢失
     */
    void connectionLost();
}

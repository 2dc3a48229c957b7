/*
 * Wraps one packet of bytes for the receiver; getData returns the array given to the constructor.
 */
package com.tallalia.rfid.x360h.receiver.entity;

/**
 * 写给接收机的一包数据
 */
public class Cmd {
    private byte[] mData;

    public Cmd(byte[] data) {
        this.mData = data;
    }

    public byte[] getData() {
        return mData;
    }
}

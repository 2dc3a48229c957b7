package com.tallalia.rfid.stubs;

import com.teltelio.gnss.GNSSManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the native library un-gnss behind com.teltelio.gnss.GNSSManager, as a Robolectric
 * shadow (robolectric.properties instruments com.teltelio.gnss; Robolectric makes its
 * System.loadLibrary a no-op). Its six functions: the two NTRIP request texts, and open, read
 * (what is there, without waiting), write and close on a serial device. The board's device path
 * (/dev/ttyHSL2) stands for whichever device {@link #setDevice} names, e.g. a {@link SerialReceiver}.
 */
@Implements(GNSSManager.class)
public class ShadowGNSSManager {
    private static final Map<String, String> DEVICES = new HashMap<String, String>();
    private static final Map<Integer, FileInputStream> INPUTS = new HashMap<Integer, FileInputStream>();
    private static final Map<Integer, FileOutputStream> OUTPUTS = new HashMap<Integer, FileOutputStream>();
    private static int lastFd = 2;

    /** Makes the board's device path open hostPath. */
    public static synchronized void setDevice(String boardPath, String hostPath) {
        DEVICES.put(boardPath, hostPath);
    }

    /** Source-table request; pro is the Base64 "user:password". */
    @Implementation
    protected static String getConn1(String pro) {
        return request("", pro);
    }

    /** Mount-point request; name is the mount point, version the Base64 "user:password". */
    @Implementation
    protected static String getConn2(String name, String version) {
        return request(name, version);
    }

    private static String request(String mountPoint, String authorization) {
        return "GET /" + mountPoint + " HTTP/1.0\r\n"
                + "User-Agent: NTRIP un-gnss/1.0\r\n"
                + "Accept: */*\r\n"
                + "Connection: close\r\n"
                + "Authorization: Basic " + authorization.trim() + "\r\n"
                + "\r\n";
    }

    @Implementation
    protected static synchronized int jniOpenDev(String path, int baudrate, int bits) {
        String device = DEVICES.containsKey(path) ? DEVICES.get(path) : path;
        try {
            FileInputStream in = new FileInputStream(device);
            FileOutputStream out = new FileOutputStream(device);
            int fd = ++lastFd;
            INPUTS.put(fd, in);
            OUTPUTS.put(fd, out);
            return fd;
        } catch (IOException e) {
            return -1;
        }
    }

    @Implementation
    protected static int jniMinRead(byte[] buf, int len, int fd) {
        FileInputStream in;
        synchronized (ShadowGNSSManager.class) {
            in = INPUTS.get(fd);
        }
        try {
            int n = in == null ? -1 : in.available();
            return n <= 0 ? n : in.read(buf, 0, Math.min(n, len));
        } catch (IOException e) {
            return -1;
        }
    }

    @Implementation
    protected static int jniWrite(byte[] buf, int len, int fd) {
        FileOutputStream out;
        synchronized (ShadowGNSSManager.class) {
            out = OUTPUTS.get(fd);
        }
        try {
            if (out == null) {
                return -1;
            }
            out.write(buf, 0, len);
            return len;
        } catch (IOException e) {
            return -1;
        }
    }

    @Implementation
    protected static synchronized int jniCloseDev(int fd) {
        FileInputStream in = INPUTS.remove(fd);
        FileOutputStream out = OUTPUTS.remove(fd);
        try {
            if (in == null) {
                return -1;
            }
            in.close();
            out.close();
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}

/*
 * String keys, each equal to its own constant name, so code that sends GNSS commands and code that
 * handles them match on one shared constant.
 */
package com.cyroto.gnssserver.gnss.data;

public class GnssCommand {
    public static final String GNSS_COMMAND = "GNSS_COMMAND";
    public static final String CONNECT = "CONNECT";
    public static final String CORS = "CORS";
    public static final String DIRECT = "DIRECT";
    public static final String RECEIVER_CMD = "RECEIVER_CMD";
    public static final String RECEIVER_CMD_DATA = "RECEIVER_CMD_DATA";
}

package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Sent by ordinal (values()[i]), so the constant order follows CHC_FTP_SERVER.
 */
public enum EnumFtpServer {
    /**
     * The only constant, at ordinal 0. New values must go after it to keep received ordinals
     * valid.
     */
    FTP_SERVER_1
}

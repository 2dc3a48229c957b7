/*
 * Plain holder for a server IP string and port, with no checks on either value.
 */
package com.cyroto.difflib.datas;

/**
 * 服务器地址: IP 与端口
 */
public class AddressInfo {
    private String ip;
    private int port;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}

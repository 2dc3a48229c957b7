/*
 * Bundles what a differential link needs to log in: the server address, mount point, user name and
 * password; CorsConnect's login request reads the last three.
 */
package com.cyroto.difflib.datas;

/**
 * 差分数据源信息: 服务器地址, 源节点, 用户名, 密码
 */
public class DiffDataInfo {
    private AddressInfo addressInfo;
    /**
     * Mount point name, placed after the slash in the NTRIP GET request.
     */
    private String sourcePoint;
    private String userName;
    private String passWord;

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getSourcePoint() {
        return sourcePoint;
    }

    public void setSourcePoint(String sourcePoint) {
        this.sourcePoint = sourcePoint;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}

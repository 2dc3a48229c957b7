package com.cyroto.difflib;

import com.cyroto.difflib.interfaces.ICallback;

/**
 * 原始数据连接的相关操作
 */
public interface IDiffOperate {
    /**
     * 连接网络
     * @param callback
     * @return
     */
    boolean connect(ICallback callback);

    /**
     * 发送数据
     * @param data
     */
    void sendData(byte[] data);

    /**
     * 关闭连接
     */
    void disConnect();
}

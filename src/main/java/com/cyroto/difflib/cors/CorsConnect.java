/*
 * Extends the shared TCP differential link so that, once the socket is up, an NTRIP request for
 * the configured mount point is sent with HTTP Basic credentials.
 */
package com.cyroto.difflib.cors;

import android.util.Base64;

import com.cyroto.difflib.DiffTcpOperate;
import com.cyroto.difflib.datas.DiffDataInfo;
import com.cyroto.difflib.interfaces.ICallback;

/**
 * CORS 连接: 建立 TCP 链接后向源节点发送 NTRIP 登录请求, 登录结果由 DiffTcpOperate 判断
 */
public class CorsConnect extends DiffTcpOperate {

    @Override
    public boolean connect(ICallback callback) {
        boolean isCreate = super.connect(callback);
        // The login request is queued only when the base connect succeeded; a failed connect sends
        // nothing.
        if (isCreate) {
            // 写线程在链接建立后立即发出队列中的登录请求
            sendData(getLoginCmd(mDiffDataInfo).getBytes());
        }
        return isCreate;
    }

    /**
     * 获得源节点登录指令
     */
    private String getLoginCmd(DiffDataInfo info) {
        String auth = info.getUserName() + ":" + info.getPassWord();
        StringBuffer sb = new StringBuffer();
        sb.append("GET /" + info.getSourcePoint() + " HTTP/1.0\r\n");
        sb.append("User-Agent: NTRIP SampleClient/1.1\r\n");
        sb.append("Accept: */*\r\n");
        sb.append("Connection: close\r\n");
        // Basic authorization is user:password in Base64; NO_WRAP keeps the encoded value on one
        // header line.
        sb.append("Authorization: Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP) + "\r\n");
        // The empty line ends the HTTP header block.
        sb.append("\r\n");

        return sb.toString();
    }
}

/*
 * Keeps one shared entry point that opens a raw data link, passes the link's states and data on to
 * one callback supplied by the caller, and hands outgoing GGA bytes to the link. connect stores
 * the caller's callback, builds a CorsConnect for the CORS type, and then gives the link a
 * wrapping callback that records each reported status before passing it on. sendGga and disConnect
 * do nothing until a link exists.
 */
package com.cyroto.difflib;

import com.cyroto.difflib.cors.CorsConnect;
import com.cyroto.difflib.datas.DiffDataInfo;
import com.cyroto.difflib.interfaces.ICallback;

/**
 * 原始数据链路管理操作类
 */
public class DiffConnectManager {

    /**该类对象*/
    private static DiffConnectManager mDiffConnectManager  = null;

    /**原始数据链路接口*/
    private IDiffOperate mDiffOperate;

    private EnumDiffStatus mStatus;
    private DiffConnectManager(){}

    /**
     * Creates the shared instance the first time it is asked for. The second null check, inside
     * the class lock, stops two threads that both saw null from each building an instance.
     */
    public static DiffConnectManager getInstance(){
        if(mDiffConnectManager == null){
            synchronized (DiffConnectManager.class){
                if(mDiffConnectManager == null){
                    mDiffConnectManager = new DiffConnectManager();
                }
            }
        }
        return mDiffConnectManager;
    }


    /**
     * 发送GGA信息
     * @param gga
     */
    public void sendGga(byte[] gga){
        // A null payload is dropped, and so is any payload sent before connect has created a link.
        if (null != gga && mDiffOperate != null){
            mDiffOperate.sendData(gga);
        }

    }

    public EnumDiffStatus getStatus(){
        return mStatus;
    }

    private ICallback mCallback;
    /**
     * 建立原始数据链路
     * @param enumDiffOperate 为原始数据链接类型
     */
    public void connect(EnumDiffOperate enumDiffOperate, ICallback callback){
        // Stored before the link starts, because the wrapper reads this field on every call,
        // including getDiffDataInfo during the link's connect.
        mCallback = callback;
        // Only CORS builds a new link; for any other type, the link made earlier is connected
        // again.
        if (enumDiffOperate == EnumDiffOperate.CORS){
            mDiffOperate = new CorsConnect();
        }
        diffOperateConnect();

    }

    /**
     * 断开原始数据链路连接
     */
    public void disConnect(){
        if (mDiffOperate != null){
            mDiffOperate.disConnect();
        }
    }

    private void diffOperateConnect(){
        mDiffOperate.connect(new ICallback() {
            @Override
            public void onState(EnumDiffStatus statue) {
                // Cached before forwarding, so getStatus shows the latest state even when the
                // caller gave no callback.
                mStatus = statue;
                if (DiffConnectManager.this.mCallback != null) {
                    DiffConnectManager.this.mCallback.onState(statue);
                }
            }

            @Override
            public void onDiffData(byte[] diff) {
                if (DiffConnectManager.this.mCallback != null) {
                    DiffConnectManager.this.mCallback.onDiffData(diff);
                }
            }

            @Override
            public DiffDataInfo getDiffDataInfo() {
                // Returns null when no caller callback is set.
                return DiffConnectManager.this.mCallback != null ?
                        DiffConnectManager.this.mCallback.getDiffDataInfo() : null;
            }
        });
    }
}

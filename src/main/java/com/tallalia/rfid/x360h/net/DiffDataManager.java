/*
 * Holds one shared CORS differential-data login description, built from stored app settings, and
 * drives the shared DiffConnectManager with it. login drops any current session and reconnects.
 * Its callback reports the login result to the caller's Handler, sends each received correction
 * packet both to that Handler and onto ReceiverCmdProxy.BUS, and returns the current info. sendGga
 * and isLogin both check the connection's status, so GGA data goes out only after a successful
 * login.
 */
package com.tallalia.rfid.x360h.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyroto.difflib.DiffConnectManager;
import com.cyroto.difflib.EnumDiffOperate;
import com.cyroto.difflib.EnumDiffStatus;
import com.cyroto.difflib.datas.AddressInfo;
import com.cyroto.difflib.datas.DiffDataInfo;
import com.cyroto.difflib.interfaces.ICallback;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.tallalia.rfid.RFIDApp;
import com.tallalia.rfid.utils.AppSetting;
import com.tallalia.rfid.x360h.receiver.ReceiverCmdProxy;
import com.tallalia.rfid.x360h.receiver.cmd.GetCmdSendDiffEventArgs;

public class DiffDataManager {
    /**
     * Created on the first getInstance call, and the settings are read only then, so later setting
     * changes reach the login only through setDiffDataInfo.
     */
    private static DiffDataManager sInstance=null;
    private DiffDataInfo mDiffDataInfo=new DiffDataInfo();
    private DiffDataManager()
    {
        AddressInfo addres=new AddressInfo();

        addres.setIp(AppSetting.getAppSetting(RFIDApp.getInstance()).CORS_IP.get());
        // A stored port text that is not an integer leaves the port unset; the login then fails.
        try {
            addres.setPort(Integer.parseInt(AppSetting.getAppSetting(RFIDApp.getInstance()).CORS_PORT.get()));
        } catch (NumberFormatException e) {
        }
        mDiffDataInfo.setAddressInfo(addres);
        mDiffDataInfo.setSourcePoint(AppSetting.getAppSetting(RFIDApp.getInstance()).CORS_MOUNTPOINT.get());
        mDiffDataInfo.setUserName(AppSetting.getAppSetting(RFIDApp.getInstance()).CORS_USER_ID.get());
        mDiffDataInfo.setPassWord(AppSetting.getAppSetting(RFIDApp.getInstance()).CORS_PWD.get());
    }
    /**
     * Checks for null both outside and inside the lock, so the first caller builds the instance
     * and later calls return it without locking.
     */
    public static DiffDataManager getInstance()
    {
        if (sInstance == null) {
            synchronized (DiffDataManager.class) {
                if (sInstance == null) {
                    sInstance = new DiffDataManager();
                }
            }
        }
        return sInstance;
    }

    public DiffDataInfo getDiffDataInfo() {
        return mDiffDataInfo;
    }

    /**
     * Replaces the info that the login callback hands back, because the callback reads this field
     * each time the library asks for it.
     */
    public void setDiffDataInfo(DiffDataInfo m_DiffDataInfo) {
        mDiffDataInfo = m_DiffDataInfo;
    }
    public void login(Context context, final Handler handler)
    {

        // Ends any earlier session first, so the shared manager does not keep an old session when
        // a new connect starts.
        DiffConnectManager.getInstance().disConnect();
        DiffConnectManager.getInstance().connect(EnumDiffOperate.CORS, new ICallback() {
            @Override
            public void onState(EnumDiffStatus enumDiffStatus) {
                if(enumDiffStatus==EnumDiffStatus.LOGIN_SUCCESED) {
                    // On login success, posts message what=9, arg1=4, arg2=200 to the caller's
                    // handler, on a refused login arg2=401; other states are only logged.
                    Message message=handler.obtainMessage(9,4,200);
                    message.sendToTarget();

                }else if(enumDiffStatus==EnumDiffStatus.LOGIN_FAILE) {
                    handler.obtainMessage(9,4,401).sendToTarget();
                }
                Log.d("测试",enumDiffStatus.name()+"");
            }

            @Override
            public void onDiffData(byte[] bytes) {
                Log.d("测试","GGA receive datas length:"+bytes.length);
                // Also posts each packet's size to the handler as what=1, arg1=1, arg2=0; a
                // 120-byte packet gives "receive datas length:120".
                Message message2=handler.obtainMessage(1,1,0,"receive datas length:"+bytes.length);
                message2.sendToTarget();
                // Wraps the raw bytes as a RECEIVER_CMD_SEND_DIFF_DATA event for subscribers on
                // the receiver bus.
                ReceiverCmdProxy.BUS.post(new GetCmdSendDiffEventArgs(EnumReceiverCmd.RECEIVER_CMD_SEND_DIFF_DATA, bytes));
            }

            @Override
            public DiffDataInfo getDiffDataInfo() {
                return mDiffDataInfo;
            }
        });
    }

    /**
     * Drops the GGA bytes when they are null or when not logged in; nothing is queued for later.
     */
    public void sendGga(byte[] bGGA)
    {

        Log.d("测试","GGA");
        if(bGGA!=null) {
            if(DiffConnectManager.getInstance().getStatus()== EnumDiffStatus.LOGIN_SUCCESED) {
                DiffConnectManager.getInstance().sendGga(bGGA);
            }
        }


    }
    /**
     * True only while the shared connection reports LOGIN_SUCCESED; any other status gives false.
     */
    public boolean isLogin(){
        if(DiffConnectManager.getInstance().getStatus()== EnumDiffStatus.LOGIN_SUCCESED)
        {
            return true;
        }
        else return  false;
    }

}

/*
 * Runs a TCP client link. connect reports LOGINING, closes any old socket, reads the address from
 * the callback's data info, checks the port and starts a login thread. That thread opens the
 * socket with a 5 second timeout, wraps its streams, and starts one writer thread and one reader
 * thread. The writer empties the one-item queue that sendData fills. The reader hands received
 * chunks to postData, which turns an ICY 200 OK or 401 reply into a status and forwards any other
 * bytes as data. The threads stop when closeNet clears the shared run flags, or when a newer
 * thread replaces them in their field.
 */
package com.cyroto.difflib;

import android.util.Log;

import com.cyroto.difflib.contant.Const.DiffBackData;
import com.cyroto.difflib.interfaces.ICallback;
import com.cyroto.difflib.util.UtilByte;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * 原始数据传输的类
 */
public class DiffTcpOperate extends DiffOperate {

    /**
     * While false, incoming chunks are first checked for the login reply text before being
     * forwarded.
     */
    protected boolean mIsDirect = false;

    private Socket mSocket = null;
    SocketAddress mSocAddress;
    private DataInputStream mIn;
    private DataOutputStream mOut;

    ThreadLoginServer mThreadLoginServer = null;
    ThreadRead mThreadRead = null;
    ThreadWrite mThreadWrite = null;
    ICallback mCallback;



    /**
     * 建立链接
     */
    public boolean connect(ICallback callback) {
        // Returns true once the login thread has started; whether the connection succeeds is
        // reported later through callback states.
        boolean isCreate = false;
        try {
            mLoginStatue = EnumDiffStatus.LOGINING;
            this.mCallback = callback;
            callback.onState(mLoginStatue);
            // Closing first ends the threads of any earlier session. Because closeNet reports
            // DIS_LOGIN, that state follows right after LOGINING.
            closeNet();
            mDiffDataInfo = callback.getDiffDataInfo();
            mAddressInfo = mDiffDataInfo.getAddressInfo();
            // Ports outside 0 to 65535 are rejected before any thread starts; for example, 70000
            // reports LOGIN_FAILE and returns false.
            if(mAddressInfo.getPort() < 0 || mAddressInfo.getPort() > 65535){
                this.mCallback.onState(EnumDiffStatus.LOGIN_FAILE);
                Log.d("wrong",DiffTcpOperate.class.getName()+"Port less than 0！");
                return isCreate;
            }
        } catch (Exception e){
            Log.d("wrong", String.valueOf(e));
        }

        try{
            mThreadLoginServer = new ThreadLoginServer();
            mThreadLoginServer.start();
            isCreate = true;
        }catch (Exception e) {
            Log.d("wrong",getClass().getName()+"Login Server Exception！");
            Log.d("wrong", String.valueOf(e));
        }

        return isCreate;
    }

    /**
     *  断开连接
     */
    @Override
    public void disConnect() {
        closeNet();
        // Set after closeNet, so the stored status ends as DIS_LOGIN.
        this.mLoginStatue = EnumDiffStatus.DIS_LOGIN;
    }

    /**
     * 打印Exception
     *
     * @param e
     */
    void printException(Exception e) {
        // Used when opening the socket or its streams fails. It closes everything and then reports
        // EXCEPTION_DIS_LOGIN, after the DIS_LOGIN that closeNet has already reported.
        closeNet();
        this.mLoginStatue = EnumDiffStatus.EXCEPTION_DIS_LOGIN;
        this.mCallback.onState(mLoginStatue);
        Log.d("wrong", String.valueOf(e));
    }

    /**
     * 关闭连接
     */
    public void closeNet() {
        try {
            if (mSocket != null) {
                mSocket.close();
                mSocket = null;
            }
            if (mOut != null) {
                mOut.close();
                mOut = null;
            }
            if (mIn != null) {
                mIn.close();
                mIn = null;
            }

            // Clearing the run flags ends the reader and writer loops at their next check; the
            // threads are not joined.
            stopReadWrite();

            // Reported on every call, including the one at the start of connect.
            mCallback.onState(EnumDiffStatus.DIS_LOGIN);
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("wrong", String.valueOf(e));
        }
    }


    void startReadWrite() {
        try {
            // Both flags are set before the threads start, because each loop exits at once if its
            // flag is false.
            mIsRead = true;
            mIsWrite = true;

            mThreadWrite = new ThreadWrite();
            mThreadWrite.start();
            mThreadRead = new ThreadRead();
            mThreadRead.start();
        } catch (Exception e) {
            Log.d("wrong", String.valueOf(e));
        }
    }


    void stopReadWrite() {
        mIsRead = false;
        mIsWrite = false;
    }


    /**
     * 与服务器建立连接
     */
    class ThreadLoginServer extends Thread {
        public void run() {
            super.run();
            try {
                mSocket = new Socket();

                mSocAddress = new InetSocketAddress(mAddressInfo.getIp(), mAddressInfo.getPort());
                // Waits at most 5000 ms. A timeout or refusal goes to printException, and the
                // thread ends without starting reading or writing.
                mSocket.connect(mSocAddress,5000);
            } catch (Exception e) {
                Log.e("wrong", DiffTcpOperate.class.getName()+"mSocket Exception！");
                printException(e);
                return;
            }

            try {
                mIn = new DataInputStream(mSocket.getInputStream());
                mOut = new DataOutputStream(mSocket.getOutputStream());

            } catch (Exception e) {
                printException(e);
                return;
            }

            startReadWrite();
        }

    }

    /**
     * 发送数据
     */

    class ThreadWrite extends Thread {
        public void run() {
            try {
                // The loop also ends once this thread is no longer the current writer, or once
                // closeNet has cleared the socket or the output stream.
                while (mIsWrite && mThreadWrite == this && mSocket != null && mOut != null) {
                    // While the queue is empty, it is polled every 100 ms.
                    if (mDatas.size() <= 0) {
                        try {
                            sleep(100);
                        } catch (InterruptedException e) {
                            Log.d("wrong", String.valueOf(e));
                        }
                        continue;
                    }
                    byte[] buffer = null;
                    if (mDatas.size() > 0) {
                        synchronized (mDatas) {
                            // Size is checked again under the lock before the head is removed.
                            if (mDatas.size() <= 0) {
                                continue;
                            }
                            buffer = mDatas.remove(0);

                            // Null or empty payloads are dropped without being written.
                            if (buffer == null || buffer.length < 1) {
                                continue;
                            }
                        }

                        // Checked again after the lock is released, so a payload taken just as the
                        // link closed is not written.
                        if (!mIsWrite || mThreadWrite != this)
                            return;
                        writes(buffer);
                    }
                    try {
                        // After each send the writer waits 10 seconds, so at most one payload goes
                        // out per 10 s. sendData calls made during the wait replace each other,
                        // and only the last one is sent.
                        sleep(10 * 1000);
                    } catch (InterruptedException e) {
                        Log.d("wrong", String.valueOf(e));
                    }
                }

            } catch (Exception e) {
                Log.d("wrong", String.valueOf(e));
            }

        }

        /**
         * Write errors are only logged, and the writer loop carries on. The payload is logged as
         * text decoded with the default charset.
         */
        void writes(byte[] data) {
            if( mOut != null){
                try {
                    mOut.write(data);
                    mOut.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("wrong", String.valueOf(e));
                }
           }

            String value = new String(data);
            Log.d("wrong","write GGA data："+value);
        }

    }


    /**
     * 接收数据
     */
    class ThreadRead extends Thread {

        /**
         * A 4 KB receive buffer reused for every read; each chunk is copied out before it is
         * handed on.
         */
        byte[] bufferBytes = new byte[1024 * 4];

        public void run() {
            while (mIsRead && mThreadRead == this) {
                try {
                    // A closed, unconnected or input-shutdown socket ends the session through
                    // lostConnect, whose closeNet clears mIsRead.
                    if (mSocket == null || mSocket.isClosed() || !mSocket.isConnected() || mSocket.isInputShutdown()) {
                        lostConnect();
                        continue;
                    }
                    // Blocks until data arrives. When closeNet closes the socket, this call
                    // throws, and the catch below calls lostConnect.
                    int len = mIn.read(bufferBytes);

                    if (!mIsRead || mThreadRead != this)
                        return;
                    // End of stream (-1) and a zero-length read are handled alike and close the
                    // link.
                    if (len > 0) {
                        byte[] bts = UtilByte.get(bufferBytes, 0, len);
                        postData(bts);

                        // Pauses 50 ms after each chunk before reading again.
                        Thread.sleep(50);
                    } else {
                        lostConnect();
                    }

                } catch (Exception e) {
                    lostConnect();

                    Log.d("wrong", String.valueOf(e));
                }
            }
        }

        /**
         * 连接断开
         */
        void lostConnect() {
            if(mLoginStatue == EnumDiffStatus.LOGIN_SUCCESED){
            }
            // Every way the read side can end leads here; closing reports DIS_LOGIN and stops both
            // loops.
            closeNet();
        }

        /**
         * 处理接收到的数据
         *
         * @param bt
         */
        private void postData(byte[] bt) {
            // Decoded with the default charset only to look for reply text; the raw bytes are what
            // get forwarded.
            String rec = new String(bt);
            if (!mIsDirect) {
                // Matched case-sensitively on the trimmed text. Success is reported and the chunk
                // is not forwarded as data.
                if (rec.trim().contains(DiffBackData.NC_ICY_200_OK)) {
                    mLoginStatue = EnumDiffStatus.LOGIN_SUCCESED;
                    mCallback.onState(mLoginStatue);
                    Log.d("wrong",DiffTcpOperate.class.getName()+ "tcp direct login succeed！");
                    return;
                } else if (rec.trim().toUpperCase().contains(DiffBackData.NC_401_UNAUTHORIZED)) {
                    // A "401 Unauthorized" reply, in any letter case, is reported as LOGIN_FAILE and
                    // closes the link, which ends reading.
                    mLoginStatue = EnumDiffStatus.LOGIN_FAILE;
                    mCallback.onState(mLoginStatue);
                    closeNet();
                    return;
                }
            }
            // Any other chunk, and every chunk when mIsDirect is true, is passed to onDiffData
            // unchanged.
            mCallback.onDiffData(bt);
        }
    }
}

/*
 * Base for link implementations. It holds the data and address info they use, the read and write
 * run flags, the login status, and a queue of outgoing bytes that sendData fills.
 */
package com.cyroto.difflib;

import com.cyroto.difflib.datas.AddressInfo;
import com.cyroto.difflib.datas.DiffDataInfo;

import java.util.Vector;

/**
 * 数据传输的类
 */
public abstract class DiffOperate implements IDiffOperate {

     protected DiffDataInfo mDiffDataInfo;
     protected AddressInfo mAddressInfo;
     protected final Vector<byte[]> mDatas = new Vector<byte[]>();

     protected final long GGA_UPLOAD_TIME = 10000;

     protected boolean mIsRead = false;
     protected boolean mIsWrite = false;

     protected EnumDiffStatus mLoginStatue = EnumDiffStatus.UN_LOGIN;


     /**
      * 发送数据
      *
      * @param data
      */
     @Override
     public void sendData(byte[] data) {
         // Keeps only the newest payload: under the queue's own lock, the queue is cleared before
         // the new item is added. A GGA sent while an older one is still waiting replaces it, so
         // at most one item is pending.
         synchronized (mDatas) {
             if (this.mDatas.size() > 0) {
                 this.mDatas.clear();
             }
             this.mDatas.add(data);
         }
     }

     /**
      * 获取状态
      * @return
      */
     public EnumDiffStatus getEnumDiffStatus() {
         return mLoginStatue;
     }

 }

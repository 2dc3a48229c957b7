/*
 * Wraps a one-shot fetch of a server's source table. getSorceList stores the caller's listener and
 * starts a ThreadGetSourceList task for the stored AddressInfo. It then relays that task's status
 * and parsed record list back through the listener.
 */
package com.cyroto.difflib.cors;

import com.cyroto.difflib.EnumGetSourceListStatus;
import com.cyroto.difflib.datas.AddressInfo;
import com.cyroto.difflib.datas.Ntriprecord;

import java.util.List;

public class SourceList {
    /**
     * 参考点列表处理结果的回调接口
     */
    public interface SourceListListener {
        /**
         * 处理结果
         *
         * @param status
         */
        void onStatus(EnumGetSourceListStatus status);

        /**
         * 返回参考点列表
         */
        void onList(List<Ntriprecord> list);
    }

    private AddressInfo mAddressInfo;
    private SourceListListener mListener;

    public SourceList(AddressInfo addressInfo) {
        this.mAddressInfo = addressInfo;
    }

    public void getSorceList(SourceListListener listener) {
        // The relaying callback reads this field when it is called, not when it is created, so a
        // later getSorceList call also redirects results from earlier tasks still running.
        this.mListener = listener;
        ThreadGetSourceList mThreadGetSourceList = new ThreadGetSourceList(mAddressInfo, new SourceListListener() {
            @Override
            public void onStatus(EnumGetSourceListStatus result) {
                mListener.onStatus(result);
            }

            @Override
            public void onList(List<Ntriprecord> list) {
                mListener.onList(list);
            }
        });
        mThreadGetSourceList.execute();
    }
}

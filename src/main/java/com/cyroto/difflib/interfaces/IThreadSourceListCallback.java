/*
 * Callback contract delivering a boolean processing outcome and a list of Ntriprecord source-table
 * entries.
 */
package com.cyroto.difflib.interfaces;

import com.cyroto.difflib.datas.Ntriprecord;

import java.util.List;

public interface IThreadSourceListCallback {
    /**
     * 参考点列表处理结果
     */
    void onStatus(boolean result);

    /**
     * 返回参考点列表
     */
    void onSourceList(List<Ntriprecord> listRecords);
}

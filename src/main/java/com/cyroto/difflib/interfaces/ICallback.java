/*
 * Callback contract reporting EnumDiffStatus changes and byte data, and supplying a DiffDataInfo
 * on request.
 */
package com.cyroto.difflib.interfaces;

import com.cyroto.difflib.EnumDiffStatus;
import com.cyroto.difflib.datas.DiffDataInfo;

public interface ICallback {
    public void onState(EnumDiffStatus state);

    public void onDiffData(byte[] data);

    public DiffDataInfo getDiffDataInfo();
}

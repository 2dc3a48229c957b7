/*
 * Collects non-owning CHC_SatelliteInfo views in a Java array and keeps the address of the native
 * block for release.
 */
package com.velviro.gnss.sdk;

public class CHC_SatelliteInfoArray
{
    private static final String TAG = "CHC_SatelliteInfoArray";


    private CHC_SatelliteInfo[] mItems = null;
    private transient long swigCPtr = 0;

    public CHC_SatelliteInfoArray()
    {

    }

    public CHC_SatelliteInfo[] getItems()
    {
        return mItems;
    }

    public int getLength()
    {
        return mItems == null ? 0 : mItems.length;
    }
    private void resize(int size)
    {
        mItems = new CHC_SatelliteInfo[size];
    }

    private void put(int idx, long ptr)
    {
        mItems[idx] = new CHC_SatelliteInfo(ptr, false);
    }

    /**
     * Drops the views first, then frees the native block once and zeroes its address, so a repeat
     * call skips the release.
     */
    public void delete()
    {
        mItems = null;
        if (swigCPtr != 0)
        {
            CHC_SatelliteInfoArrayDeleter.Delete(swigCPtr);
            swigCPtr = 0;
        }
    }
}

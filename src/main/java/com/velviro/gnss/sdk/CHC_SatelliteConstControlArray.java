/*
 * Holds a Java array of non-owning views over native constellation controls, plus the address of
 * the native block behind them. delete() releases that block through
 * CHC_SatelliteConstControlArrayDeleter.
 */
package com.velviro.gnss.sdk;

public class CHC_SatelliteConstControlArray
{
    private static final String TAG = "CHC_SatelliteConstControlArray";


    private CHC_SatelliteConstControl[] mItems = null;
    private transient long swigCPtr = 0;

    public CHC_SatelliteConstControlArray()
    {

    }

    public CHC_SatelliteConstControl[] getItems()
    {
        return mItems;
    }

    public int getLength()
    {
        return mItems == null ? 0 : mItems.length;
    }
    private void resize(int size)
    {
        mItems = new CHC_SatelliteConstControl[size];
    }

    /**
     * Each view is created without ownership, so deleting an item never frees its record. put
     * needs resize to have made the array large enough first.
     */
    private void put(int idx, long ptr)
    {
        mItems[idx] = new CHC_SatelliteConstControl(ptr, false);
    }

    public void delete()
    {
        mItems = null;
        if (swigCPtr != 0)
        {
            CHC_SatelliteConstControlArrayDeleter.Delete(swigCPtr);
            swigCPtr = 0;
        }
    }
}

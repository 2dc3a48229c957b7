package com.velviro.gnss.sdk;

public class CHC_NMEADataArray {
  private static final String TAG = "CHC_NMEADataArray";

  /**
   * Stays null until native code calls resize(); getLength() reports 0 until then.
   */
  private CHC_NMEAData[] mItems = null;
  private transient long swigCPtr=0;

  public  CHC_NMEADataArray()
  {
  }
  public  CHC_NMEAData[] getItems()
  {
    // Returns the internal array itself, not a copy.
    return  mItems;
  }
  public  int getLength()
  {
    return (mItems == null ? 0 : mItems.length);
  }

  // Called from native code to allocate the item array
  private void resize(int size)
  {
    mItems = new CHC_NMEAData[size];
  }
  // Called from native code to fill one item; the native side keeps ownership
  private void put(int idx,long swigcptr)
  {
    mItems[idx] = new CHC_NMEAData(swigcptr, false);
  }

  public void delete()
  {
    // Items own no memory, so none may be used after this.
    mItems = null;
    if (swigCPtr != 0)
    {
      CHC_NMEADataArrayDeleter.Delete(swigCPtr);
      swigCPtr = 0;
    }
  }
}

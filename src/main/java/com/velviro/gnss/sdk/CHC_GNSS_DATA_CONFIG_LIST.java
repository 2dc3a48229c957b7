/*
 * Wraps a native struct that pairs an IO channel, stored as its CHC_GNSS_IO_ID integer, with an
 * integer array. The public constructor allocates and owns the struct, delete frees it at most
 * once and zeroes the pointer, and each accessor passes the pointer plus this to CHC_ReceiverJNI.
 */
package com.velviro.gnss.sdk;

public class CHC_GNSS_DATA_CONFIG_LIST {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CHC_GNSS_DATA_CONFIG_LIST(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHC_GNSS_DATA_CONFIG_LIST obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and guarded by the zero check so an explicit call followed by finalization frees
   * the struct only once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_GNSS_DATA_CONFIG_LIST(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null value throws NullPointerException before the native call; reading back an integer that
   * matches no constant makes getIo throw IllegalArgumentException.
   */
  public void setIo(CHC_GNSS_IO_ID value) {
    CHC_ReceiverJNI.CHC_GNSS_DATA_CONFIG_LIST_io_set(swigCPtr, this, value.swigValue());
  }

  public CHC_GNSS_IO_ID getIo() {
    return CHC_GNSS_IO_ID.swigToEnum(CHC_ReceiverJNI.CHC_GNSS_DATA_CONFIG_LIST_io_get(swigCPtr, this));
  }

  /**
   * The array is handed straight to JNI with no length or null check on the Java side.
   */
  public void setFrqList(int[] value) {
    CHC_ReceiverJNI.CHC_GNSS_DATA_CONFIG_LIST_frqList_set(swigCPtr, this, value);
  }

  public int[] getFrqList() {
    return CHC_ReceiverJNI.CHC_GNSS_DATA_CONFIG_LIST_frqList_get(swigCPtr, this);
  }

  public CHC_GNSS_DATA_CONFIG_LIST() {
    this(CHC_ReceiverJNI.new_CHC_GNSS_DATA_CONFIG_LIST(), true);
  }

}

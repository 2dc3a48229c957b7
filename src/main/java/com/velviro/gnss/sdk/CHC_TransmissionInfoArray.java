/*
 * Keeps a Java array of CHC_TransmissionInfo wrappers alongside a native handle for the whole
 * array. resize allocates the slots and put fills one slot from a native pointer. delete drops the
 * Java array and, when the handle is nonzero, releases it through
 * CHC_TransmissionInfoArrayDeleter.
 */
package com.velviro.gnss.sdk;

public class CHC_TransmissionInfoArray {

    private final static String TAG = CHC_TransmissionInfoArray.class.getSimpleName();

    private CHC_TransmissionInfo[] mItems = null;

    private transient long swigCPtr = 0;

    public CHC_TransmissionInfo[] getItems() {
        return mItems;
    }

    public int getLength() {
        // A null array, before resize or after delete, reports length 0 instead of throwing.
        return mItems == null ? 0 : mItems.length;
    }
    private void resize(int length){
        mItems = new CHC_TransmissionInfo[length];
    }

    private void put(int index,long cPtr){
        // Each element wraps the pointer with false as the second constructor argument.
        mItems[index] = new CHC_TransmissionInfo(cPtr,false);
    }

    public void delete(){
        mItems = null;
        // Zeroing the handle after the release makes a second delete call do nothing.
        if (swigCPtr != 0) {
            CHC_TransmissionInfoArrayDeleter.Delete(swigCPtr);
            swigCPtr = 0;
        }
    }
}

/*
 * Forwards a native array address to CHC_ReceiverJNI to be released; CHC_NMEADataArray.delete
 * calls it.
 */
package com.velviro.gnss.sdk;

class CHC_NMEADataArrayDeleter {

  private void delete()
  {

  }

  public static void Delete(long swigcptr)
  {
    CHC_ReceiverJNI.CHC_NMEADataArrayDeleter_Delete(swigcptr);
  }

}

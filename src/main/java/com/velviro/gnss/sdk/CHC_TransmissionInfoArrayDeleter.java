/*
 * Static entry point that hands an array handle to CHC_ReceiverJNI for release.
 */
package com.velviro.gnss.sdk;

class CHC_TransmissionInfoArrayDeleter {
    private void delete() {}
    public static void Delete(long ptr) {
        CHC_ReceiverJNI.CHC_TransmissionInfoArrayDeleter_Delete(ptr);
    }
}

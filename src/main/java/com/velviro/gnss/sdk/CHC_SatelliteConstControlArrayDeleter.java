/*
 * Passes a native array address to the bridge for release.
 */
package com.velviro.gnss.sdk;

class CHC_SatelliteConstControlArrayDeleter
{
    public static void Delete(long ptr){CHC_ReceiverJNI.CHC_SatelliteConstControlArrayDeleter_Delete(ptr);}
    private void delete()
    {

    }
}

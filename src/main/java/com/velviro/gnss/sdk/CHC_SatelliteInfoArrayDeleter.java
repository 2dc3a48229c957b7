/*
 * Forwards a native satellite-info array address to the bridge for release.
 */
package com.velviro.gnss.sdk;

class CHC_SatelliteInfoArrayDeleter
{
    public static void Delete(long ptr){CHC_ReceiverJNI.CHC_SatelliteInfoArrayDeleter_Delete(ptr);}
    private void delete()
    {

    }
}

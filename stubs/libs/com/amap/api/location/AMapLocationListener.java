// Stand-in for com.amap.api.location.AMapLocationListener (AMap location SDK).
// The served AMap 5.5.0 jar delivers no fix under Robolectric (see README), so the SDK's called
// members are stood in for here on top of the platform LocationManager.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

// Stand-in for com.amap.api.location.AMapLocationClient (AMap location SDK). The served AMap 5.5.0 jar
// delivers no fix under Robolectric (see README); this client asks the platform LocationManager for
// fixes instead (GPS, plus the network provider unless the mode is Device_Sensors), every `interval`
// ms or once, and hands them on as AMapLocation (GCJ-02); without permission it reports error 12.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            AMapLocation aMapLocation = new AMapLocation(location);
            if (option.needAddress) {
                aMapLocation.setAddress(findAddress(location));
            }
            if (option.onceLocation) {
                stopLocation();
            }
            deliver(aMapLocation);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        if (started) {
            return;
        }
        try {
            // GPS is requested in every mode, Battery_Saving included, while AMap's own
            // Battery_Saving mode locates by network only; here only Device_Sensors leaves out the
            // network provider.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0, platformListener, Looper.getMainLooper());
            if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Device_Sensors
                    && locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, option.interval, 0, platformListener, Looper.getMainLooper());
            }
            started = true;
        } catch (SecurityException ex) {
            deliver(new AMapLocation(LocationManager.GPS_PROVIDER, AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION));
        }
    }

    public void stopLocation() {
        locationManager.removeUpdates(platformListener);
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    private String findAddress(Location location) {
        try {
            List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                return found.get(0).getAddressLine(0);
            }
        } catch (Exception ex) {
            // no geocoder on this device: the fix comes without an address
        }
        return "";
    }
}

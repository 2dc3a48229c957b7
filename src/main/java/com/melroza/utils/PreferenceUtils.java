/*
 * Persists server connection settings (IP, port, user name, password, mount point), several on/off
 * flags and a location mode in one private SharedPreferences file. Each getter reads a single key
 * and falls back to a fixed default when the key was never saved: an empty string for text, false
 * for flags and 4 for the location mode. Every instance opens the same file by name, so values
 * written through one instance are visible to all others.
 */
package com.melroza.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over the private "com.melroza.preference" file; every saver commits synchronously.
 */
public class PreferenceUtils {
    /**
     * These strings are the stored key names; changing one makes values saved under the old name
     * unreadable through this class.
     */
    private String ipKey = "IP";
    private String portKey = "Port";
    private String userNameKey = "UserName";
    private String passwordKey = "Password";
    private String mountPointKey = "MountPoint";
    private String rtcmConfiguredTagKey = "RTCMServiceConfiguredTag";
    private String openCloseRtcmServiceKey = "OpenCloseRTCMService";
    /**
     * The receiving and running flags are stored like settings, so they persist across process
     * restarts and can still read true after the process dies, until they are saved again.
     */
    private String isReceivingRtcmKey = "IS_Receiving_RTCM";
    private String isRtcmServiceRunningKey = "IS_RTCMServiceRunning";
    private String isOpenAgpsKey = "IS_OPENAGPS";
    private String isSendGgaKey = "IS_SENDGGA";
    private String locationModeKey = "LocationModeTag";

    /**
     * Held only to open the preferences file in the constructor.
     */
    Context context;
    SharedPreferences preferences;

    public PreferenceUtils(Context context) {
        this.context = context;
        if (preferences == null) {
            preferences = this.context.getSharedPreferences(
                    "com.melroza.preference", Context.MODE_PRIVATE);
        }
    }

    /**
     * Defaults are returned, not written, so reading a missing key leaves the file unchanged.
     */
    public String getIP() {
        return preferences.getString(ipKey, "");
    }

    public boolean getIsOpenedAgps() {
        return preferences.getBoolean(isOpenAgpsKey, false);
    }

    public boolean getIsRTCMServiceRunning() {
        return preferences.getBoolean(isRtcmServiceRunningKey, false);
    }

    public boolean getIsReceivingRTCM() {
        return preferences.getBoolean(isReceivingRtcmKey, false);
    }

    public boolean getIsSendGGA() {
        return preferences.getBoolean(isSendGgaKey, false);
    }

    public int getLocationModeSetting() {
        return preferences.getInt(locationModeKey, 4);
    }

    public String getMountPoint() {
        return preferences.getString(mountPointKey, "");
    }

    public boolean getOpenOrCloseRTCMServiceTag() {
        return preferences.getBoolean(openCloseRtcmServiceKey, false);
    }

    public String getPassword() {
        return preferences.getString(passwordKey, "");
    }

    /**
     * The port is stored and returned as text; the empty default would fail Integer.parseInt.
     */
    public String getPort() {
        return preferences.getString(portKey, "");
    }

    public boolean getRTCMServiceConfigureTag() {
        return preferences.getBoolean(rtcmConfiguredTagKey, false);
    }

    public String getUserName() {
        return preferences.getString(userNameKey, "");
    }

    public void saveIP(String ip) {
        // Each saver opens its own editor, so saving several values costs one write per value.
        preferences.edit().putString(ipKey, ip).commit();
    }

    public void saveIsAgpsOpened(boolean open) {
        preferences.edit().putBoolean(isOpenAgpsKey, open).commit();
    }

    public void saveIsRTCMServiceRunning(boolean isRunning) {
        preferences.edit().putBoolean(isRtcmServiceRunningKey, isRunning)
                .commit();
    }

    public void saveIsReceivingRTCM(boolean isReceivingRTCM) {
        preferences.edit().putBoolean(isReceivingRtcmKey, isReceivingRTCM)
                .commit();
    }

    public void saveIsSendGGA(boolean isSendGGA) {
        preferences.edit().putBoolean(isSendGgaKey, isSendGGA).commit();
    }


    /**
     * Any int is accepted; no range is checked.
     */
    public void saveLocationModeSetting(int locationMode) {
        preferences.edit().putInt(locationModeKey, locationMode).commit();
    }

    public void saveMountPoint(String mountPoint) {
        preferences.edit().putString(mountPointKey, mountPoint).commit();
    }

    public void saveOpenOrCloseRTCMService(boolean open) {
        preferences.edit().putBoolean(openCloseRtcmServiceKey, open).commit();
    }

    public void savePassword(String password) {
        preferences.edit().putString(passwordKey, password).commit();
    }

    public void savePort(String port) {
        preferences.edit().putString(portKey, port).commit();
    }

    public void saveRTCMServiceConfigureTag(boolean configured) {
        preferences.edit().putBoolean(rtcmConfiguredTagKey, configured)
                .commit();
    }


    public void saveUserName(String userName) {
        preferences.edit().putString(userNameKey, userName).commit();
    }

}

/*
 * Groups fixed values into nested holder classes: reply markers matched against server replies,
 * charset names, request defaults and shared preference keys.
 */
package com.cyroto.difflib.contant;

/**
 * 配置条件的静态类
 */
public class Const {

    /**卫星号*/
    public static class GnssNumber{
        public static final int TAG_HOLDER = 2131099760;
    }
    /**差分信息*/
    public static class DiffBackData{
        /**
         * Written in upper case because it is compared against the upper-cased reply text.
         */
        public static final String  NC_401_UNAUTHORIZED = "401 UNAUTHORIZED";

        /**
         * Compared case-sensitively, so a reply in a different letter case does not match.
         */
        public static final String NC_ICY_200_OK = "ICY 200 OK";
    }
    /**编码格式*/
    public static class Code{
        /**
         * Charset names given as strings, as Java charset lookups accept them.
         */
        public static final String CharsetName_GBK = "GBK";
        public static final String CharsetName_UTF_8 = "UTF-8";
    }

    /**默认的请求服务的设置*/
    public static class QxDefaultInfo {
        /**请求服务*/
        public static final String APP_KEY = "YOUR_APP_KEY";
        /**请求服务*/
        public static final String APP_SECRET = "YOUR_APP_SECRET";
        /**请求服务*/
        public static final String DEVICE_TYPE = "Pda";

    }
    public static class SharedPref {
        /**
         * Name of a preferences file; the two keys below are entry names within it.
         */
        public static final String SHARED_PREF_UI_STATUS = "sharedPreferences_uiStatus";
        public static final String LANDSCAPE_KEY = "_LANDSCAPE";
        public static final String SATELLITE_KEY = "SATELLITE";
    }
}

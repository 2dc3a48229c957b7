package com.tallalia.rfid;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.tallalia.rfid.product";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prod";

  public static final int VERSION_CODE = 462;

  public static final String VERSION_NAME = "4.6.2";

  public static final int ENV_TYPE = 3;

  public static final String SERVER_HOST = "http://203.0.113.10/";
}

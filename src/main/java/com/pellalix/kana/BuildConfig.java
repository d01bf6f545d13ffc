package com.pellalix.kana;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pellalix.kana";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10104000;
  public static final String VERSION_NAME = "1.1.4";
  public static final boolean DEV_API = false;
  public static final boolean LOGS = false;
}

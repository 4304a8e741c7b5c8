package com.melviza.weathercamera;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.melviza.weathercamera";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "name";
  public static final int VERSION_CODE = 111;
  public static final String VERSION_NAME = "1.1.1";
  public static final String TT_APPID = "YOUR_TT_APPID";
  public static final String GDT_APPID = "YOUR_GDT_APPID";
  public static final String PRIVACY_URL = "http://privacy.example/yinsi-tq";
}

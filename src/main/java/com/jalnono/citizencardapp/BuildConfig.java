package com.jalnono.citizencardapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.jalnono.citizencardapp";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.0.18";
  public static final int VERSION_CODE = 127;
}

package com.solvovia.anyloan;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.solvovia.anyloan";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "3";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "1.2.0";
}

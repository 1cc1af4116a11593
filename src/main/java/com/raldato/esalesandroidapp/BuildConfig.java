package com.raldato.esalesandroidapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.raldato.carter.esales";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 15501028;
  public static final String VERSION_NAME = "1.5.5.0 b028";
}

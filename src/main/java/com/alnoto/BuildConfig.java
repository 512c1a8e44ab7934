package com.alnoto;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ywg";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "saas";
  public static final int VERSION_CODE = 43;
  public static final String VERSION_NAME = "1.28.4.1";
  // Fields from product flavor: saas
  public static final String BASE_URL = "https://api-service.example/";
  public static final String BASE_BUSINESS_URL = "https://business-report.example/";
  public static final String BASE_REPORT_URL = "https://app-report.example/";
  public static final Boolean IS_TEST = Boolean.parseBoolean("false");
}

package com.zalmerex;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.zalmerex";
  public static final String GSSDK_VERSION = "5.14.1";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}

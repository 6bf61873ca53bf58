package com.selrorel.feature.bitIam.data;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.selrorel.feature.bitIam.data";

  public static final String FLAVOR = "devtest";

  public static final String BUILD_TYPE = "release";


  public static final String BIT_IAM_URL = "https://identity.example";
}

package com.selrorel;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.selrorel.test";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "devtest";

  public static final int VERSION_CODE = 20682;

  public static final String VERSION_NAME = "6.0.0";

  public static final String EPA_APP_ID = "com.teltalio.epa.selroRelGesund";

  public static final String SENTRY_ENVIRONMENT = "Test";
}

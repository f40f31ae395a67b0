package com.bytedance.ttgame.core.impl;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.ttgame.core.impl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "i18n";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "4.4.31462";
  public static final String BUILD_RELEASE = "XXXX";
  public static final String GIT_SHA = "c468ae3e3";
  public static final String GIT_BRANCH = "release_2024.3.9.0";
}

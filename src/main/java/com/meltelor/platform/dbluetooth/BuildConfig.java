package com.meltelor.platform.dbluetooth;

public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.meltelor.platform.dbluetooth";
  public static final String BUILD_TYPE = "debug";
}

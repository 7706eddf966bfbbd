package net.ralrivel.project.corelib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "net.ralrivel.project.csu";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "XIAOMI-LMS-ZNWY-HCJY";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.04";
}

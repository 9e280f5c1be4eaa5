package com.elvonix.Live_IPLscore.live_cricket_score;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.elvonix.Live_IPLscore.live_cricket_score";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0.2";
}

package com.telbedex.pooclicker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}

package com.prirara.kd;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.prirara.kd";
  public static final String BUILD_TYPE = "release";
  public static final boolean CompilerOptimizeDebugFlag = false;
  public static final String sync_app_label = "益路向阳";
  public static final String sync_app_name = "yiluxiangyang";
  public static final String sync_app_package_name = "com.hm.ylxy";
  public static final String account_label = "Android";
  public static final String config_sync002_account_type = "com.hm.ylxy.sync002";
  public static final String config_sync002_authority = "com.hm.ylxy.sync002";
  public static final String config_sync003_account_type = "com.hm.ylxy.sync003";
  public static final String config_sync003_authority = "com.hm.ylxy.sync003";
  public static final String sync_account_name = "com.hm.ylxy.account";
  public static final String sync_account_type = "com.hm.ylxy.account";
  public static final String sync_authority = "com.hm.ylxy.provider";
  public static final String sync_authority_content = "com.hm.ylxy.sync.content";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.09.29";
}

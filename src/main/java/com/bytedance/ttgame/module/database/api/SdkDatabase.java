package com.bytedance.ttgame.module.database.api;

/** The SDK's SQL database and its tables. */
public interface SdkDatabase {
    RequestCloudDao requestCloudDao();

    UserInfoDao loadUserInfoDao();

    FusionUserInfoDao loadFusionUserInfoDao();
}

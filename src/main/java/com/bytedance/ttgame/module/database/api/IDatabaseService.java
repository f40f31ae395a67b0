/*
 * Module API handing out the SDK database and its DAOs, with init and flags telling whether the
 * user DAOs exist.
 */
package com.bytedance.ttgame.module.database.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface IDatabaseService extends IModuleApi {

    FusionUserInfoDao getFusionUserInfoDao();

    SdkDatabase getSdkDatabase();

    UserInfoDao getUserInfoDao();

    boolean hasCreateFusionUserDao();

    boolean hasCreateUserDao();

    void init();

    RequestCloudDao requestCloudDao();
}

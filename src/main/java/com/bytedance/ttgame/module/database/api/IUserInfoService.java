/*
 * Module API like the fusion one but for UserInfoDao: database and luffy DAOs, settings from a
 * Context plus JSON, and migration and no-database flags.
 */
package com.bytedance.ttgame.module.database.api;

import android.content.Context;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import org.json.JSONObject;

public interface IUserInfoService extends IModuleApi {

    UserInfoDao getDBDaoImpl();

    UserInfoDao getLuffyDaoImpl();

    boolean getMigrateDefaultValue();

    void initDataStorageSettings(Context context, JSONObject settings);

    boolean isMigratedSuccess();

    boolean isNoDB();
}

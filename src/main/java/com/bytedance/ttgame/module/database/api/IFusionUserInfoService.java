/*
 * Module API offering a database and a luffy FusionUserInfoDao, settings read from JSON, and flags
 * for migration and for running without a database.
 */
package com.bytedance.ttgame.module.database.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import org.json.JSONObject;

public interface IFusionUserInfoService extends IModuleApi {

    FusionUserInfoDao getDBDaoImpl();

    FusionUserInfoDao getLuffyDaoImpl();

    boolean getMigrateDefaultValue();

    void initDataStorageSettings(JSONObject settings);

    boolean isMigratedSuccess();

    boolean isNoDB();
}

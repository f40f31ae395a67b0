/*
 * Module API that takes JSON settings and answers whether stored database data needs migrating.
 */
package com.bytedance.ttgame.module.database.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import org.json.JSONObject;

public interface ILuffySettingsService extends IModuleApi {

    boolean getDBDataNeedMigrated();

    void initDBDataNeedMigrated(JSONObject settings);
}

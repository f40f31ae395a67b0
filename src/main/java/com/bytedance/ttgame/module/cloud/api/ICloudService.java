/*
 * Module API of the cloud config: its SQL and luffy DAOs, whether there is no database or the
 * migration succeeded, loading it from the server with or without a callback, and reading values
 * and agreement URLs.
 */
package com.bytedance.ttgame.module.cloud.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.sdk.module.account.pojo.ProtocolAddressData;

public interface ICloudService extends IModuleApi {

    RequestCloudDao getDBDaoImpl();

    RequestCloudDao getLuffyDaoImpl();

    boolean isNoDB();

    boolean isMigratedSuccess();

    void init();

    Object fetchValue(String key);

    String privatePolicyUrl();

    String userProtocolUrl();

    boolean isRequestSuccess();

    void loadCloudInfo(ICloudServiceCallback<ProtocolAddressData> cloudServiceCallback);

    void loadCloudInfo();

    boolean compareAndSetRequestState(int expect, int newState);
}

/*
 * A module service that reports an SQLite exception together with where it was caught.
 */
package com.bytedance.ttgame.module.account.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface IAccountAppLogTransfer extends IModuleApi {

    void catchSQLiteException(String caughtFrom, Exception e);
}

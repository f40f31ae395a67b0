/*
 * Module API offering one no-argument initialisation call for its share module.
 */
package com.bytedance.ttgame.module.share;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface ITiktokShareService extends IModuleApi {
    void initTiktokShareModule();
}

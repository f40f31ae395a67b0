/*
 * Module API with a single no-argument initialisation call for its share module.
 */
package com.bytedance.ttgame.module.share;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface ITwitterShareService extends IModuleApi {
    void initTwitterShareModule();
}

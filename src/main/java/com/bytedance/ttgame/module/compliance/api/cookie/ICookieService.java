package com.bytedance.ttgame.module.compliance.api.cookie;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.compliance.impl.cookie.ICallback;

public interface ICookieService extends IModuleApi {

    void modifyCookieSwitchStatus(boolean open, com.bytedance.ttgame.framework.module.callback.ICallback callback);

    void queryCookieSwitchStatus(com.bytedance.ttgame.framework.module.callback.ICallback callback);
}

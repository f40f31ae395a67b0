package com.bytedance.ttgame.module.account.passport;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import java.lang.ref.WeakReference;

public interface IBdTuringService extends IModuleApi {

    void initDBTuring();

    void registerDialogContext(WeakReference weakReference);
}

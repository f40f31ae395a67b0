package com.bytedance.ttgame.module.netdiagnose;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.core.init.CoreModuleIniter;
import com.bytedance.ttgame.library.module_manager.ModuleManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** For the services' tests: the SDK set up as the program's start sets it up, its host the backend stand-in. */
public final class SdkAtBackend extends ExternalResource {

    public Backend backend;

    @Override
    protected void before() throws Throwable {
        backend = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        ModuleManager.INSTANCE.setAppContext(app);
        ConfigParserCommon parser = new ConfigParserCommon();
        ConfigParserCommon.Config config = parser.parseConfig(app);
        Map<String, Object> host = new HashMap<>();
        host.put("sdk_host", backend.url());
        parser.updateSDKConfig(config, host);
        SdkCoreData.getInstance().init(app, config.sdkConfig, config.channelConfig);
        CoreModuleIniter.INSTANCE.initCache(app);
        CoreModuleIniter.INSTANCE.initAfterConfigReady(app);
    }

    @Override
    protected void after() {
        backend.stop();
    }

    /** Runs the main looper until answer holds something (10 s at most) and returns it. */
    public static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        for (int i = 0; i < 1000 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer.get();
    }
}

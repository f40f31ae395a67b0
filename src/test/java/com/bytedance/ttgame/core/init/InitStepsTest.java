package com.bytedance.ttgame.core.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InitStepsTest {

    private static CompletableFuture<String> timer(long timeoutMs, boolean reportDid) throws Exception {
        SdkConfig config = new SdkConfig();
        config.rawConfig = new JSONObject().put("did_timeout", timeoutMs);
        CompletableFuture<String> answer = new CompletableFuture<>();
        InitTimerUtils.Companion.startTimer(config, new ICallback<SdkEngineCallback>() {
            @Override
            public void onSuccess(SdkEngineCallback result) {
                answer.complete("did " + result.did);
            }

            @Override
            public void onFailed(SdkEngineCallback result) {
                answer.complete("failed " + result.code);
            }
        }, reportDid);
        return answer;
    }

    @Test
    public void timerFailsWithoutADidAndAnswersOneOnlyWhenAskedTo() throws Exception {
        SdkCoreData.getInstance().init(RuntimeEnvironment.getApplication(), new SdkConfig(), null);
        RuntimeEnvironment.getApplication().getSharedPreferences("applog_stats", 0).edit().clear().commit();
        AppLog.init(RuntimeEnvironment.getApplication(), "1", "", "");
        assertEquals("failed " + InitTimerUtils.TIMEOUT_CODE, timer(300, true).get(5, TimeUnit.SECONDS));

        CompletableFuture<String> silent = timer(300, false);
        CompletableFuture<String> waiting = timer(5_000, true);
        RuntimeEnvironment.getApplication().getSharedPreferences("applog_stats", 0).edit().putString("device_id", "7").commit();
        assertEquals("did 7", waiting.get(5, TimeUnit.SECONDS));
        Thread.sleep(500);
        assertNull("a did found is left to the did request", silent.getNow(null));
    }

    @Test
    public void bootTasksRunOnceAtTheirTriggerOrAtOnceWhenItFired() {
        BootManager boot = new BootManager();
        List<String> ran = new ArrayList<>();
        boot.addTask(BootManager.TRIGGER_ATTACH_END | BootManager.TRIGGER_ATTACH_IDLE, () -> ran.add("attach"));
        boot.addTask(BootManager.TRIGGER_INIT_END, () -> ran.add("init"));
        boot.onTrigger(BootManager.TRIGGER_ATTACH_END);
        boot.onTrigger(BootManager.TRIGGER_ATTACH_IDLE);
        assertEquals(List.of("attach"), ran);
        boot.onTrigger(BootManager.TRIGGER_INIT_END);
        boot.addTask(BootManager.TRIGGER_ATTACH_END, () -> ran.add("late"));
        assertEquals(List.of("attach", "init", "late"), ran);
    }
}

/*
 * Checks that game lines logged through ILogService land in the SDK log files under the log
 * directory, filtered by level. It also checks that an active upload posts the registered external
 * log paths to /log/upload in its header.
 */
package com.bytedance.ttgame.module.log.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback;
import com.bytedance.ttgame.main.module.log.api.ILogService;
import com.bytedance.ttgame.testing.GameStart;

import org.json.JSONArray;
import org.json.JSONObject;
import com.bytedance.ttgame.rocketapi.Rocket;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LogServiceTest {

    @Rule
    public final GameStart start = new GameStart();

    @Test
    public void gameLinesGoToTheSdkLogAndItsFilesWithTheUpload() throws Exception {
        IGLogService glog = ModuleManager.INSTANCE.getService(IGLogService.class);
        ILogService service = Rocket.getInstance().getComponent(ILogService.class);

        // An accepted line returns 0 and is written with the "W/game: " prefix checked below.
        assertEquals(0, service.log(ILogService.LogLevel.WARN, "low memory"));
        // A DEBUG line falls below the logging level and must not reach any file.
        service.log(ILogService.LogLevel.DEBUG, "below the level");
        service.setExternalLogFilePathList(List.of("/data/game/a.log"));

        StringBuilder lines = new StringBuilder();
        // Every file in the log directory is read. listFiles returns null when the directory is
        // missing, so that case fails here with a NullPointerException.
        for (File file : new File(glog.getLogDirPath()).listFiles()) lines.append(new String(Files.readAllBytes(file.toPath())));
        // The file contents are passed as the assertion message, so a failure shows what was
        // actually written.
        assertTrue(lines.toString(), lines.toString().contains("W/game: low memory"));
        assertFalse(lines.toString().contains("below the level"));

        AtomicReference<String> uploaded = new AtomicReference<>();
        // The time range runs from 0 to now, which covers every line written in this test.
        glog.activeUploadLog(0, System.currentTimeMillis(), "test", new IGLogUploadCallback() {
            @Override
            public void onSuccess() {
                uploaded.set("uploaded");
            }

            @Override
            public void onFail(String msg) {
                uploaded.set(msg);
            }
        });
        GameStart.await(() -> uploaded.get() != null);
        assertEquals("uploaded", uploaded.get());
        JSONObject header = start.backend.requests("/log/upload").get(0).json().getJSONObject("header");
        // external_log_files holds a JSON array encoded as a string, so it is parsed before its
        // first path is read.
        assertEquals("/data/game/a.log", new JSONArray(header.getString("external_log_files")).getString(0));
    }
}

/*
 * Uploads files through the file-upload component and checks three things: the request the test
 * backend recorded on /gsdk/file/upload, the url the callback answers with, and the failures for
 * an empty and a missing file. The upload helper passes only a path and params, leaving the other
 * arguments null. It then waits for a callback that stores either the url string or the GSDKError.
 */
package com.bytedance.ttgame.module.fileupload.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.backend.ServicesEndpoints;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.fileupload.api.Callback;
import com.bytedance.ttgame.module.fileupload.api.IFileUploadService;
import com.bytedance.ttgame.module.netdiagnose.GsdkServer;
import com.bytedance.ttgame.testing.GameStart;

import com.bytedance.ttgame.rocketapi.Rocket;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FileUploadServiceTest {

    @Rule
    public final GameStart start = new GameStart();

    /**
     * Looked up in a field initializer, which runs when the test instance is built, before the
     * rule is applied.
     */
    private final IFileUploadService service = Rocket.getInstance().getComponent(IFileUploadService.class);

    private Object upload(String path, Map<String, String> params) throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        service.uploadFileAtPath(path, null, params, null, new Callback() {
            @Override
            public void onSuccess(String url) {
                answer.set(url);
            }

            @Override
            public void onFailed(GSDKError error) {
                answer.set(error);
            }
        });
        GameStart.await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void fileUploadsAndIsKeptAtTheAnsweredUrl() throws Exception {
        // Written to the app's files directory; the .png name is what the request's image/png
        // content type is expected to follow.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.png");
        byte[] bytes = "not really a png".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);

        String url = (String) upload(file.getPath(), Map.of("scene", "feedback"));

        Backend.Request sent = start.backend.requests("/gsdk/file/upload").get(0);
        assertEquals("image/png", sent.header("Content-Type"));
        assertEquals("shot.png", sent.param("file_name"));
        assertEquals("feedback", sent.param("scene"));
        // Reading the answered url back gives the same bytes, so the upload is kept where the url
        // points.
        assertTrue(url.endsWith("/shot.png"));
        try (java.io.InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        File empty = new File(file.getParent(), "empty.txt");
        Files.write(empty.toPath(), new byte[0]);
        // An empty file is refused with the backend's REFUSED code, while a missing file fails
        // locally with ERROR_LOCAL.
        assertEquals(ServicesEndpoints.REFUSED, ((GSDKError) upload(empty.getPath(), null)).getCode());
        assertEquals(GsdkServer.ERROR_LOCAL, ((GSDKError) upload(file.getParent() + "/missing.txt", null)).getCode());
    }
}

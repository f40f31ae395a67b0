/*
 * Tests fetching notices, which are published to the backend through ServicesEndpoints. The fetch
 * helper calls fetchNotices, stores the notice string or the GSDKError in a reference, waits until
 * it is set and returns it. The test first filters by params and then, with the backend stopped,
 * expects a network error.
 */
package com.bytedance.ttgame.module.notice;

import static org.junit.Assert.assertEquals;

import com.bytedance.ttgame.backend.ServicesEndpoints;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.netdiagnose.GsdkServer;
import com.bytedance.ttgame.testing.GameStart;
import com.bytedance.ttgame.module.notice.api.INoticeService;

import org.json.JSONArray;
import org.json.JSONObject;
import com.bytedance.ttgame.rocketapi.Rocket;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class NoticeServiceTest {

    @Rule
    public final GameStart start = new GameStart();

    private final INoticeService service = Rocket.getInstance().getComponent(INoticeService.class);

    private Object fetch(Map<String, String> params) throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        service.fetchNotices(RuntimeEnvironment.getApplication(), params, new INoticeService.FetchNoticesCallback() {
            @Override
            public void onSuccess(String notices) {
                answer.set(notices);
            }

            @Override
            public void onFailed(GSDKError error) {
                answer.set(error);
            }
        });
        // The wait ends as soon as either callback has set the reference, so a failure does not
        // hang the test.
        GameStart.await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void noticesMatchingTheParamsAreFetched() throws Exception {
        ServicesEndpoints.publishNotice(new JSONObject().put("id", "n1").put("scene", "login"));
        ServicesEndpoints.publishNotice(new JSONObject().put("id", "n2").put("scene", "lobby"));
        // n3 has no scene, so it is expected to match any scene filter.
        ServicesEndpoints.publishNotice(new JSONObject().put("id", "n3"));

        // Filtering by scene "login" gives n1 and n3 in publish order, and leaves out n2, whose
        // scene is "lobby".
        JSONArray notices = new JSONArray((String) fetch(Map.of("scene", "login")));
        assertEquals(2, notices.length());
        assertEquals("n1", notices.getJSONObject(0).getString("id"));
        assertEquals("n3", notices.getJSONObject(1).getString("id"));
        start.backend.stop();
        // With the backend stopped, a fetch with null params fails with ERROR_NETWORK instead of
        // succeeding or throwing.
        assertEquals(GsdkServer.ERROR_NETWORK, ((GSDKError) fetch(null)).getCode());
    }
}

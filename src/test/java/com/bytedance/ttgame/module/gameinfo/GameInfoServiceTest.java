/*
 * Queries the game-info component for server lists, a user's roles and pings, with servers and
 * roles published on the test backend. Answers come through into, which stores the data string on
 * success or the GSDKError on failure in the given slot. The failure test holds the role-list
 * endpoint on a latch. It shows that a 0.5 timeout ends the call with ERROR_TIMEOUT once the main
 * looper passes 500 ms, and that the late reply gives no second answer.
 */
package com.bytedance.ttgame.module.gameinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.backend.ServicesEndpoints;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.gameinfo.api.IGameInfoService;
import com.bytedance.ttgame.module.netdiagnose.GsdkServer;
import com.bytedance.ttgame.module.pay.PayServiceTest;
import com.bytedance.ttgame.rocketapi.IRocketApi;
import com.bytedance.ttgame.testing.GameStart;

import org.json.JSONArray;
import org.json.JSONObject;
import com.bytedance.ttgame.rocketapi.Rocket;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class GameInfoServiceTest {

    private final IGameInfoService service = Rocket.getInstance().getComponent(IGameInfoService.class);
    @Rule
    public final GameStart start = new GameStart();

    private static IGameInfoService.GetGameInfoCallback into(AtomicReference<Object> answer) {
        return new IGameInfoService.GetGameInfoCallback() {
            @Override
            public void onSuccess(String data) {
                answer.set(data);
            }

            @Override
            public void onFailed(GSDKError error) {
                answer.set(error);
            }
        };
    }

    @Test
    public void serverListOfTheGameComesFromTheServer() throws Exception {
        // Two servers for dragons and one for another game; only the two dragons servers are
        // expected back, in publish order.
        ServicesEndpoints.publishServer("dragons", new JSONObject().put("server_id", 1).put("name", "North"));
        ServicesEndpoints.publishServer("dragons", new JSONObject().put("server_id", 2).put("name", "South"));
        ServicesEndpoints.publishServer("other", new JSONObject().put("server_id", 3));
        AtomicReference<Object> answer = new AtomicReference<>();

        service.getServerList("dragons", into(answer), "from lobby");

        GameStart.await(() -> answer.get() != null);
        JSONArray servers = new JSONObject((String) answer.get()).getJSONArray("servers");
        assertEquals(2, servers.length());
        assertEquals("South", servers.getJSONObject(1).getString("name"));
        // The extra string passed to getServerList goes out as the request's extra param.
        assertEquals("from lobby", start.backend.requests("/gsdk/gameinfo/server_list").get(0).param("extra"));
    }

    @Test
    public void rolesOfTheUserComeWithTheGamesServers() throws Exception {
        IRocketApi api = ModuleManager.INSTANCE.getService(IRocketApi.class);
        // Logs a user in so the role list is fetched for this user id.
        long user = PayServiceTest.login(api, Robolectric.buildActivity(Activity.class).setup().get()).getUserId();
        ServicesEndpoints.publishServer("knights", new JSONObject().put("server_id", 7));
        ServicesEndpoints.publishRole(user, new JSONObject().put("role_id", "mine").put("server_id", 7));
        // A role for user + 1 on the same server must not appear among the answered roles.
        ServicesEndpoints.publishRole(user + 1, new JSONObject().put("role_id", "other").put("server_id", 7));
        AtomicReference<Object> answer = new AtomicReference<>();

        service.getServerAndRoleList("knights", into(answer));

        GameStart.await(() -> answer.get() != null);
        JSONObject data = new JSONObject((String) answer.get());
        assertEquals(7, data.getJSONArray("servers").getJSONObject(0).getInt("server_id"));
        JSONArray roles = data.getJSONArray("roles");
        assertEquals(1, roles.length());
        assertEquals("mine", roles.getJSONObject(0).getString("role_id"));
    }

    @Test
    public void serverRefusalAndTimeoutAnswerOnceAsFailures() throws Exception {
        AtomicReference<Object> refused = new AtomicReference<>();
        // A null game id is answered with the backend's REFUSED code.
        service.getServerAndRoleList(null, into(refused));
        GameStart.await(() -> refused.get() != null);
        assertEquals(ServicesEndpoints.REFUSED, ((GSDKError) refused.get()).getCode());

        CountDownLatch release = new CountDownLatch(1);
        // The handler blocks until release counts down, so the request cannot answer before its
        // timeout.
        start.backend.on("/gsdk/gameinfo/role_list", r -> {
            release.await();
            return Backend.Reply.json(new JSONObject().put("code", 0).put("data", new JSONObject()));
        });
        AtomicReference<Object> answer = new AtomicReference<>();
        // With a timeout of 0.5, 400 ms of main-looper time gives no answer yet, and 200 ms more
        // passes 500 ms, when ERROR_TIMEOUT is expected.
        service.getRoleList(into(answer), 0.5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(answer.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(GsdkServer.ERROR_TIMEOUT, ((GSDKError) answer.get()).getCode());

        // Cleared so any answer produced by the late reply would show up.
        answer.set(null);
        release.countDown();
        // The sleep lets the released reply come back, and idling runs whatever it queued; the
        // slot must stay empty because the call already answered once.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(answer.get());
    }

    @Test
    public void pingsReachThisMachine() throws Exception {
        // Three pings to the loopback address with 1000 as the second argument; all three are
        // expected back with a loss of 0.
        JSONObject ping = new JSONObject(service.pingMethod("127.0.0.1", 1000, 3));
        assertEquals(3, ping.getInt("received"));
        assertEquals(0, ping.getDouble("loss"), 0);

        AtomicReference<String> pings = new AtomicReference<>();
        // pings::set is the callback; it receives a JSON array string with one entry per host in
        // the given order, each host pinged once here.
        service.pingServerList(List.of("localhost", "127.0.0.1"), pings::set, 1);
        GameStart.await(() -> pings.get() != null);
        JSONArray all = new JSONArray(pings.get());
        assertEquals("localhost", all.getJSONObject(0).getString("host"));
        assertEquals(1, all.getJSONObject(1).getInt("received"));
    }
}

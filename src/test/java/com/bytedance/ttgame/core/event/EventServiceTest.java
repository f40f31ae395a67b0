/*
 * Checks that the event service forwards events to the client set on it. Each test installs a
 * recording client that counts init calls and stores each event as its name plus its JSON text.
 * The client is removed after each test. Names flagged for the mgame prefix gain it once, and
 * empty names are dropped.
 */
package com.bytedance.ttgame.core.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.event.IEventClient;
import com.bytedance.ttgame.main.event.IEventService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventServiceTest {
    private final IEventService events = ModuleManager.INSTANCE.getService(IEventService.class);
    private final List<String> sent = new ArrayList<>();
    /**
     * Counts calls to the client's init.
     */
    private int inits;

    @Before
    public void setUp() {
        events.setEventClient(new IEventClient() {
            @Override
            public void init() {
                inits++;
            }

            @Override
            public void sendEventData(String name, JSONObject params) {
                sent.add(name + " " + params);
            }
        });
    }

    @After
    public void tearDown() {
        events.setEventClient(null);
    }

    @Test
    public void eventsReachTheClient() throws Exception {
        events.onEvent("game_start", new JSONObject().put("level", 3));
        // One event caused exactly one init of the client.
        assertEquals(1, inits);
        assertEquals(List.of("game_start {\"level\":3}"), sent);
    }

    @Test
    public void mgameEventsArePrefixedOnceAndEmptyNamesDropped() throws Exception {
        events.onEvent(true, "login", new JSONObject());
        events.onEvent(true, "mgame_pay", new JSONObject());
        events.onEvent(true, "", new JSONObject());
        // "login" is sent as "mgame_login" with params_for_special added, "mgame_pay" keeps its
        // name and empty params, and the empty name sends nothing.
        assertEquals(List.of("mgame_login {\"params_for_special\":\"xuanwu_overseas\"}", "mgame_pay {}"), sent);

        events.setEventClient(null);
        events.onEvent("after_clear", new JSONObject());
        // With the client removed, the event does not reach the recorder.
        assertFalse(sent.toString().contains("after_clear"));
    }
}

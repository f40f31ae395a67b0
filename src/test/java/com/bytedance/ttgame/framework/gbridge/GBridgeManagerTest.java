package com.bytedance.ttgame.framework.gbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GBridgeManagerTest {

    public static class Dice implements BaseModule {
        @GBridgeMethod(callName = "roll", sync = true)
        public String roll(@GBridgeParam("sides") int sides, @GBridgeParam("name") String name, @GBridgeParam("loud") boolean loud) {
            if (sides <= 0) throw new IllegalArgumentException("no sides");
            return name + " rolls " + sides + (loud ? "!" : "");
        }

        @GBridgeMethod(callName = "rollLater")
        public void rollLater(@GBridgeParam("sides") long sides, @GBridgeParam GBridgeContext context) {
            JSONObject result = new JSONObject();
            BaseModule.add(result, "sides", sides);
            context.callBackResult(result);
            GBridgeManager.sendEvent("dice", "rolled", result);
            GBridgeManager.sendEvent("dice", "never registered", result);
        }

        @Override
        public String getBridgeTunnel() {
            return "dice";
        }
    }

    @Test
    public void callsReachTheAnnotatedMethodsAndAnswer() throws Exception {
        List<JSONObject> messages = new ArrayList<>();
        GBridgeManager.registerModule("dice", new Dice());
        GBridgeManager.setReceiver("dice", messages::add);
        GBridgeManager.registerEvent("dice", "rolled");

        assertEquals("ann rolls 6!", GBridgeManager.call("dice", "roll", "{\"sides\":6,\"name\":\"ann\",\"loud\":true}").getString("data"));
        JSONObject accepted = GBridgeManager.call("dice", "rollLater", "{\"sides\":20,\"callbackId\":\"c1\"}");
        assertEquals(0, accepted.getInt("code"));
        assertEquals(2, messages.size());
        assertEquals("c1", messages.get(0).getString("callbackId"));
        assertEquals(20, messages.get(0).getJSONObject("data").getInt("sides"));
        assertEquals("rolled", messages.get(1).getString("event"));

        Thread game = new Thread(() -> GBridgeManager.call("dice", "rollLater", "{\"sides\":4}"));
        game.start();
        game.join();
        assertEquals(2, messages.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, messages.get(2).getJSONObject("data").getInt("sides"));
    }

    @Test
    public void unknownAndBadCallsAnswerTheirError() throws Exception {
        GBridgeManager.registerModule("dice", new Dice());
        assertEquals(GBridgeManager.CODE_NO_METHOD, GBridgeManager.call("dice", "fly", null).getInt("code"));
        assertEquals(GBridgeManager.CODE_NO_METHOD, GBridgeManager.call("coins", "roll", null).getInt("code"));
        assertEquals(GBridgeManager.CODE_FAILED, GBridgeManager.call("dice", "roll", "{sides").getInt("code"));
        JSONObject thrown = GBridgeManager.call("dice", "roll", "{\"sides\":0}");
        assertEquals(GBridgeManager.CODE_FAILED, thrown.getInt("code"));
        assertTrue(thrown.getString("message").contains("no sides"));
    }
}

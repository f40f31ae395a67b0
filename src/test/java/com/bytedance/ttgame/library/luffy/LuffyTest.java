package com.bytedance.ttgame.library.luffy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LuffyTest {

    private final JSONObject[] answers = new JSONObject[2];
    private final AtomicInteger asked = new AtomicInteger();

    private ILuffyRequest request(int i) {
        return () -> {
            asked.incrementAndGet();
            if (answers[i] == null) throw new IOException("down");
            return answers[i];
        };
    }

    private c luffy(boolean mainProcess) {
        c luffy = c.getInstance();
        luffy.init(RuntimeEnvironment.getApplication(), b.a_2().executor(Runnable::run).mainProcess(mainProcess)
                .mainStorage(new com.bytedance.ttgame.library.luffy.extensions.b())
                .secondaryStorage(Arrays.asList(new com.bytedance.ttgame.library.luffy.extensions.c()))
                .request(Arrays.asList(request(0), request(1))).build());
        return luffy;
    }

    @Test
    public void laterAnswerWinsAndSettingsAreReplacedWhole() throws Exception {
        c luffy = luffy(true);
        AtomicInteger told = new AtomicInteger();
        luffy.addRemoteUpdateListener("gone", told::incrementAndGet, false);
        answers[0] = new JSONObject().put("a", 1).put("gone", "x");
        answers[1] = new JSONObject().put("a", 2);
        luffy.update();
        assertEquals(2, luffy.optInt("a", 0));
        assertEquals(1, told.get());

        // One request down: the other's answer alone replaces the settings.
        answers[0] = null;
        luffy.update();
        assertEquals(2, luffy.optInt("a", 0));
        assertFalse(luffy.contains("_gsdk_remote_config_repo", "gone"));
        assertEquals(2, told.get());
    }

    @Test
    public void noAnswerKeepsSettingsAndTellsNobody() throws Exception {
        c luffy = luffy(true);
        answers[1] = new JSONObject().put("k", new JSONObject().put("v", true));
        luffy.update();
        AtomicInteger told = new AtomicInteger();
        luffy.addRemoteUpdateListener("k", told::incrementAndGet, true);
        answers[1] = null;
        luffy.update();
        assertEquals(true, luffy.optJsonObject("k").optBoolean("v"));
        assertNull(luffy.optJsonArray("k"));
        assertEquals(0, told.get());
    }

    @Test
    public void onlyTheMainProcessFetches() {
        luffy(false).update();
        assertEquals(0, asked.get());
    }
}

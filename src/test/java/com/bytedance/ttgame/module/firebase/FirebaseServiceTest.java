/*
 * Calls the Firebase component with the Robolectric application and checks the effects on that
 * application's FirebaseAnalytics instance, which exposes logged events, user id, user properties
 * and consent for reading back. The start rule runs with appId 11, the same app id under which
 * remote settings are published. The tests cover dropping an empty event, a single Firebase init
 * during start, scaling a pay value by a remote coefficient, ignoring an empty user id, and
 * answering the app instance id only while analytics storage is granted.
 */
package com.bytedance.ttgame.module.firebase;

import static com.bytedance.ttgame.testing.GameStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.bytedance.ttgame.backend.SettingsEndpoints;
import com.bytedance.ttgame.core.init.CoreModuleIniter;
import com.bytedance.ttgame.module.firebase.api.IFirebaseService;
import com.bytedance.ttgame.module.firebase.api.IResult;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.testing.GameStart;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServiceTest {

    @Rule
    public final GameStart start = new GameStart(Map.of("appId", "11"));

    private final Application app = RuntimeEnvironment.getApplication();
    private IFirebaseService firebase;

    @Before
    public void reach() {
        firebase = Rocket.getInstance().getComponent(IFirebaseService.class);
    }

    /**
     * Returns the bundles of all logged events with this name, in logging order.
     */
    private List<Bundle> events(String name) {
        return FirebaseAnalytics.getInstance(app).getEvents().stream()
                .filter(e -> e.first.equals(name)).map(e -> e.second).collect(Collectors.toList());
    }

    @Test
    public void analyticsEventIsLoggedAndAnEmptyOneDropped() {
        Bundle params = new Bundle();
        params.putString("level", "3");
        firebase.sendAnalyticsEvent(app, "level_up", params);
        firebase.sendAnalyticsEvent(app, "nothing", new Bundle());
        assertEquals("3", events("level_up").get(0).getString("level"));
        // An event with an empty bundle is not logged at all.
        assertTrue(events("nothing").isEmpty());
    }

    @Test
    public void theStartInitsFirebaseOnce() {
        // Each init of Firebase sends the app instance id to the server.
        Supplier<Long> sent = () -> start.backend.requests("/event/collect").stream().filter(r -> r.text().contains("firebase_to_server")).count();
        // First waits for one such request, then gives a second one a chance to appear within the
        // shorter limit of 50; the count must still be 1 after that wait gives up.
        await(() -> sent.get() > 0);
        await(() -> sent.get() > 1, 50);
        assertEquals(Long.valueOf(1), sent.get());
    }

    @Test
    public void payEventIsScaledByTheRemoteCoefficient() throws Exception {
        // Coefficient 0.5 is published for app 11 under the sdk settings.
        SettingsEndpoints.publish("11", "sdk", new JSONObject().put("firebase_coefficient", 0.5));
        firebase.sendPayAnalyticsEvent(app, "purchase", 9.99f, "USD");
        // The cache refresh comes after the send and the event is awaited, so the scaled value is
        // expected once the refresh has brought in the coefficient: 9.99 becomes 4.995.
        CoreModuleIniter.INSTANCE.updateCache();
        await(() -> !events("purchase").isEmpty());
        Bundle pay = events("purchase").get(0);
        // Delta 0 demands the exact float product of 9.99f and 0.5f.
        assertEquals(9.99f * 0.5f, pay.getFloat("value"), 0f);
        assertEquals("USD", pay.getString("currency"));
        assertTrue(pay.getLong("event_timestamp") > 0);
    }

    @Test
    public void userIdAndPropertyAreSetAndAnEmptyIdIgnored() {
        firebase.setFirebaseUserId(app, "u1");
        // The empty id sent after u1 is ignored, so u1 remains the user id.
        firebase.setFirebaseUserId(app, "");
        firebase.setUserProperty(app, "vip", "3");
        assertEquals("u1", FirebaseAnalytics.getInstance(app).getUserId());
        assertEquals("3", FirebaseAnalytics.getInstance(app).getUserProperty("vip"));
    }

    private String appInstanceId() throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        firebase.getAppInstanceId(app, new IResult() {
            @Override
            public void onSuccess(String result) {
                answer.set("id " + result);
            }

            @Override
            public void onFailed(String message) {
                answer.set("failed " + message);
            }
        });
        await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void consentIsSetAndTheAppInstanceIdAnswersByCallback() throws Exception {
        // The arguments true, false grant analytics storage and deny ad storage.
        firebase.setConsent(app, true, false);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        assertEquals(ConsentStatus.GRANTED, analytics.getConsent(ConsentType.ANALYTICS_STORAGE));
        assertEquals(ConsentStatus.DENIED, analytics.getConsent(ConsentType.AD_STORAGE));
        String id = appInstanceId();
        // The id is expected as 32 lowercase hex digits; the id itself is the failure message.
        assertTrue(id, id.matches("id [0-9a-f]{32}"));

        firebase.setConsent(app, false, false);
        // With analytics storage denied, the callback fails with this message instead of giving an
        // id.
        assertEquals("failed analytics storage is denied", appInstanceId());
    }
}

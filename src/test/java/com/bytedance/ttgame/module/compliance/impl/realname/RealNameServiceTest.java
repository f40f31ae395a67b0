/*
 * Checks the real-name verification component through its two callback entry points, first with no
 * logged-in user and then for a user who logs in, is sent to verify through a dialog, and logs in
 * again after the backend marks them verified. Each test runs inside a rule chain with the cloud
 * rule outermost and the game start inside it. Before each test, the component is looked up from
 * Rocket and a fresh activity is built. The shared callback writes either the verified flag or the
 * error code into one atomic slot, which ask clears, fills by running a check and polls until set.
 */
package com.bytedance.ttgame.module.compliance.impl.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.bytedance.ttgame.backend.AccountEndpoints;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.compliance.CloudAtBackend;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameService;
import com.bytedance.ttgame.module.pay.PayServiceTest;
import com.bytedance.ttgame.rocketapi.IRocketApi;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.testing.GameStart;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

@RunWith(RobolectricTestRunner.class)
public class RealNameServiceTest {

    /**
     * Kept in a field so tests can publish cloud config through it; the same instance is the outer
     * rule of the chain, so it is set up before the game start and torn down after it.
     */
    private final CloudAtBackend cloud = new CloudAtBackend();
    @Rule
    public final RuleChain start = RuleChain.outerRule(cloud).around(new GameStart());
    private IRealNameService service;
    private Activity activity;
    /**
     * One slot for both callback methods: a Boolean on success, the error code on failure; null
     * means no answer yet, which ask relies on while it polls.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();
    private final IRealNameCallback callback = new IRealNameCallback() {
        @Override
        public void onSuccess(boolean verified) {
            answer.set(verified);
        }

        @Override
        public void onFailed(GSDKError error) {
            answer.set(error.getCode());
        }
    };

    @Before
    public void open() {
        service = Rocket.getInstance().getComponent(IRealNameService.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** What a check answers. */
    private Object ask(BiConsumer<Activity, IRealNameCallback> check) {
        // Cleared first so an answer left from an earlier check cannot end the wait at once.
        answer.set(null);
        check.accept(activity, callback);
        GameStart.await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void withoutALoggedInUserBothChecksFail() {
        // With no login, both entry points answer through onFailed with the same NOT_LOGGED_IN
        // code, so ask returns that code rather than a Boolean.
        assertEquals(RealNameService.NOT_LOGGED_IN, ask(service::hasVerified));
        assertEquals(RealNameService.NOT_LOGGED_IN, ask(service::verifyWithUI));
    }

    @Test
    public void theLoggedInUsersVerificationAnswersBothChecks() throws Exception {
        // The published authentication_url is the address the dialog's positive button is expected
        // to open further down.
        cloud.publish(new JSONObject().put("authentication_url", "https://game.example/verify"), activity);
        IRocketApi api = ModuleManager.INSTANCE.getService(IRocketApi.class);
        long user = PayServiceTest.login(api, activity).getUserId();
        // A freshly logged-in user starts unverified, so hasVerified answers false through
        // onSuccess.
        assertEquals(false, ask(service::hasVerified));
        // Unverified: the dialog sends the user to the cloud config's address.
        answer.set(null);
        ShadowAlertDialog.reset();
        // Called directly rather than through ask, so the test can wait for the dialog and click
        // it before reading the answer.
        service.verifyWithUI(activity, callback);
        GameStart.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work queued by the click, including the activity start
        // checked on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://game.example/verify", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(false, answer.get());

        // Verified there, the user's next login says so; the answer is the session's, its history entry or not.
        AccountEndpoints.verify(user);
        PayServiceTest.login(api, activity);
        PayServiceTest.Got<Boolean> deleted = new PayServiceTest.Got<>();
        api.deleteHistoryAccount(user, deleted);
        deleted.success();
        assertEquals(true, ask(service::hasVerified));
        ShadowAlertDialog.reset();
        // Reset cleared the earlier dialog, so a null latest dialog here means a verified user
        // gets true with no dialog shown.
        assertEquals(true, ask(service::verifyWithUI));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

package com.bytedance.ttgame.module.compliance.impl.realname;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.testing.GameStart;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RealNameServiceTest {

    @Rule
    public final GameStart start = new GameStart();

    @Test
    public void withoutALoggedInUserBothChecksFail() {
        IRealNameService service = Rocket.getInstance().getComponent(IRealNameService.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object> answer = new AtomicReference<>();
        IRealNameCallback callback = new IRealNameCallback() {
            @Override
            public void onSuccess(boolean verified) {
                answer.set(verified);
            }

            @Override
            public void onFailed(GSDKError error) {
                answer.set(error.getCode());
            }
        };
        service.hasVerified(activity, callback);
        assertEquals(RealNameService.NOT_LOGGED_IN, answer.get());
        answer.set(null);
        service.verifyWithUI(activity, callback);
        assertEquals(RealNameService.NOT_LOGGED_IN, answer.get());
    }
}

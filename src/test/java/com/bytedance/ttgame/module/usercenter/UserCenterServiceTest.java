/*
 * Checks that the user centre, reached through Rocket's component lookup, answers -109800 before
 * any login and a different code after one. The GameStart rule inits the SDK against a local
 * backend before the test runs, and PayServiceTest's helpers do the login and clear the last tap
 * between the two calls.
 */
package com.bytedance.ttgame.module.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.pay.PayServiceTest;
import com.bytedance.ttgame.rocketapi.IRocketApi;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService;
import com.bytedance.ttgame.testing.GameStart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user centre as the game opens it: Rocket.getComponent -> UserCenterService -> the account's LoginDelegate. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterServiceTest {

    @Rule
    public final GameStart start = new GameStart();

    @Test
    public void onlyALoggedInUserOpensIt() throws Exception {
        IRocketApi api = ModuleManager.INSTANCE.getService(IRocketApi.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IUserCenterService center = Rocket.getInstance().getComponent(IUserCenterService.class);
        // Before login the call must answer -109800. The later assertion only requires some other
        // code, not a particular success value.
        assertEquals(-109800, center.showUserCenter(activity, new PayServiceTest.Got<>()));
        PayServiceTest.login(api, activity);
        PayServiceTest.forgetLastTap();
        assertNotEquals(-109800, center.showUserCenter(activity, new PayServiceTest.Got<>()));
    }
}

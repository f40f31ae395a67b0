/*
 * One test checks ICookieService's cookie switch: on a fresh start a query reports success with
 * the switch off, turning it on reports true, and a later query reads back true. into() stores
 * each success in an AtomicReference and turns onFailed into an AssertionError carrying the error.
 * Reading the answer straight after each call relies on the callback running before the method
 * returns.
 */
package com.bytedance.ttgame.module.compliance.impl.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.testing.GameStart;
import com.bytedance.ttgame.module.compliance.api.cookie.CookieResult;
import com.bytedance.ttgame.module.compliance.api.cookie.ICookieService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CookieServiceTest {

    @Rule
    public final GameStart start = new GameStart();

    private static ICallback<CookieResult> into(AtomicReference<CookieResult> answer) {
        return new ICallback<CookieResult>() {
            @Override
            public void onSuccess(CookieResult result) {
                answer.set(result);
            }

            @Override
            public void onFailed(CookieResult result) {
                throw new AssertionError(result.gsdkError);
            }
        };
    }

    @Test
    public void theSwitchIsOffUntilTurnedOnAndKeepsItsState() {
        ICookieService service = Rocket.getInstance().getComponent(ICookieService.class);
        AtomicReference<CookieResult> answer = new AtomicReference<>();
        service.queryCookieSwitchStatus(into(answer));
        // Error code 0 is the success answer. The switch starts off on a fresh start.
        assertEquals(0, answer.get().gsdkError.getCode());
        assertFalse(answer.get().status);
        service.modifyCookieSwitchStatus(true, into(answer));
        assertTrue(answer.get().status);
        service.queryCookieSwitchStatus(into(answer));
        assertTrue(answer.get().status);
    }
}

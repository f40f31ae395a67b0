/*
 * Checks the game SDK config service taken from the registry and initialised with the application.
 * Login ids change on each setLoginId, and the login event sequence rises by one per call.
 * resetUserInfo, called on a separate service instance, clears the access token, user id, role id
 * and pass info, while the login type and UI flag survive.
 */
package com.bytedance.ttgame.core.gamesdkconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GameSdkConfigServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private IGameSdkConfigService service() {
        IGameSdkConfigService service = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        service.init(app);
        return service;
    }

    @Test
    public void loginIdAndSeqAdvanceAndAResetForgetsOnlyTheUser() {
        IGameSdkConfigService service = service();
        service.setLoginId();
        String loginId = service.getLoginId();
        service.setLoginId();
        // Each setLoginId makes a new login id.
        assertNotEquals(loginId, service.getLoginId());
        int seq = Integer.parseInt(service.getLoginEventSeq());
        service.setLoginEventSeq();
        // The sequence is a numeric string; from 4, for example, it reads "5" after one call.
        assertEquals(String.valueOf(seq + 1), service.getLoginEventSeq());

        service.setAccessToken("token");
        service.setsUserId(42L);
        service.setRoleId("role");
        service.setUiFlag(1);
        service.setLoginType("guest");
        HashMap<String, Object> pass = new HashMap<>();
        pass.put("k", "v");
        service.setPassInfoFromWebview(pass);
        // The state is the SDK's, not the service instance's: another instance resets it.
        new Proxy__GameSdkConfigService().resetUserInfo();
        assertEquals("", service.getAccessToken());
        assertEquals(0L, service.getsUserId());
        assertEquals("", service.getRoleId());
        assertTrue(service.getPassInfoFromWebview().isEmpty());
        // The login type and UI flag are kept across the reset.
        assertEquals("guest", service.getLoginType());
        assertEquals(1, service.getUiFlag());
    }
}

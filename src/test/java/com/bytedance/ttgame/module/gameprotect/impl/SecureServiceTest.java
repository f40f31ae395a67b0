/*
 * Checks the secure service's emulator judgment, its frame-capture check, the environment packets
 * it builds and its risk reports, under Robolectric with the GameStart rule recording backend
 * requests. The judge helper turns the asynchronous emulator callback into a string: either
 * outcome is stored in an AtomicReference, and GameStart.await polls that reference until it is
 * set. The first test takes the service from the Rocket component registry. The other two
 * construct Proxy__SecureService directly, and the emulator test does so only after it has set the
 * Build hardware value.
 */
package com.bytedance.ttgame.module.gameprotect.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.backend.ServicesEndpoints;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.gameprotect.api.ISecureFrameCaptureCallBack;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;
import com.bytedance.ttgame.testing.GameStart;

import org.json.JSONObject;
import com.bytedance.ttgame.rocketapi.Rocket;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SecureServiceTest {

    @Rule
    public final GameStart start = new GameStart();

    /**
     * Returns "isEmulator emulatorType" joined by one space on success, so an empty type gives
     * "false ", or the error's toString on failure.
     */
    private static String judge(ISecureService service) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        service.isEmulatorBackUp(new ISecureEmulatorCallback() {
            @Override
            public void OnSuccess(boolean isEmulator, String emulatorType) {
                answer.set(isEmulator + " " + emulatorType);
            }

            @Override
            public void OnFailed(GSDKError error) {
                answer.set(error.toString());
            }
        });
        // Without this wait the method could read null before either callback has run.
        GameStart.await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void emulatorCheckOnThisMachine() throws Exception {
        ISecureService service = Rocket.getInstance().getComponent(ISecureService.class);
        // On Robolectric's default build the check reports no emulator and an empty type, which
        // leaves the trailing space; the stored result is then 0 and visitor login is allowed.
        assertEquals("false ", judge(service));
        assertEquals(0, service.getIsEmulatorResult());
        assertTrue(service.canShowVisitor());

        AtomicReference<String> capture = new AtomicReference<>();
        service.isFrameCapture(new ISecureFrameCaptureCallBack() {
            @Override
            public void OnSuccess(boolean isFrameCapture, String tool) {
                // The values are joined with no space, so "false" below means no capture and an
                // empty tool name.
                capture.set(isFrameCapture + tool);
            }

            @Override
            public void OnFailed(GSDKError error) {
                capture.set(error.toString());
            }
        }, 10);
        GameStart.await(() -> capture.get() != null);
        assertEquals("false", capture.get());
    }

    @Test
    public void emulatorBuildIsJudgedAndGetsNoVisitorLogin() throws Exception {
        // The hardware value is set before the service is created, and the expected type string
        // quotes it back as "hardware: ranchu".
        ShadowBuild.setHardware("ranchu");
        ISecureService service = new Proxy__SecureService();
        // Before judge has run, the stored result is -1 and visitor login is refused.
        assertEquals(-1, service.getIsEmulatorResult());
        assertFalse(service.canShowVisitor());
        assertEquals("true hardware: ranchu", judge(service));
        assertEquals("hardware: ranchu", service.getEmulatorType());
    }

    @Test
    public void environmentPacketsAndRiskGoToTheServer() throws Exception {
        ISecureService service = new Proxy__SecureService();
        // The device id, install id and user info set here are the fields the pay environment JSON
        // is expected to carry, along with is_emulator 0.
        service.setParams("did-1", "iid-1");
        service.setUserInfo(2, "u-9", "Ann");
        JSONObject env = new JSONObject(service.getPayEnv());
        assertEquals("did-1", env.getString("device_id"));
        assertEquals("Ann", env.getString("user_name"));
        assertEquals(0, env.getInt("is_emulator"));
        // The text packet is exactly that JSON, encoded as UTF-8 bytes.
        assertEquals(env.toString(), new String(service.getGPPacketText(), StandardCharsets.UTF_8));

        assertEquals(0, service.uploadPacketText(service.getGPPacketText()).getCode());
        assertEquals(0, service.uploadPacketData(service.getGPPacketData()).getCode());
        // The data upload refuses the text packet with REFUSED, so the two packet forms cannot be
        // swapped between the two upload calls.
        assertEquals(ServicesEndpoints.REFUSED, service.uploadPacketData(service.getGPPacketText()).getCode());

        service.reportRiskInfo("speed hack");
        // The risk report is sent asynchronously, so the test polls until the backend has recorded
        // a request on the risk path.
        GameStart.await(() -> !start.backend.requests("/gsdk/secure/risk").isEmpty());
        JSONObject risk = start.backend.requests("/gsdk/secure/risk").get(0).json();
        assertEquals("speed hack", risk.getString("risk_info"));
        assertEquals("u-9", risk.getString("user_id"));
    }
}

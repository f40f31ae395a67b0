/*
 * Tests drive IProtocolService through several paths: the panel and guide activities it starts,
 * the pending update type it keeps in the "updateType" preference, the GBridge tunnel, and consent
 * passed on to other libraries. started() takes the intent the service sent through the shadow
 * activity, checks its class, and builds the activity from it so the test can click its views.
 * Cloud addresses come from CloudAtBackend, which clears CloudManager before GameStart runs.
 * into() stores either the success data or the text "failed", so each test can assert either
 * outcome.
 */
package com.bytedance.ttgame.module.compliance.impl.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.compliance.CloudAtBackend;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;
import com.bytedance.ttgame.module.compliance.api.protocol.LicenseUpdateType;
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData;
import com.bytedance.ttgame.module.compliance.impl.protocol.ui.LicenseUpdateActivity;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.testing.GameStart;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ss.android.ugc.aweme.pns.consentapi.IPNSConsentService;
import com.ss.android.ugc.aweme.pns.consentapi.PNSConsent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.RuleChain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import gsdk.impl.compliance.protocol.ProtocolPanelActivity;

@RunWith(RobolectricTestRunner.class)
public class ProtocolServiceTest {

    private final CloudAtBackend cloud = new CloudAtBackend();
    @Rule
    public final RuleChain start = RuleChain.outerRule(cloud).around(new GameStart());
    private final Application app = RuntimeEnvironment.getApplication();
    private IProtocolService service;
    private Activity activity;

    @Before
    public void open() {
        service = Rocket.getInstance().getComponent(IProtocolService.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Generic in T but writes into an Object reference, so Boolean answers and address data share
     * one helper. A failure is stored rather than thrown, so a wrong outcome shows up as an
     * assertion mismatch.
     */
    private static <T> ICallback<T> into(AtomicReference<Object> answer) {
        return new ICallback<T>() {
            @Override
            public void onSuccess(T data) {
                answer.set(data);
            }

            @Override
            public void onFailed(T data) {
                answer.set("failed");
            }
        };
    }

    /** Builds the activity the last call started, as the system would. */
    private <A extends Activity> A started(Class<A> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails when the started activity has a different class. If nothing was started, the
        // intent is null and this line throws NullPointerException.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void termsAndPrivacyPanelsShowTheCloudAddresses() throws Exception {
        // An empty config is enough, because publish adds the TERMS and PRIVACY addresses.
        cloud.publish(new JSONObject(), activity);
        AtomicReference<Object> closed = new AtomicReference<>();
        // The close callback records true, which shows that closing the panel reaches the caller.
        service.openProtocolPanel(activity, () -> closed.set(true));
        ProtocolPanelActivity panel = started(ProtocolPanelActivity.class);
        WebView page = panel.findViewById(R.id.web_protocol);
        assertEquals(CloudAtBackend.TERMS, shadowOf(page).getLastLoadedUrl());
        assertEquals(app.getString(R.string.gsdk_account_user_agree), ((TextView) panel.findViewById(R.id.tv_title)).getText().toString());
        panel.findViewById(R.id.img_close).performClick();
        assertTrue(panel.isFinishing());
        assertEquals(true, closed.get());

        service.openPrivacyPanel(activity, null);
        panel = started(ProtocolPanelActivity.class);
        // opt_type 2 on the intent selects the privacy page, which loads the PRIVACY address.
        assertEquals(2, panel.getIntent().getIntExtra("opt_type", 0));
        assertEquals(CloudAtBackend.PRIVACY, shadowOf((WebView) panel.findViewById(R.id.web_protocol)).getLastLoadedUrl());
    }

    @Test
    public void theUpdateTypeIsPendingUntilAgreed() {
        // updateType 2 stands for a pending terms update. checkProtocolVersion stays true until
        // the user agrees, and after that the type reads NONE.
        SpUtil.setSharedPreferences("updateType", 2, app);
        assertTrue(service.checkProtocolVersion());
        assertEquals(LicenseUpdateType.TERMS, service.checkProtocolUpdateType());
        service.setUserHasAgreedProtocolsUpdate();
        assertFalse(service.checkProtocolVersion());
        assertEquals(LicenseUpdateType.NONE, service.checkProtocolUpdateType());
    }

    @Test
    public void agreeingOnTheUpdateGuideAnswersTrue() {
        SpUtil.setSharedPreferences("updateType", 1, app);
        // The login agree flag is set to true first, so the test can show that agreeing on the
        // guide clears it.
        app.getSharedPreferences("Login", 0).edit().putBoolean("key_cb_agree_protocol", true).apply();
        AtomicReference<Object> answer = new AtomicReference<>();
        service.showLicenseUpdateGuide(activity, into(answer));
        LicenseUpdateActivity guide = started(LicenseUpdateActivity.class);
        // The default passed here is true, so false shows that the guide was started with
        // skip_exit set to false.
        assertFalse(guide.getIntent().getBooleanExtra("skip_exit", true));
        assertEquals(app.getString(R.string.gsdk_protocol_update_tospp_head),
                ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        guide.findViewById(R.id.btn_agree).performClick();
        assertEquals(true, answer.get());
        assertTrue(guide.isFinishing());
        assertFalse(service.checkProtocolVersion());
        assertFalse(app.getSharedPreferences("Login", 0).getBoolean("key_cb_agree_protocol", true));
    }

    @Test
    public void disagreeingWithTheSkipExitGuideAnswersFalse() {
        // updateType 3 gets the privacy header. Disagreeing answers false and leaves the update
        // pending.
        SpUtil.setSharedPreferences("updateType", 3, app);
        AtomicReference<Object> answer = new AtomicReference<>();
        service.showLicenseUpdateGuideSkipExit(activity, into(answer));
        LicenseUpdateActivity guide = started(LicenseUpdateActivity.class);
        assertEquals(app.getString(R.string.gsdk_protocol_update_privacy_head),
                ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        guide.findViewById(R.id.btn_disagree).performClick();
        assertEquals(false, answer.get());
        assertTrue(guide.isFinishing());
        assertTrue(service.checkProtocolVersion());
    }

    @Test
    public void withoutPendingUpdateOrActivityTheGuideAnswersTrueAtOnce() {
        // updateType 0 means nothing is pending: the guide answers true at once and starts no
        // activity. With a pending type 1 but a null activity, the guide also answers true.
        SpUtil.setSharedPreferences("updateType", 0, app);
        AtomicReference<Object> answer = new AtomicReference<>();
        service.showLicenseUpdateGuide(activity, into(answer));
        assertEquals(true, answer.get());
        assertNull(shadowOf(activity).getNextStartedActivity());
        SpUtil.setSharedPreferences("updateType", 1, app);
        answer.set(null);
        service.showLicenseUpdateGuide(null, into(answer));
        assertEquals(true, answer.get());
    }

    @Test
    public void protocolAddressByBridgeAndByCallback() throws Exception {
        // Before the home activity has fetched the config, the address is asked of the server.
        cloud.store(new JSONObject());
        List<JSONObject> messages = new ArrayList<>();
        GBridgeManager.init(app);
        GBridgeManager.setReceiver(GBridgeManager.TUNNEL, messages::add);
        // The bridge call returns code 0 at once. The address arrives later as a tunnel message
        // that carries the same callbackId "7", which the await waits for.
        assertEquals(0, GBridgeManager.call("protocol", "requestProtocolAddress", "{\"callbackId\":\"7\"}").getInt("code"));
        GameStart.await(() -> !messages.isEmpty());
        JSONObject result = messages.get(0);
        assertEquals("7", result.getString("callbackId"));
        assertEquals(0, result.getJSONObject("data").getInt("code"));
        assertEquals(CloudAtBackend.PRIVACY, result.getJSONObject("data").getString("privacyPolicy"));
        SpUtil.setSharedPreferences("updateType", 3, app);
        // The bridge reports the stored update type as is, 3 here, in its data field.
        assertEquals(3, GBridgeManager.call("protocol", "checkProtocolUpdateType", null).getInt("data"));

        // Once the home activity has fetched the config, protocolAddress answers from it with the
        // TERMS address.
        cloud.publish(new JSONObject(), activity);
        AtomicReference<Object> answer = new AtomicReference<>();
        service.protocolAddress(activity, into(answer));
        assertEquals(CloudAtBackend.TERMS, ((ProtocolAddressData) answer.get()).userAgreementUrl);
    }

    @Test
    public void consentReachesTheConsentLibraryFirebaseAndAppsFlyer() {
        // Debug mode is on only around this call, so ModuleApiMonitor logs the cross-module call
        // to AppsFlyerService#setConsent. The log is cleared first, so only this call's lines
        // count.
        ModuleManager.INSTANCE.setDebug(true);
        ShadowLog.clear();
        service.setAgreeConsent(activity, true);
        ModuleManager.INSTANCE.setDebug(false);
        // Agreeing grants AD_STORAGE in Firebase Analytics, approves both policies in the consent
        // library, and stores isAgreeConsent as true.
        assertEquals(FirebaseAnalytics.ConsentStatus.GRANTED, FirebaseAnalytics.getInstance(app).getConsent(FirebaseAnalytics.ConsentType.AD_STORAGE));
        assertTrue(ShadowLog.getLogsForTag("ModuleApiMonitor").stream().anyMatch(log -> log.msg.contains("AppsFlyerService#setConsent")));
        IPNSConsentService consent = PNSConsent.get(app);
        assertEquals(IPNSConsentService.a.APPROVE, consent.getConsentStatus("conditions-policy-privacy-policy"));
        assertEquals(IPNSConsentService.a.APPROVE, consent.getConsentStatus("conditions-policy-terms-of-service"));
        assertTrue(SpUtil.getSharedPreferences("isAgreeConsent", app, false));
        // Withdrawing consent turns the terms-of-service status to REJECT.
        service.setAgreeConsent(activity, false);
        assertEquals(IPNSConsentService.a.REJECT, consent.getConsentStatus("conditions-policy-terms-of-service"));
    }
}

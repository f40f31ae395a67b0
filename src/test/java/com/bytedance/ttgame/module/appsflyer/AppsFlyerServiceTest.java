/*
 * Robolectric tests drive IAppsFlyerService, taken from Rocket once the GameStart rule has started
 * the SDK, and check the results in what the AppsFlyer library itself exposes: its debug log lines
 * as ShadowLog captures them, its AppsFlyerProperties singleton and the callbacks it fires. The
 * library does its work off the test thread, so checks go through eventually(), which polls with
 * GameStart.await. started() reads the custom data and then clears it, so each call sees only the
 * starts made since the call before it.
 */
package com.bytedance.ttgame.module.appsflyer;

import static com.bytedance.ttgame.testing.GameStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.LocaleManager;
import android.os.LocaleList;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDataListener;
import com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.testing.GameStart;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.URI;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerServiceTest {

    /**
     * The dev key's first and last characters are the ones initTakesTheDevKeyFromConfig expects to
     * see in the masked log. Debug mode is what makes the library write the lines that logged()
     * searches for.
     */
    @Rule
    public final GameStart start = new GameStart(Map.of("af_dev_key", "Kconfig_dev_key7", "mIsDebug", true));

    private final Application app = RuntimeEnvironment.getApplication();
    private IAppsFlyerService appsFlyer;

    @Before
    public void reach() {
        // Looked up in @Before, which runs after the rule has started the SDK, so the component
        // exists by then.
        appsFlyer = Rocket.getInstance().getComponent(IAppsFlyerService.class);
    }

    /** Whether done holds, at once or within 10 s. */
    private static boolean eventually(BooleanSupplier done) {
        // await returns either when the condition holds or when it times out, and it does not say
        // which, so the condition is read once more to give the answer.
        await(done);
        return done.getAsBoolean();
    }

    /** Whether AppsFlyer logged (in debug, as the config sets) a line with all these texts. */
    private static boolean logged(String... texts) {
        // A log line matches only if it contains every text given. Lines with a null message are
        // skipped, because calling contains on them would throw.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && Arrays.stream(texts).allMatch(l.msg::contains));
    }

    @Test
    public void initTakesTheDevKeyFromConfig() {
        // Sending an uninstall token makes the library log a request whose body carries both the
        // masked dev key and this token, so one log line ties the two together.
        appsFlyer.updateServerUninstallToken(app, "token-of-the-key-test");
        // AppsFlyer logs the key it sends masked: its first and last characters.
        assertTrue(eventually(() -> logged("\"devkey\":\"K**************7\"", "token-of-the-key-test")));
    }

    /** Whether AppsFlyer was started since the last call: before it starts, it is given the SDK's device id. */
    private boolean started() {
        // String.valueOf turns a missing entry into the text "null", which never holds the device
        // id, so "nothing set" reads as not started.
        boolean started = String.valueOf(AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.ADDITIONAL_CUSTOM_DATA))
                .contains("\"gsdk_device_id\":\"" + start.init.did + "\"");
        // Removing the entry is what lets the next call report only the starts that happen after
        // this one.
        AppsFlyerProperties.getInstance().remove(AppsFlyerProperties.ADDITIONAL_CUSTOM_DATA);
        return started;
    }

    /** The app's own locale, which the SDK's start sets from its language. */
    private void setAppLocale(Locale locale) {
        app.getSystemService(LocaleManager.class).setApplicationLocales(new LocaleList(locale));
    }

    @Test
    public void consentStartsAppsFlyerOutsideTheEuOrWithConsent() {
        // Called once to throw away any start left by the SDK's own init, so the assertions below
        // count only the consent calls.
        started();
        // The German locale places the app in the EU, where the start needs consent. Switching to
        // the US locale afterwards shows that without consent the start still happens outside the
        // EU.
        setAppLocale(Locale.GERMANY);
        appsFlyer.setConsent(app, false, false);
        assertFalse(started());
        appsFlyer.setConsent(app, true, false);
        assertTrue(started());
        setAppLocale(Locale.US);
        appsFlyer.setConsent(app, false, false);
        assertTrue(started());
    }

    @Test
    public void uidCustomIdAndUninstallTokenReachAppsFlyer() {
        // Both consent flags are granted, so the library is started before its UID and the
        // uninstall token are checked.
        appsFlyer.setConsent(app, true, true);
        // The service's UID must equal the one the config service reports, so any module asking
        // either place gets the same id.
        assertEquals(appsFlyer.getAppsFlyerUID(app),
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getAppsFlyerUID());
        String fcmToken = FirebaseMessaging.getInstance().getToken().getResult();
        // The Firebase token has to show up in the library's log, which shows that the service
        // passed it on as the uninstall token.
        assertTrue(eventually(() -> logged("Firebase Refreshed Token = " + fcmToken)));

        appsFlyer.setCustomId("player-9");
        // An empty custom id is ignored. After "player-9" and then "", the stored user id is still
        // "player-9".
        appsFlyer.setCustomId("");
        assertEquals("player-9", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.APP_USER_ID));
    }

    @Test
    public void dataAndDeepLinkCallbacksHearAppsFlyer() throws Exception {
        // The callbacks may run on another thread, so AtomicReference hands their values back to
        // the test thread safely.
        AtomicReference<Map<String, String>> deepLink = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        appsFlyer.setAFDeepLinkDataCallback(deepLink::set);
        // Only the attribution failure is recorded here. The two conversion callbacks are left
        // empty because this test does not check them.
        appsFlyer.setAFDataCallback(new AppsFlyerDataListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                failure.set(errorMessage);
            }
        });
        // Hands a deep link straight to the library. The deep-link callback should receive a map
        // with the full link under "link" and the query parameter deep_link_value=castle as the
        // entry "deep_link_value" -> "castle".
        AppsFlyerLib.getInstance().performOnAppAttribution(app, new URI("game://open?deep_link_value=castle"));
        assertTrue(eventually(() -> deepLink.get() != null));
        assertEquals(Map.of("link", "game://open?deep_link_value=castle", "deep_link_value", "castle"), deepLink.get());
        // A null URI makes the library report an attribution failure, which the listener's
        // onAttributionFailure stores for the check below.
        AppsFlyerLib.getInstance().performOnAppAttribution(app, null);
        assertTrue(eventually(() -> failure.get() != null));
    }
}

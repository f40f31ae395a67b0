/*
 * Checks that ConfigParserCommon reads the config from the app's assets once and caches it, and
 * that updateSDKConfig overrides reach SdkCoreData and UrlRegistry. The second test covers
 * SdkCoreData started with no config at all, and how UrlRegistry chooses between its two URL maps.
 */
package com.bytedance.ttgame.core.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.ttgame.core.coredata.SdkCoreData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import gsdk.impl.core.DEFAULT.UrlRegistry;

@RunWith(RobolectricTestRunner.class)
public class ConfigParserCommonTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void configAssetsParsedAndOverridesApplied() {
        ConfigParserCommon parser = new ConfigParserCommon();
        ConfigParserCommon.Config config = parser.parseConfig(app);
        // A second parseConfig call returns the very same Config object, so the assets are parsed
        // only once per parser.
        assertSame(config, parser.parseConfig(app));
        assertEquals("1", config.sdkConfig.appId);
        assertEquals("qooapp", config.sdkConfig.getChannelOp());
        assertEquals(10, config.sdkConfig.serverRegion);
        assertEquals("Game", config.sdkConfig.rawConfig.optString("appName"));
        assertTrue(config.channelConfig.isEmpty());
        assertEquals("/settings", config.urlConfig.get("settings"));

        Map<String, Object> overrides = new HashMap<>();
        overrides.put("sdk_host", "http://backend.test/");
        overrides.put("serverRegion", 20);
        overrides.put("mIsSandBox", true);
        // A list is not a config value, so this entry is left out of rawConfig, as the test checks
        // after the update.
        overrides.put("not_a_value", new ArrayList<>());
        parser.updateSDKConfig(config, overrides);
        // SdkCoreData is started again with the updated config so that the overrides reach it.
        // Setting mIsSandBox to true is what makes getEnv report "sandbox".
        SdkCoreData.getInstance().init(app, config.sdkConfig, config.channelConfig);
        assertEquals(20, config.sdkConfig.serverRegion);
        assertEquals("1", config.sdkConfig.appId);
        assertFalse(config.sdkConfig.rawConfig.has("not_a_value"));
        assertEquals("sandbox", SdkCoreData.getInstance().getEnv());
        // URLs without a scheme go to the configured host; unknown keys give "".
        assertEquals("http://backend.test/settings", UrlRegistry.getUrl("settings"));
        // log_host resolves to the configured host itself, without its trailing slash.
        assertEquals("http://backend.test", UrlRegistry.getUrl("log_host"));
        assertEquals("", UrlRegistry.getUrl("no_such_url"));
    }

    @Test
    public void configUrlsWinAndMissingConfigIsEmpty() {
        // Null config and channel still leave a usable state: a non-null config, an empty channel
        // config, the "online" env and debug off.
        SdkCoreData.getInstance().init(app, null, null);
        assertNotNull(SdkCoreData.getInstance().getConfig());
        assertTrue(SdkCoreData.getInstance().getChannelConfig().isEmpty());
        assertEquals("online", SdkCoreData.getInstance().getEnv());
        assertFalse(SdkCoreData.getInstance().isDebug());

        HashMap<String, Object> sdkUrls = new HashMap<>();
        sdkUrls.put("x", "http://other.test/x");
        HashMap<String, Object> urls = new HashMap<>();
        urls.put("x", "/x");
        urls.put("y", "/y");
        // Key "x" is in both maps. The absolute URL from the first map is the one returned, and
        // "y" exists only in the second map.
        UrlRegistry.setUrls(sdkUrls, urls);
        assertEquals("http://other.test/x", UrlRegistry.getUrl("x"));
        // With no host configured a path stays a path.
        assertEquals("/y", UrlRegistry.getUrl("y"));
    }
}

/*
 * Checks that ExtraCommonParamsUtils reads the extra_common_params JSON text from rawConfig and
 * puts its values into a Bundle. Int, boolean and string values keep their type, other values
 * become text, and malformed JSON adds nothing.
 */
package com.bytedance.ttgame.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExtraCommonParamsUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * init runs after SdkCoreData holds the config, so it reads this test's JSON text.
     */
    private Bundle paramsFor(String extra) throws Exception {
        SdkConfig config = new SdkConfig();
        config.rawConfig = new JSONObject().put("extra_common_params", extra);
        SdkCoreData.getInstance().init(app, config, null);
        ExtraCommonParamsUtils.init();
        Bundle bundle = new Bundle();
        ExtraCommonParamsUtils.putExtraCommonParams(bundle);
        return bundle;
    }

    @Test
    public void extraParamsKeepIntBooleanStringAndTextTheRest() throws Exception {
        // 3000000000 is outside the int range, so it is stored as the text "3000000000".
        Bundle bundle = paramsFor(new JSONObject().put("i", 3).put("b", true).put("s", "x")
                .put("big", 3000000000L).toString());
        assertEquals(3, bundle.getInt("i"));
        assertTrue(bundle.getBoolean("b"));
        assertEquals("x", bundle.getString("s"));
        assertEquals("3000000000", bundle.getString("big"));
    }

    @Test
    public void malformedParamsAddNothing() throws Exception {
        // Malformed JSON leaves the bundle empty instead of throwing.
        assertTrue(paramsFor("{not json").isEmpty());
    }
}

package gsdk.impl.core.DEFAULT;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's URL registry: the "urls" of url_config.json, with those of config.json over them. A path
 * ("/..."), or "" for the host itself, is put after the host in the "app" config key "sdk_host" when
 * it is looked up, so config.json or Rocket.setSDKConfig choose the host.
 */
public class UrlRegistry {

    private static volatile Map<String, Object> urls = Collections.emptyMap();

    public static void setUrls(HashMap<String, Object> sdkUrlConfig, HashMap<String, Object> urlConfig) {
        Map<String, Object> all = new HashMap<>();
        if (urlConfig != null) {
            all.putAll(urlConfig);
        }
        if (sdkUrlConfig != null) {
            all.putAll(sdkUrlConfig);
        }
        urls = all;
    }

    /** The URL under the key, "" when there is none. */
    public static String getUrl(String key) {
        Object value = urls.get(key);
        if (value == null) {
            return "";
        }
        String url = value.toString();
        SdkConfig config = SdkCoreData.getInstance().config;
        if ((url.isEmpty() || url.startsWith("/")) && config != null && config.rawConfig != null) {
            String host = config.rawConfig.optString("sdk_host");
            return (host.endsWith("/") ? host.substring(0, host.length() - 1) : host) + url;
        }
        return url;
    }
}

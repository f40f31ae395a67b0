package com.bytedance.ttgame.core.net;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.HttpUrl;

/**
 * The client UUID, the signed-in user, and the common params that SDK requests carry: level 0 the
 * app and device ids, level 1 and above also the app build, the system, the language and the
 * client UUID; API requests also the user id.
 */
public final class TTNetUtil {

    /** Tells the net layer who is signed in. */
    public interface UserInfoContext {
        String getUserId();
    }

    private static volatile String clientUUID;
    private static volatile UserInfoContext userInfoContext;

    private TTNetUtil() {
    }

    public static String createNewUUID() {
        return UUID.randomUUID().toString();
    }

    public static void setClientUUID(String uuid) {
        clientUUID = uuid;
    }

    public static String getClientUUID() {
        return clientUUID;
    }

    public static void setUserInfoContext(UserInfoContext context) {
        userInfoContext = context;
    }

    /** The url with sdkParams and the level-1 common params added to its query (a bad url is kept as is). */
    public static String addCommonParams(String url, boolean isApi, Map<String, String> sdkParams) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) return url;
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> param : getCommonParamsByLevel(1, isApi, sdkParams, url).entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    /** sdkParams, then the common params of the level they lack, less the keys the url's query has already. */
    public static Map<String, String> getCommonParamsByLevel(int level, boolean isApi, Map<String, String> sdkParams, String url) {
        Map<String, String> params = new LinkedHashMap<>();
        if (sdkParams != null) params.putAll(sdkParams);
        ICoreInternalService core = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        SdkConfig config = core == null ? null : core.getSdkConfig();
        put(params, "aid", config == null ? null : config.appId);
        put(params, "device_id", core == null ? null : core.getDeviceId());
        put(params, "install_id", core == null ? null : core.getInstallId());
        if (level >= 1) {
            put(params, "channel", config == null ? null : config.channel);
            put(params, "package", TTRetrofitFactory.packageName);
            put(params, "version_code", TTRetrofitFactory.versionCode);
            put(params, "device_platform", "android");
            put(params, "os_version", Build.VERSION.RELEASE);
            put(params, "os_api", String.valueOf(Build.VERSION.SDK_INT));
            put(params, "language", Locale.getDefault().getLanguage());
            put(params, "client_uuid", clientUUID);
        }
        UserInfoContext user = userInfoContext;
        if (isApi && user != null) put(params, "user_id", user.getUserId());
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed != null) params.keySet().removeAll(parsed.queryParameterNames());
        return params;
    }

    /** The device's language, country and time zone, as JSON. */
    public static String createIntl_info() {
        Locale locale = Locale.getDefault();
        return new JSONObject(Map.of("language", locale.getLanguage(), "region", locale.getCountry(),
                "timezone", TimeZone.getDefault().getID())).toString();
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) params.putIfAbsent(key, value);
    }
}

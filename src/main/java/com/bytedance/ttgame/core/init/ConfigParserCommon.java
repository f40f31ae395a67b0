/*
 * Reads the bundled assets config.json and url_config.json into a Config that holds the SDK
 * settings from "app", a channel map from "channel" and two URL maps, and registers those URL maps
 * with UrlRegistry. parseConfig caches its result, so later calls return the same object without
 * rereading the assets. The raw "app" JSON is kept in mSdkJson so that updateSDKConfig can overlay
 * key/value pairs and rebuild sdkConfig. Errors are printed and swallowed, so callers may get a
 * Config with some or all of its fields null.
 */
package com.bytedance.ttgame.core.init;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ttgame.core.SdkConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import gsdk.impl.core.DEFAULT.UrlRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ConfigParserCommon {

    public final static String CONFIG_FILE_NAME = "config.json";
    private static final String CONFIG_URL_NAME = "url_config.json";

    /**
     * Static, so one Gson instance is shared by all parser instances.
     */
    private static Gson sGson = new Gson();

    /**
     * The "app" object, kept for later merges by updateSDKConfig; it stays null if config.json
     * could not be read or parsed.
     */
    private JsonObject mSdkJson;
    private JsonObject mConfigJson;

    private Config config;

    public class Config {

        public SdkConfig sdkConfig;
        public Map<String, Object> channelConfig;
        public HashMap<String, Object> urlConfig;
        public HashMap<String, Object> sdkUrlConfig;
    }

    public Config parseConfig(Context context) {
        // The cache is set before parsing starts, so a parse that fails partway is not retried by
        // this instance.
        if (config != null) {
            return config;
        }
        config = new Config();
        try {
            // Catches its own errors, leaving mConfigJson and mSdkJson null, so the null checks
            // below are what guard against a missing file.
            parseConfigJsonFile(context);
            if (mSdkJson != null) {
                config.sdkConfig = sGson.fromJson(mSdkJson, SdkConfig.class);
                // Keeps the untyped JSON next to the typed object, so keys that SdkConfig has no
                // field for are still reachable.
                config.sdkConfig.rawConfig = new JSONObject(mSdkJson.toString());
            }
            if (mConfigJson != null) {
                // If "channel" is absent the map ends up null; if "channel" is not an object, the
                // exception skips the rest of the try block, including url_config.json and
                // UrlRegistry.
                JsonObject channelJson = mConfigJson.getAsJsonObject("channel");
                Type ty = new TypeToken<Map<String, Object>>() {
                }.getType();
                config.channelConfig = sGson.fromJson(channelJson, ty);
                // The "urls" in config.json fill sdkUrlConfig, and the "urls" in url_config.json
                // fill urlConfig. Both maps then go to UrlRegistry.setUrls, and either may be null.
                JsonObject urlJson = mConfigJson.getAsJsonObject("urls");
                if (urlJson != null) {
                    Type type = new TypeToken<HashMap<String, String>>() {
                    }.getType();
                    config.sdkUrlConfig = sGson.fromJson(urlJson, type);
                }
            }
            // Has to run after config is created, because it writes config.urlConfig directly.
            parseUrlConfigJsonFile(context);
            UrlRegistry.setUrls(config.sdkUrlConfig, config.urlConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    private void parseConfigJsonFile(Context context) throws IOException {
        InputStream in = null;
        try {
            in = context.getAssets().open(CONFIG_FILE_NAME);
            // The buffer is sized from available() and filled by one read call before being
            // decoded as UTF-8.
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            String json = new String(buffer, "UTF-8");
            JsonParser parser = new JsonParser();

            // A top-level value that is not a JSON object throws here, leaving both fields null.
            mConfigJson = (JsonObject) parser.parse(json);
            mSdkJson = mConfigJson.getAsJsonObject("app");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void parseUrlConfigJsonFile(Context context) throws IOException {
        InputStream in = null;
        try {
            in = context.getAssets().open(CONFIG_URL_NAME);
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            String json = new String(buffer, "UTF-8");
            JsonParser parser = new JsonParser();

            JsonObject jsonObject = (JsonObject) parser.parse(json);
            JsonObject urlJson = jsonObject.getAsJsonObject("urls");
            if (urlJson != null) {
                // Values are read as Object here, whereas sdkUrlConfig in parseConfig is read with
                // String values.
                Type type = new TypeToken<HashMap<String, Object>>() {
                }.getType();
                config.urlConfig = sGson.fromJson(urlJson, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overlays the given map onto the stored "app" JSON and rebuilds oldConfig.sdkConfig from the
     * result; the parameter named config shadows the cached field. Only String, Number, Boolean
     * and Character values are copied, and other values such as nested maps or null are skipped. A
     * repeated key replaces the old value, so {"app_id":"2"} over {"app_id":"1"} leaves "2". If
     * parseConfig has not run, the merge starts from an empty object.
     */
    public void updateSDKConfig(Config oldConfig, Map<String, Object> config) {
        if (config == null || config.isEmpty()) return;
        if (mSdkJson == null) {
            mSdkJson = new JsonObject();
        }
        try {
            for (Object key : config.keySet()) {
                if (!TextUtils.isEmpty(key.toString())) {
                    Object value = config.get(key.toString());
                    if (value instanceof String) {
                        mSdkJson.addProperty(key.toString(), (String) value);
                    } else if (value instanceof Number) {
                        mSdkJson.addProperty(key.toString(), (Number) value);
                    } else if (value instanceof Boolean) {
                        mSdkJson.addProperty(key.toString(), (Boolean) value);
                    } else if (value instanceof Character) {
                        mSdkJson.addProperty(key.toString(), (Character) value);
                    }
                }
            }

            // If oldConfig is null, the exception is printed and nothing is rebuilt, but mSdkJson
            // keeps the merged values for the next call.
            oldConfig.sdkConfig = sGson.fromJson(mSdkJson, SdkConfig.class);
            oldConfig.sdkConfig.rawConfig = new JSONObject(mSdkJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

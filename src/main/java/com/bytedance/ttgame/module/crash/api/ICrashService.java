package com.bytedance.ttgame.module.crash.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import java.util.Map;

public interface ICrashService extends IModuleApi {

    void addCustomParams(Map<String, String> params);

    void addSceneTag(String tag);

    void addTags(Map<String, String> tags);

    void reportCrash(String name, String reason, String stack);

    void reportCrash(String name, String reason, String stack, Map<String, String> filters, Map<String, String> customParams);

    void setCrashUploadCallback(ICrashService.ICrashUploadCallback callback);

    void setScriptStackCallback(ICrashService.IScriptCallback callback);

    /** Asked for the game's script stack when the app crashes. */
    interface IScriptCallback {
        String getScriptStack();
    }

    /** Told of each crash report's upload: its crash type and whether it was taken. */
    interface ICrashUploadCallback {
        void onCrashUpload(String crashType, boolean success);
    }
}

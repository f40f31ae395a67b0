package com.bytedance.ttgame.module.crash.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.crash.ICrashUploadCallback;
import com.bytedance.ttgame.module.crash.IScriptCallback;
import java.util.Map;

public interface ICrashService extends IModuleApi {

    void addCustomParams(Map params);

    void addSceneTag(String tag);

    void addTags(Map tags);

    void reportCrash(String type, String message, String stack);

    void reportCrash(String type, String message, String stack, Map customData, Map filterData);

    void setCrashUploadCallback(ICrashService.ICrashUploadCallback callback);

    void setScriptStackCallback(ICrashService.IScriptCallback callback);
}

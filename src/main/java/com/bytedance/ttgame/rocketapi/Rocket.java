/*
 * Gives the game one fixed object whose methods each forward their arguments unchanged to the
 * IRocketApi service that the module manager holds. The service is looked up on every call and
 * never cached, so a service registered after startup still receives later calls. The class keeps
 * no state of its own.
 */
package com.bytedance.ttgame.rocketapi;

import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;

import java.util.Map;

/**
 * The game's entry to the SDK: each call goes to the IRocketApi service the service map registers.
 * Without that service a call does nothing (or answers null).
 */
public final class Rocket {

    /**
     * Built when the class loads; the private constructor below keeps it the only instance.
     */
    private static final Rocket INSTANCE = new Rocket();

    private Rocket() {
    }

    public static Rocket getInstance() {
        return INSTANCE;
    }

    private static IRocketApi api() {
        return ModuleManager.INSTANCE.getService(IRocketApi.class);
    }

    public void setSDKConfig(Map<String, Object> map) {
        IRocketApi api = api();
        if (api != null) api.setSDKConfig(map);
    }

    /** Call from Application.attachBaseContext with the Application. */
    public void initAfterAttachBaseContext(Context context) {
        IRocketApi api = api();
        if (api != null) api.initAfterAttachBaseContext(context);
    }

    public void init(Context context, InitCallback initCallback) {
        IRocketApi api = api();
        if (api != null) api.init(context, initCallback);
    }

    public void fetchDeviceInfo(long timeOut, GSDKDeviceInfoUpdateCallback callback) {
        IRocketApi api = api();
        if (api != null) api.fetchDeviceInfo(timeOut, callback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IRocketApi api = api();
        if (api != null) api.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The class bound lets the game ask for a module interface such as IAccountService.class and
     * get it back typed, with no cast.
     */
    public <T extends IModuleApi> T getComponent(Class<T> clazz) {
        IRocketApi api = api();
        return api == null ? null : api.getComponent(clazz);
    }
}

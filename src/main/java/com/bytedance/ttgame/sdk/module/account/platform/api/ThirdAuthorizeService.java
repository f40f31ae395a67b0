/*
 * Shared base for each platform's IThirdAuthorizeService: a subclass only picks the Platform.
 * sendAuth maps that Platform to a variant through LoginPlatformUtil and passes it to
 * a_2.authorize. Extra parameters stored by setAuthExtraParams are merged into every sendAuth
 * call. Each method reports itself to moduleApiMonitor first.
 */
package com.bytedance.ttgame.sdk.module.account.platform.api;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.account.platform.base.a_2;
import com.bytedance.sdk.account.platform.base.b;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * A platform's sign-in through the account platform library: sendAuth answers the platform's token,
 * which the SDK server turns into a login or a bind. The variants differ only in their platform.
 */
public abstract class ThirdAuthorizeService implements IThirdAuthorizeService {

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
    private final Platform platform;
    /**
     * Kept per instance, so each platform's service holds its own stored parameters.
     */
    private final HashMap<String, Object> extraParams = new HashMap<>();

    protected ThirdAuthorizeService(Platform platform) {
        this.platform = platform;
    }

    void enter(String method, String[] types, String returnType) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", IThirdAuthorizeService.class.getName(), getClass().getName(),
                method, types, returnType);
    }

    @Override
    public void init(Context context) {
        enter("init", new String[]{"android.content.Context"}, "void");
    }

    /** The library needs no keys of its own here. */
    @Override
    public boolean isParamsConfigured() {
        enter("isParamsConfigured", new String[]{}, "boolean");
        return true;
    }

    @Override
    public void setAuthExtraParams(HashMap<String, Object> params) {
        enter("setAuthExtraParams", new String[]{"java.util.HashMap"}, "void");
        // Replaces rather than adds: keys from an earlier call are gone afterwards.
        extraParams.clear();
        extraParams.putAll(params);
    }

    @Override
    public Map<String, Object> getAuthExtraParams() {
        enter("getAuthExtraParams", new String[]{}, "java.util.Map");
        // This is the stored map itself, not a copy, so changes the caller makes to it reach later
        // sendAuth calls.
        return extraParams;
    }

    @Override
    public a_2 sendAuth(Activity activity, Map<String, Object> extra, b callback) {
        enter("sendAuth", new String[]{"android.app.Activity", "java.util.Map", "com.bytedance.sdk.account.platform.base.b"},
                "com.bytedance.sdk.account.platform.base.a_2");
        // The stored map is copied, so per-call extras never stick. On equal keys the extra wins:
        // stored {a=1, b=2} plus extra {b=3} sends {a=1, b=3}.
        Map<String, Object> all = new HashMap<>(extraParams);
        if (extra != null) all.putAll(extra);
        return a_2.authorize(activity, LoginPlatformUtil.getThirdVariant(platform), all, callback);
    }
}

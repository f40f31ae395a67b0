/*
 * Module API for dynamic modules: listing them (each as the map IDynamicData describes), opening
 * one by id, name or url with a parameter map and an IDynamicListener that reports success, a
 * failure code or a downgrade, and managing the windows they open, which means showing, hiding,
 * closing, popping all and listing them as IDynamicWindow. It also runs a named API of a module
 * with an RNAPICallback, sends events and user info into the RN side, and registers a Unity
 * notification listener.
 */
package com.bytedance.ttgame.module.dynamic.api;

import android.app.Activity;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.rn.api.IUnityNotificationListener;
import com.bytedance.ttgame.module.rn.api.IWindowOperationListener;
import com.bytedance.ttgame.module.rn.api.WindowListener;
import com.bytedance.ttgame.module.rn.api.model.RNAPICallback;
import java.util.List;
import java.util.Map;

public interface IDynamicService extends IModuleApi {

    boolean closeRNWindow(Activity activity, String str, WindowListener windowListener);

    void getLatestModuleLists(Activity activity, ModulesCallBack modulesCallBack);

    void getModuleLists(Activity activity, ModulesCallBack modulesCallBack);

    List<IDynamicWindow> getOpenWindowList();

    void hideRNWindow(Activity activity, String str, IWindowOperationListener iWindowOperationListener);

    void initBundlePackages(Activity activity);

    void openModuleByID(Activity activity, String str, Map<String, ?> map, IDynamicListener iDynamicListener);

    void openModuleByName(Activity activity, String str, Map<String, ?> map, IDynamicListener iDynamicListener);

    void openModuleByUrl(Activity activity, String str, Map<String, ?> map, IDynamicListener iDynamicListener);

    void popAllWindow(Activity activity);

    void registerRNUnityNotificationListener(IUnityNotificationListener iUnityNotificationListener);

    void runApiWithModuleName(Activity activity, String str, String str2, Map<String, ?> map, RNAPICallback rNAPICallback);

    /**
     * Same call as the form above, but without an Activity and with a raw Map.
     */
    void runApiWithModuleName(String str, String str2, Map map, RNAPICallback rNAPICallback);

    void sendEventToRN(Activity activity, String str, String str2, String str3);

    void showRNWindow(Activity activity, String str, IWindowOperationListener iWindowOperationListener);

    void updateUserInfo(Activity activity, String str, String str2, String str3);
}

/*
 * The game's RN API covers RN windows and pages, bundles and Gecko packages, and events and
 * requests in both directions. It also covers linking and sharing with the video app and
 * registering bridges and listeners. ReactEngineBaseService and BRNEnginePlatformDiff have
 * matching methods for much of this.
 */
package com.bytedance.ttgame.module.rn.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface IRNEngineService extends IModuleApi {

    void addGeckoBundleManager(java.lang.String appId, com.bytedance.ttgame.module.rn.api.model.GeckoBundleManager geckoBundleManager);

    /**
     * Shorter form that takes only the URL, with no app id, params or listener.
     */
    boolean appOpenMarketUrl(android.app.Activity activity, java.lang.String url);

    boolean appOpenMarketUrl(android.app.Activity activity, java.lang.String url, java.lang.String appId, java.util.Map<String, ?> paramsMap, com.bytedance.ttgame.module.rn.api.IRNPageListener rnPageListener);

    void authDouYinScope(android.app.Activity activity, java.lang.String[] scopes, com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback authCallback);

    java.lang.String bundlePrePath();

    void checkupdate(java.lang.String appId, boolean isSettings, boolean isWindowReopen);

    boolean closeRNWindow(android.app.Activity activity, java.lang.String windowName, com.bytedance.ttgame.module.rn.api.WindowListener windowListener);

    void copyCommonBundle(android.content.Context context);

    void downloadGeckoPackage(java.util.List<String> geckoPackages);

    java.lang.String getAllBundleVersions();

    int getBundleMode();

    java.util.List<com.bytedance.ttgame.module.rn.api.model.RNWindow> getOpenWindowList();

    boolean getRNDebug();

    /**
     * BRNPackageManager returns this list to the engine each time the engine asks for its
     * packages.
     */
    java.util.ArrayList<Object> getReactPackages();

    java.lang.String getStoreRegionDevice(android.content.Context context);

    java.lang.String getStoreRegionUser();

    void hideRNWindow(android.app.Activity activity, java.lang.String windowName, com.bytedance.ttgame.module.rn.api.IWindowOperationListener operationListener);

    void initBundlePackages(android.app.Activity activity);

    int isEmulator();

    boolean isRNSupported();

    boolean jsFileExits(java.lang.String path);

    void openPage(android.app.Activity activity, android.os.Bundle bundle);

    void popAllWindow(android.app.Activity activity);

    void preFetchData(int dataType, java.lang.String dataUrl);

    void preFetchImage(int imageType, java.lang.String imageUrl);

    void queryDouYinLinkInfo(com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback callback);

    /**
     * The two registerRNAPI overloads differ only by parameter type, so passing null needs a cast
     * to choose one. BridgeRegister offers matching register and addRegisterListener methods.
     */
    void registerRNAPI(com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface commonBridgeInterface);

    void registerRNAPI(com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeListener commonBridgeListener);

    void registerRNUnityNotificationListener(com.bytedance.ttgame.module.rn.api.IUnityNotificationListener unityEventListener);

    void sendEventToRN(android.app.Activity activity, java.lang.String appId, java.lang.String eventName, java.lang.String eventJson);

    /**
     * Takes the same three values that BRNEngineAPI.onMessageToGame receives from the engine:
     * event name, params and callback id.
     */
    void sendMessageToGame(java.lang.String eventName, java.util.Map<String, Object> data, java.lang.String callbackID);

    void sendRequest(java.lang.String appId, java.lang.String url, java.util.Map<String, String> params, java.util.Map<String, String> headers, java.lang.String method, int timeout, com.bytedance.ttgame.module.rn.api.model.CommonHttpRequestListener httpRequestListener);

    void setBundleMode(int mode);

    void setCommonPackage(java.lang.String appId);

    void setDeviceLevel(java.lang.String deviceLevel);

    void setFreshMode(boolean mode);

    /**
     * Sets the object that answers RN pages' requests for prefetch lists, versions, bind codes,
     * URLs and config.
     */
    void setIRNCommonInterface(com.bytedance.ttgame.module.rn.api.IRNCommonInterface commonListener);

    void setPrelodPackage(java.util.ArrayList<String> preLoadEngine);

    void setRNDebug(boolean isDebug);

    void setResizeMode(boolean mode);

    void shareDouYinContent(android.app.Activity activity, java.util.HashMap<String, Object> map, com.bytedance.ttgame.module.rn.api.ShareDouYinCallback callback);

    /**
     * The raw map is passed through, as in BRNEnginePlatformDiff.showDouYinCard.
     */
    void showDouYinCard(android.app.Activity activity, java.util.HashMap map, com.bytedance.ttgame.module.rn.api.ShowDouyinCardCallback callback);

    void showRNWindow(android.app.Activity activity, java.lang.String windowName, com.bytedance.ttgame.module.rn.api.IWindowOperationListener operationListener);

    void showTestPage(android.app.Activity activity);

    void startByteSync();

    void startSync();

    void updateLocalBundleVersion(com.bytedance.ttgame.module.rn.api.model.BundleVersionCallback bundleVersionCallback);
}

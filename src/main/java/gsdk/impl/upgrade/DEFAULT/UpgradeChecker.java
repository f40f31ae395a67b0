/*
 * Singleton client for two server checks, a general upgrade query and a force-update query. Both
 * are sent asynchronously through one API proxy built against the GSDK server URL, using 5-second
 * socket timeouts and a 15-second protect timeout. Each outcome reaches the caller's callback as
 * no update, an update, an error, or a retry notice that is followed immediately by a resent
 * request. Both checks share one retry counter, which is reset on any HTTP response and when
 * retrying stops. Interleaved checks therefore count against the same limit of five retries.
 */
package gsdk.impl.upgrade.DEFAULT;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.upgrade.http.IUpgradeAPI;
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class UpgradeChecker {

    private IUpgradeAPI upgradeApi;
    /**
     * Counts retries in the current streak for both checks. The condition getAndIncrement() < 5
     * passes while the old value is 0 to 4, so there are at most five retries, reported as
     * attempts 1 through 5.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Replaced on every request, including each retry, so it holds only the most recent upgrade
     * call.
     */
    private Call<UpgradeInfoResponse> upgradeCall;
    /**
     * Likewise holds only the most recent force-update call.
     */
    private Call<UpgradeCheckResponse> forceUpdateCall;
    /**
     * Network settings passed with every request from both checks; the constructor fills in the
     * timeouts.
     */
    private com.bytedance.ttnet.http.e httpConfig;
    // Set once the server answers with skipRetryCode; afterwards failed upgrade checks are retried.
    private boolean skipRetry = false;
    /**
     * Server result code that sets skipRetry; it is compared only in checkUpgrade's response
     * handler.
     */
    private int skipRetryCode = -10;

    /**
     * Holder idiom: class initialization runs the private constructor once, on the first call to
     * getInstance.
     */
    static class InstanceHolder {
        private static final UpgradeChecker instance = new UpgradeChecker();
    }

    public static UpgradeChecker getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Runs on the first getInstance call, so the module manager must already provide
     * IRetrofitService by then, because its result is used directly.
     */
    private UpgradeChecker() {
        httpConfig = new com.bytedance.ttnet.http.e();
        httpConfig.socket_connect_timeout = 5000L;
        httpConfig.socket_read_timeout = 5000L;
        httpConfig.socket_write_timeout = 5000L;
        httpConfig.protect_timeout = 15000L;
        IRetrofitService retrofitService = ModuleManager.INSTANCE
                .getService(IRetrofitService.class);
        IRetrofit retrofit;
        retrofit = retrofitService.createNewRetrofit(ChannelConstants.GSDK_SERVER_URL);
        Log.d("UpgradeServerUrl", "GSDK_SERVER_URL is:" + ChannelConstants.GSDK_SERVER_URL);
        upgradeApi = retrofit.create(IUpgradeAPI.class);
    }

    /**
     * Gets payment channel by gsdk config
     */
    private String getPayChannel() {

        // Reads payChannel from the SDK config of the main internal service; checkUpgrade uses it
        // whenever the app name is not GooglePlay.
        IMainInternalService service = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        SdkConfig config = service.getSdkConfig();
        return config.payChannel;
    }

    /**
     * Check upgrade
     */
    public void checkUpgrade(final Context context, final String appName,
                             final String aid,
                             final int versionCode,
                             final int baseVersionCode,
                             final String versionName,
                             final String baseVersionName,
                             final String apkIdentity,
                             final String baseApkIdentity,
                             final UpgradeCallback callback) {
        // Request fields are gathered in a map and serialized below as a JSON body.
        Map<String, Object> map = new HashMap<>();
        SdkConfig config = ModuleManager.INSTANCE.getService(IMainInternalService.class)
                .getSdkConfig();
        // aid must be a decimal integer string; otherwise Integer.valueOf throws
        // NumberFormatException before any request is sent.
        map.put("aid", Integer.valueOf(aid));

        // Case-sensitive exact match: for GooglePlay the app name itself is sent as the channel.
        if (appName.equals("GooglePlay")) {
            map.put("channel", appName);
        } else {
            String channel = getPayChannel();
            Log.i("gsdk_upgrade", "realChannel is " + channel);
            map.put("channel", channel);
        }

        map.put("version_code", versionCode);
        map.put("version_name", versionName);
        map.put("base_version_code", baseVersionCode);
        map.put("base_version_name", baseVersionName);
        map.put("apk_identity", apkIdentity);
        map.put("base_apk_identity", baseApkIdentity);
        // update_channel is optional and is sent only when the config has a non-empty value.
        if (config != null && !TextUtils.isEmpty(config.updateChannel)) {
            map.put("update_channel", config.updateChannel);
        }

        JSONObject object = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // POST to gsdk/update_platform/valid with the JSON body and the shared httpConfig.
        upgradeCall = upgradeApi.fetchUpgradeInfoV2(true, "gsdk/update_platform/valid", body, httpConfig);
        upgradeCall.enqueue(new Callback<UpgradeInfoResponse>() {
            @Override
            public void onResponse(Call<UpgradeInfoResponse> call,
                                   SsResponse<UpgradeInfoResponse> response) {
                // Any HTTP response, successful or not, ends the current retry streak.
                retryCount.set(0);
                if (response.isSuccessful() && response.body() != null) {
                    UpgradeInfoResponse upgradeInfoResponse = response.body();
                    // Result code 0 with data means an update, code 0 without data or code 1 means
                    // no update, and any other code is a server error.
                    if (upgradeInfoResponse.code == 0) {
                        if (upgradeInfoResponse.data == null) {
                            callback.onNoUpdate();
                        } else {
                            // An update is reported only when url or backupUrl is non-empty; when
                            // both are empty the callback gets error -3 with the message error
                            // url.
                            if (upgradeInfoResponse.data != null &&
                                    TextUtils.isEmpty(upgradeInfoResponse.data.url) &&
                                    TextUtils.isEmpty(upgradeInfoResponse.data.backupUrl)) {
                                callback.onError(-3, "error url");
                            } else {
                                callback.onUpdate(upgradeInfoResponse.data);
                            }
                        }
                    } else if (upgradeInfoResponse.code == 1){
                        callback.onNoUpdate();
                    } else {
                        // The error is still reported to the callback; the flag only changes how
                        // later transport failures are handled in onFailure.
                        if (upgradeInfoResponse.code == skipRetryCode) {
                            skipRetry = true;
                        }
                        callback.onError(upgradeInfoResponse.code, upgradeInfoResponse.message);
                    }
                } else {
                    // Non-2xx status or empty body: the HTTP status becomes the error code, with
                    // an empty message.
                    callback.onError(response.code(), "");
                }
            }

            @Override
            public void onFailure(Call<UpgradeInfoResponse> call, Throwable t) {
                boolean isTtnetAppTimeOut = false;
                // Besides SocketTimeoutException, a network-library app timeout is recognized only
                // by this text in the exception message.
                if (!TextUtils.isEmpty(t.getMessage()) && t.getMessage().contains("ERR_TTNET_APP_TIMED_OUT")) {
                    isTtnetAppTimeOut = true;
                }

                // Example: two timeouts in a row give onRetry with counts 1 and 2. When a sixth
                // consecutive timeout arrives the counter already reads 5, so error -1 is reported
                // and the counter is reset. A failure that is not a timeout retries only once
                // skipRetry is set. Otherwise the && short-circuits before the counter is touched.
                if (((t instanceof SocketTimeoutException) || isTtnetAppTimeOut || skipRetry) && retryCount.getAndIncrement() < 5) {
                    callback.onRetry(-1, t.toString(), retryCount.get());
                    // Each retry reports a new check start for the same versionName before
                    // resending.
                    UpgradeLogReporter.INSTANCE.reportCheckStart(versionName);
                    // Resent at once with no delay and identical arguments; the recursive call
                    // replaces upgradeCall.
                    checkUpgrade(context, appName,aid,versionCode,baseVersionCode,versionName,baseVersionName,apkIdentity,baseApkIdentity,callback);
                } else {
                    retryCount.set(0);
                    callback.onError(-1, t.toString());
                }
            }
        });
    }

    /**
     * Check force update
     */
    public void checkForceUpdate(final String channel, final String version, final String id, final ForceUpdateCallback callback) {
        // Sends channel, version and id to gsdk/forceupdate/valid, sharing httpConfig and the
        // retry counter with checkUpgrade.
        forceUpdateCall = upgradeApi.fetchUpgradeInfo(true, "gsdk/forceupdate/valid", channel, version, id, httpConfig);
        forceUpdateCall.enqueue(new Callback<UpgradeCheckResponse>() {
            @Override
            public void onResponse(Call<UpgradeCheckResponse> call, SsResponse<UpgradeCheckResponse> response) {
                retryCount.set(0);
                if (response.isSuccessful() && response.body() != null) {
                    UpgradeCheckResponse upgradeCheckResponse = response.body();
                    if (upgradeCheckResponse.code == 0) {
                        // An update needs non-empty text, plus a non-empty url unless the channel
                        // is exactly bsdkintl. For example, channel bsdkintl with text present and
                        // an empty url still yields onUpdate. Every other code-0 answer counts as
                        // no update.
                        if (upgradeCheckResponse.data == null || TextUtils.isEmpty(upgradeCheckResponse.data.text) ||
                            (TextUtils.isEmpty(upgradeCheckResponse.data.url) && !channel.equals("bsdkintl")))
                            callback.onNoUpdate();
                        else
                            callback.onUpdate(upgradeCheckResponse.data);
                    } else {
                        // Any non-zero result code is a server error; force updates have no
                        // separate no-update code.
                        callback.onError(upgradeCheckResponse.code, upgradeCheckResponse.message);
                    }
                } else {
                    callback.onError(response.code(), "");
                }
            }

            @Override
            public void onFailure(Call<UpgradeCheckResponse> call, Throwable t) {
                boolean isTtnetAppTimeOut = false;
                if (!TextUtils.isEmpty(t.getMessage()) && t.getMessage().contains("ERR_TTNET_APP_TIMED_OUT")) {
                    isTtnetAppTimeOut = true;
                }

                // Unlike checkUpgrade, skipRetry is not consulted and no check start is reported,
                // so only timeouts are retried here.
                if (((t instanceof SocketTimeoutException) || isTtnetAppTimeOut) && retryCount.getAndIncrement() < 5) {
                    callback.onRetry(-1, t.toString(), retryCount.get());
                    checkForceUpdate(channel, version, id, callback);
                } else {
                    retryCount.set(0);
                    callback.onError(-1, t.toString());
                }
            }
        });
    }
}

/*
 * Fetches the cloud configuration record from the server, reports the outcome to the caller and to
 * the login-initialization log event, and caches successful results in the local database.
 * requestCloudInfo enqueues one network call whose callbacks fan out to sendCloudInit for logging,
 * to a background task that runs compareProtoUrl and stores the record, or to
 * getCloudInfoFromLocal as the fallback when the call fails. The DAO field is shared between the
 * request path and the lazy getter getCloudDao. requestState is a separate atomic flag that
 * callers drive only through compareAndSetRequestState.
 */
package com.bytedance.ttgame.module.cloud;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer;
import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.module.database.api.RequestCloudData;
import com.ttnet.org.chromium.base.Logger;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

class CloudRepository {
    /**
     * Refetched on every requestCloudInfo call; getCloudDao fills it lazily when
     * getCloudInfoFromLocal runs before any request.
     */
    private RequestCloudDao mRequestCloudDao;

    /**
     * Starts at 0 and is never changed by this class's request flow, only by callers of
     * compareAndSetRequestState.
     */
    private AtomicInteger requestState = new AtomicInteger(0);

    public void requestCloudInfo(ICallback<RequestCloudData> callback) {
        LoginLogger.d("CloudRepository", "requestCloudInfo");

        //retrofit 请求
        IRetrofit retrofit = ModuleManager.INSTANCE.getService(IRetrofitService.class).createAccountGsdkRetrofit();
        // Assigned before the call is enqueued, so the background task in onResponse can use the
        // field directly.
        mRequestCloudDao = ModuleManager.INSTANCE.getService(IDatabaseService.class).requestCloudDao();

        CloudApi cloudApi = retrofit.create(CloudApi.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("channel_id", ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getChannelOp());
        Call<RequestCloudResponse> call;

        // Only the endpoint changes between the two branches; the same params map goes to both.
        if (ModuleManager.INSTANCE.getService(IRetrofitService.class).useAccountPrivatizationHost())
            call = cloudApi.requestCloudWithCallPrivatization(params);
        else
            call = cloudApi.requestCloudWithCall(params);

        call.enqueue(new Callback<RequestCloudResponse>() {
            @Override
            public void onResponse(Call<RequestCloudResponse> call, final SsResponse<RequestCloudResponse> response) {
                //请求成功
                if (response != null && response.isSuccessful() && response.body() != null && response.body().isSuccess()) {

                    LoginLogger.d("CloudRepository", "fetch request cloud success");
                    final RequestCloudResponse body = response.body();

                    //缓存请求数据
                    callback.onSuccess(body.data);
                    // Null code and message are logged as error_code "0" and an empty error_msg.
                    sendCloudInit(null, null);
                    SchedulerService.getInstance().getExecutor(1).execute(() -> {
                        // A successful response with no data is still reported to the caller but
                        // nothing is cached.
                        if (body.data == null) return;
                        try {
                            body.data.id = 1;

                            // The last stored row is read before the insert so compareProtoUrl
                            // compares against the previous record, not the new one.
                            RequestCloudData lastWithThread = mRequestCloudDao.getLastWithThread();

                            compareProtoUrl(body.data, lastWithThread);

                            getCloudDao().insert(body.data);
                        } catch (Exception e) {
                            // Database errors are logged and reported but never reach the caller,
                            // who has already been told of success.
                            Timber.tag("CloudRepository").e(e);
                            e.printStackTrace();
                            ModuleManager.INSTANCE.getService(IAccountAppLogTransfer.class).catchSQLiteException(Thread.currentThread().getName(), e);
                        }
                    });
                } else {//请求失败
                    LoginLogger.d("CloudRepository", "fetch request cloud failed");

                    //网络请求成功, code为其他数据
                    if (response != null && response.body() != null) {
                        RequestCloudResponse body = response.body();
                        sendCloudInit(String.valueOf(body.code), body.message);
                        LoginLogger.d("CloudRepository", body.message);
                    }

                    //失败时，尝试从本地数据库中获取
                    getCloudInfoFromLocal(data -> {
                        if (callback != null) {
                            callback.onFailed(data);
                        }
                    });

                }
            }


            @Override
            public void onFailure(Call<RequestCloudResponse> call, Throwable t) {
                // Fallback code used when no error-handling service is registered.
                int errorCode = -3000;
                if (ModuleManager.INSTANCE.getService(IAccountErrorHandleService.class) != null) {
                    errorCode = ModuleManager.INSTANCE.getService(IAccountErrorHandleService.class).getNetworkError().getNetworkErrorCode(t);
                }

                String errorMsg;
                if (t != null) {
                    if (t.getMessage() != null) {
                        errorMsg = t.getMessage();
                    } else {
                        // For example, a SocketTimeoutException with no message gives
                        // "SocketTimeoutException: Unknown error".
                        errorMsg = t.getClass().getSimpleName() + ": Unknown error";
                    }
                } else {
                    errorMsg = "Unknown error";
                }

                //具体的错误信息
                sendCloudInit(errorCode + "", errorMsg);

                //失败时，尝试从本地数据库中获取
                getCloudInfoFromLocal(data -> {
                    if (callback != null) {
                        callback.onFailed(data);
                    }
                });

                LoginLogger.d("CloudRepository", errorMsg);
            }
        });
    }

    private void compareProtoUrl(final RequestCloudData newData, final RequestCloudData oldData) {

        // Nothing to compare on first run, or when the new record lacks either URL.
        if (oldData == null || TextUtils.isEmpty(newData.protocolUrl) || TextUtils.isEmpty(newData.policyUrl)) {
            return;
        }
        Context context = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext();
        int updateType = SpUtil.getSharedPreferences("updateType", context, 0);
        // A pending non-zero update type is kept, so a later fetch never overwrites or clears it
        // here.
        if (updateType != 0) {
            return;
        }
        try {
            // A null URL or version on the old record throws here, and the exception is only
            // logged.
            boolean comparePolicyResult = oldData.policyUrl.equals(newData.policyUrl)
                    && oldData.policyUrlVersion.equals(newData.policyUrlVersion);

            boolean compareProtocolResult = oldData.protocolUrl.equals(newData.protocolUrl)
                    && oldData.protocolUrlVersion.equals(newData.protocolUrlVersion);
            Logger.d("gsdk_protocol", "comparePolicy: " + comparePolicyResult + " compareProtocol: " + compareProtocolResult);

            //协议规则用户判定有更新 0无更新、1协议和隐私政策都更新、2用户协议更新、3隐私政策更新
            if (comparePolicyResult && compareProtocolResult) {
                updateType = 0;
            } else if (!comparePolicyResult && !compareProtocolResult) {
                updateType = 1;
            } else if (!compareProtocolResult) {
                updateType = 2;

            } else if (!comparePolicyResult) {
                updateType = 3;
            }

            // Only a detected change is written, so this method never stores 0.
            if (!comparePolicyResult || !compareProtocolResult) {
                SpUtil.setSharedPreferences("updateType", updateType,
                        ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
            }
        } catch (Exception e) {
            Timber.tag("CloudRepository").w(e);
        }
    }

    private void sendCloudInit(String errorCode, String errorDescription) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("error_code", TextUtils.isEmpty(errorCode) ? "0" : errorCode);
            jsonObject.put("error_msg", TextUtils.isEmpty(errorDescription) ? "" : errorDescription);
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("login_initialization", jsonObject);
    }

    /**
     * Atomic check-and-set so that only one caller wins a given state transition.
     */
    public boolean compareAndSetRequestState(int expect, int newState) {
        return requestState.compareAndSet(expect, newState);
    }

    public interface IResultCallback<T> {

        void onResult(T data);
    }

    /**
     * Never touches the network; the result is always delivered, on the executor thread, even when
     * the query throws.
     */
    public void getCloudInfoFromLocal(final IResultCallback<RequestCloudData> callback) {
        SchedulerService.getInstance().getExecutor(1).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestCloudData requestCloudData = getCloudDao().getLastWithThread();
                    callback.onResult(requestCloudData);
                } catch (Exception e) {
                    LoginLogger.e("CloudRepository", e.getMessage());
                    ModuleManager.INSTANCE.getService(IAccountAppLogTransfer.class).catchSQLiteException(Thread.currentThread().getName(), e);
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * Lazily resolves the DAO for paths that run before requestCloudInfo has set it.
     */
    private RequestCloudDao getCloudDao() {
        if (mRequestCloudDao == null) {
            mRequestCloudDao = ModuleManager.INSTANCE.getService(IDatabaseService.class).requestCloudDao();
        }
        return mRequestCloudDao;
    }
}

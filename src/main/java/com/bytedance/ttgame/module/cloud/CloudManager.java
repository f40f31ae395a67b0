/*
 * Holds one process-wide set of cloud configuration values, such as login options, visitor rules,
 * age gate settings, SMS ids and protocol links, and keeps it current from several sources.
 * Construction fills built-in defaults first, and a background task then swaps in the last stored
 * record unless a server result has already arrived. The no-argument loadCloudInfo goes through
 * the repository, after moving the stored record into the object table if that hasn't been done
 * yet. The callback variant calls the API directly and falls back to cached protocol links on any
 * failure. Getters read the shared requestCloudData field, and most return a fixed default when it
 * is null.
 */
package com.bytedance.ttgame.module.cloud;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.luffy.db.ObjectTable;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.R;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback;
import com.bytedance.ttgame.module.database.DatabaseLogger;
import com.bytedance.ttgame.module.database.api.RequestCloudData;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants;
import com.bytedance.ttgame.sdk.module.account.pojo.ProtocolAddressData;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.ttnet.org.chromium.base.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudManager {
    /**
     * Only a successful server load sets this to true. The background database read checks it so
     * an older stored record never replaces server data that has already arrived.
     */
    private boolean isRequestSuccess = false;
    /**
     * Current configuration snapshot. Each source replaces it whole rather than merging into it,
     * so a field missing from the new record takes that record's value.
     */
    private RequestCloudData requestCloudData;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile CloudManager sInstance;
    private CloudRepository cloudRepository;
    /**
     * Returned by getSmsTemplateId when the current record has no template id of its own.
     */
    private static String SMS_TEMPLATE_ID_DEFAULT = "40437";
    /**
     * Returned by getChangeMobileSmsTemplateId when the current record has no id of its own.
     */
    private static String CHANGE_MOBILE_SMS_TEMPLATE_ID = "96041";
    /**
     * Handed to the repository by startLoadInfo. A null result in onSuccess is treated as a
     * failure.
     */
    private ICallback<RequestCloudData> iCallback = new ICallback<RequestCloudData>() {

        @Override
        public void onSuccess(RequestCloudData requestCloudData) {
            if (requestCloudData != null) {
                CloudManager.this.requestCloudData = requestCloudData;
                CloudManager.this.isRequestSuccess = true;
                DatabaseLogger.d("gsdk_request_cloud","load request cloud end success");
                // The skin is stored only when non-empty, so an empty server value keeps whatever
                // skin was saved before.
                if (!TextUtils.isEmpty(CloudManager.this.requestCloudData.skin)) {
                    SpUtil.setSharedPreferences("skin", CloudManager.this.requestCloudData.skin, ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
                }
                // Caches the four protocol values so that loadCloudInfoFromLuffy can still report
                // them after a later network failure.
                CloudManager.this.saveProtocolAddress(CloudManager.this.requestCloudData.protocolUrl, CloudManager.this.requestCloudData.policyUrl, CloudManager.this.requestCloudData.protocolUrlVersion, CloudManager.this.requestCloudData.policyUrlVersion);
            } else {
                CloudManager.this.isRequestSuccess = false;
                DatabaseLogger.d("gsdk_request_cloud","load request cloud end fail");
            }
        }

        @Override
        public void onFailed(RequestCloudData requestCloudData) {
            CloudManager.this.isRequestSuccess = false;
            // A failed load may still carry data. That data becomes the snapshot, but
            // isRequestSuccess stays false.
            if (requestCloudData != null) {
                CloudManager.this.requestCloudData = requestCloudData;
            }
            DatabaseLogger.d("gsdk_request_cloud","load request cloud end fail");
        }
    };

    /**
     * The first check skips locking once the instance exists. The second check, inside the lock,
     * stops two racing threads from each building one.
     */
    public static CloudManager getInstance() {
        if (sInstance == null){
            synchronized (CloudManager.class){
                if (sInstance == null){
                    sInstance = new CloudManager();
                }
            }
        }
        return sInstance;
    }

    private CloudManager() {
        // Defaults are set synchronously so getters have data before any load finishes. The stored
        // record is then read asynchronously.
        this.requestCloudData = initRequestCloudInfo();
        updateRequestCloudData();
    }

    private void updateRequestCloudData() {
        SchedulerService.getInstance().getExecutor(1).execute(new Runnable() {
            @Override
            public void run() {
                // 首先从数据库读取数据
                try {
                    // Reads the most recent stored record off the calling thread. It is applied
                    // only if no server result has landed yet; otherwise it is dropped.
                    RequestCloudData requestCloudData = ModuleManager.INSTANCE.getService(ICloudService.class).getLuffyDaoImpl().getLastWithThread();
                    if (requestCloudData != null) {
                        if (!CloudManager.this.isRequestSuccess) {
                            LoginLogger.d("cloud_manager", "load from local");
                            CloudManager.this.requestCloudData = requestCloudData;
                        }
                    }
                } catch (Exception e) {
                    // Any error here leaves the built-in defaults in place, and only the exception
                    // message is logged.
                    LoginLogger.e("cloud_manager", e.getMessage());
                }
            }
        });
    }

    /**
     * Builds the offline defaults. Both display_visitor and pass_emulator follow the SDK config
     * flag isNeedVisitor, and both protocol versions start at "0.0.0".
     */
    private RequestCloudData initRequestCloudInfo() {
        RequestCloudData requestCloudData = new RequestCloudData();
        requestCloudData.logoUrl = "";
        Context context = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext();
        requestCloudData.protocolUrl = ProtocolUrlManager.userProtocolUrl(context);
        requestCloudData.policyUrl = ProtocolUrlManager.privacyProtocolUrl(context);
        requestCloudData.protocolUrlVersion = "0.0.0";
        requestCloudData.policyUrlVersion = "0.0.0";
        requestCloudData.zbProtocolUrl = "";
        requestCloudData.little_helper = "false";
        requestCloudData.display_visitor = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().isNeedVisitor;
        requestCloudData.unlimited_visitor_status = false;
        requestCloudData.multi_bind_status = false;
        requestCloudData.game_net_quality_report = false;
        requestCloudData.pass_emulator = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().isNeedVisitor;
        requestCloudData.display_visitor_conf = true;
        requestCloudData.gateType = 0;
        requestCloudData.ageLimit = 0;
        requestCloudData.gateCD = 0;
        requestCloudData.pass_emulator_payment = true;
        requestCloudData.SMS_channel_id = AccountConstants.AuthConfig.smsChannelId;
        requestCloudData.authentication_url = "";
        // The default one-key configuration comes from a packaged string resource, which
        // isOpenOnekeyLogin later parses as JSON.
        requestCloudData.oneKeyConf = ModuleManager.INSTANCE.getAppContext().getResources().getString(R.string.gsdk_one_key_conf_local);
        return requestCloudData;
    }

    /**
     * Returns nothing. Any result arrives later through iCallback, which updates the snapshot.
     */
    public void loadCloudInfo(){
        startRequestCloud();
    }

    /**
     * Bypasses the repository with a direct call and reports only the protocol links. Every path
     * ends in callback.onSuccess, never a failure call, so the callback alone can't tell server
     * data from cached fallback data.
     */
    public void loadCloudInfo(final ICloudServiceCallback<ProtocolAddressData> callback){
        CloudApi cloudApi = ModuleManager.INSTANCE.getService(IRetrofitService.class).createAccountGsdkRetrofit().create(CloudApi.class);
        Map<String, String> requestParams = new HashMap<>();
        // channel_id is the only request parameter sent.
        requestParams.put("channel_id",ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getChannelOp());
        Call<RequestCloudResponse> call;

        // Use the privatization endpoint when the privatization host is enabled
        if(ModuleManager.INSTANCE.getService(IRetrofitService.class).useAccountPrivatizationHost()) {
            call = cloudApi.requestCloudWithCallPrivatization(requestParams);
        } else {
            call = cloudApi.requestCloudWithCall(requestParams);
        }

        call.enqueue(new Callback<RequestCloudResponse>() {
            @Override
            public void onResponse(Call<RequestCloudResponse> call, SsResponse<RequestCloudResponse> response) {
                // The server result is used only when the HTTP response succeeded, a body exists,
                // its code is 0 and its data is non-null. Any other outcome goes to the cached
                // fallback.
                if (response != null && response.isSuccessful() && response.body() != null) {
                    RequestCloudResponse body = response.body();
                    if (body != null && body.code == 0
                            && body.data != null) {
                        CloudManager.this.requestCloudData = body.data;
                        CloudManager.this.isRequestSuccess = true;
                        if (!TextUtils.isEmpty(CloudManager.this.requestCloudData.skin)) {
                            SpUtil.setSharedPreferences("skin", CloudManager.this.requestCloudData.skin, ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
                        }

                        // Built from the record just stored, so the values cached and the values
                        // reported to the caller match the server record.
                        ProtocolAddressData addressData = getAddressData();
                        saveProtocolAddress(addressData.userAgreementUrl, addressData.privacyPolicy, addressData.protocolUrlVersion, addressData.policyUrlVersion);

                        callback.onSuccess(addressData);
                    }else {//表示数据读取失败
                        loadCloudInfoFromLuffy(callback);
                    }
                }else {//表示数据读取失败
                    loadCloudInfoFromLuffy(callback);
                }
            }

            @Override
            public void onFailure(Call<RequestCloudResponse> call, Throwable t) {
                loadCloudInfoFromLuffy(callback);
            }
        });
    }

    /**
     * A null or empty server link falls back to the per-context default from ProtocolUrlManager.
     */
    public String userProtocolUrl(){
        if (TextUtils.isEmpty(requestCloudData.protocolUrl)){
            return ProtocolUrlManager.userProtocolUrl(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
        }else {
            return requestCloudData.protocolUrl;
        }
    }

    /**
     * Same fallback rule as userProtocolUrl, applied to the privacy link.
     */
    public String privatePolicyUrl(){
        if (TextUtils.isEmpty(requestCloudData.policyUrl)){
            return ProtocolUrlManager.privacyProtocolUrl(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
        }else {
            return requestCloudData.policyUrl;
        }
    }

    public boolean protocolChecked(){
        return requestCloudData.protocolCheck;
    }

    public String logoImageUrl(){
        return requestCloudData.logoUrl;
    }

    public int getIdentifyType() {
        return requestCloudData.identityType;
    }

    /**
     * little_helper is a string, and only the exact value "true" enables the helper. "TRUE" or
     * null gives false.
     */
    public boolean showLittleHelper() {
        return "true".equals(requestCloudData.little_helper);
    }

    /**
     * Visitor login defaults to shown when there is no snapshot.
     */
    public boolean isShowVisitorLogin() {

        if (requestCloudData != null) {
            return requestCloudData.display_visitor;
        }
        return true;
    }

    /**
     * Can return null both when there is no snapshot and when the record has no list, so callers
     * must handle null.
     */
    public List<Integer> loginWayOrder() {
        if (requestCloudData != null ) {
            return requestCloudData.loginList;
        }
        return null;
    }

    public String getOneKeyConf() {
        if (requestCloudData != null) {
            return requestCloudData.oneKeyConf;
        }
        return "";
    }

    public boolean canCreateMultiVisitor() {
        if (requestCloudData != null) {
            return requestCloudData.unlimited_visitor_status;
        }
        return false;
    }

    public boolean canBindMultiAccount() {
        if (requestCloudData != null) {
            return requestCloudData.multi_bind_status;
        }
        return false;
    }

    /**
     * Unbinding defaults to allowed when there is no snapshot.
     */
    public boolean canUnbind() {
        if (requestCloudData != null) {
            return requestCloudData.isCanUnbind;
        }
        return true;
    }

    public int getBindLimit() {
        if (requestCloudData != null) {
            return requestCloudData.bindLimit;
        }
        return 0;
    }

    public int getGateType(){
        if (requestCloudData != null) {
            return requestCloudData.gateType;
        }
        return 0;
    }

    public int getAgeLimit(){
        if (requestCloudData != null) {
            return requestCloudData.ageLimit;
        }
        return 0;
    }

    public int getGateCD(){
        if (requestCloudData != null){
            return requestCloudData.gateCD;
        }
        return 0;
    }
    public boolean isRequestSuccess() {
        return isRequestSuccess;
    }

    /**
     * Delegates to the repository. The meaning of the int states is defined in CloudRepository.
     */
    public boolean compareAndSetRequestState(int expect, int update) {
        return getCloudRepository().compareAndSetRequestState(expect, update);
    }

    /**
     * 直播用户协议url
     */
    public String getLiveUserAgreementUrl() {
        // An empty live-stream agreement link is reported as "" rather than a default URL.
        if (requestCloudData != null && !TextUtils.isEmpty(requestCloudData.zbProtocolUrl)) {
            return requestCloudData.zbProtocolUrl;
        }
        return "";
    }

    public boolean getPassEmulator() {
        return requestCloudData.pass_emulator;
    }

    public boolean getDisplayVisitorConfig(){
        return requestCloudData.display_visitor_conf;
    }

    /**
     * Returns the shared object itself, so changes made by a caller are seen by every getter.
     */
    public RequestCloudData getRequestCloudData() {
        return requestCloudData;
    }

    /**
     * Fallback when the direct request fails. It starts from the snapshot's values, and each key
     * found in the cache overrides the matching value. For example, if the cache holds
     * user_agreement_url but no versions, the link comes from the cache and the versions stay at
     * the snapshot's "0.0.0".
     */
    private void loadCloudInfoFromLuffy(final ICloudServiceCallback<ProtocolAddressData> callback){
        DatabaseLogger.d("gsdk_request_cloud","loadCloudInfoFromLuffy");
        //connect error use local data
        ProtocolAddressData addressData = getAddressData();
        addressData.userAgreementUrl = ModuleManager.INSTANCE.getService(ICacheService.class).getString("gsdk_cache_repo", "user_agreement_url", addressData.userAgreementUrl);
        addressData.privacyPolicy = ModuleManager.INSTANCE.getService(ICacheService.class).getString("gsdk_cache_repo", "privacy_policy_url", addressData.privacyPolicy);
        addressData.protocolUrlVersion = ModuleManager.INSTANCE.getService(ICacheService.class).getString("gsdk_cache_repo", "protocol_url_version",addressData.protocolUrlVersion);
        addressData.policyUrlVersion = ModuleManager.INSTANCE.getService(ICacheService.class).getString("gsdk_cache_repo", "policy_url_version",addressData.policyUrlVersion);

        callback.onSuccess(addressData);
    }

    /**
     * Copies the four protocol fields from the snapshot. With no snapshot it uses the
     * ProtocolUrlManager links and version "0.0.0".
     */
    private ProtocolAddressData getAddressData(){
        ProtocolAddressData data = new ProtocolAddressData();
        if(requestCloudData != null){
            data.userAgreementUrl = requestCloudData.protocolUrl;
            data.privacyPolicy = requestCloudData.policyUrl;
            data.protocolUrlVersion = requestCloudData.protocolUrlVersion;
            data.policyUrlVersion = requestCloudData.policyUrlVersion;
        }else{
            data.userAgreementUrl = ProtocolUrlManager.userProtocolUrl(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
            data.privacyPolicy = ProtocolUrlManager.privacyProtocolUrl(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
            data.protocolUrlVersion = "0.0.0";
            data.policyUrlVersion = "0.0.0";
        }
        return data;
    }

    /**
     * 是否放行模拟器支付
     */
    public boolean isPassEmulatorPayment(){
        // Returns false only when there is no snapshot. The built-in defaults set this field to
        // true.
        if (requestCloudData != null) {
            return requestCloudData.pass_emulator_payment;
        }
        return false;
    }

    /**
     * 实名验证方式
     */
    public int identityVerifyType(){
        if (requestCloudData != null) {
            return requestCloudData.identityVerifyType;
        }
        return 0;
    }

    /**
     * 是否显示"下次再说"
     */
    public boolean identityIsCanSkip(){
        if (requestCloudData != null) {
            return requestCloudData.identityIsCanSkip;
        }
        return true;
    }

    /**
     * 获取短信channelId
     */
    public String getSmsChannelId(){
        // An empty server channel id falls back to the same AccountConstants value used for the
        // defaults.
        if (requestCloudData != null && !TextUtils.isEmpty(requestCloudData.SMS_channel_id)) {
            return requestCloudData.SMS_channel_id;
        }
        return AccountConstants.AuthConfig.smsChannelId;
    }

    /**
     * 获取短信templateId
     */
    public String getSmsTemplateId(){
        // An empty server template id falls back to SMS_TEMPLATE_ID_DEFAULT.
        if (requestCloudData != null && !TextUtils.isEmpty(requestCloudData.sms_template_id)) {
            return requestCloudData.sms_template_id;
        }
        return SMS_TEMPLATE_ID_DEFAULT;
    }

    /**
     * 获取 changeMobile短信templateId
     */
    public String getChangeMobileSmsTemplateId(){
        if (requestCloudData != null && !TextUtils.isEmpty(requestCloudData.change_mobile_sms_template_id)) {
            return requestCloudData.change_mobile_sms_template_id;
        }
        return CHANGE_MOBILE_SMS_TEMPLATE_ID;
    }

    public String authenticationUrl(){
        // Returns "" when the record has no authentication link.
        if (requestCloudData != null && !TextUtils.isEmpty(requestCloudData.authentication_url)) {
            return requestCloudData.authentication_url;
        }
        return "";
    }

    public String childrenPrivacyProtectionUrl(){
        if (requestCloudData != null && !TextUtils.isEmpty(requestCloudData.children_privacy_protection_url)) {
            return requestCloudData.children_privacy_protection_url;
        }
        return "";
    }

    /**
     * Parses oneKeyConf and follows sdk_key_accountSDK, then onekey_login_config. It returns true
     * at the first of the three configs whose is_enable is exactly 1. For example, cm_config with
     * is_enable 0 and ct_config with is_enable 1 gives true at ct_config. Bad JSON or a missing
     * path gives false. A missing earlier config throws before any later config is checked.
     */
    public boolean isOpenOnekeyLogin() {
        boolean isOpenOnekeyLogin = false;
        if (requestCloudData != null && !TextUtils.isEmpty(requestCloudData.oneKeyConf)) {
            try {
                JSONObject jsonObject = new JSONObject(requestCloudData.oneKeyConf);
                JSONObject onekeyConfig = jsonObject
                        .getJSONObject("sdk_key_accountSDK")
                        .getJSONObject("onekey_login_config");
                String[] configs = {"cm_config",
                        "ct_config",
                        "cu_config"};
                List<String> configList = Arrays.asList(configs);
                for (String mConfig : configList) {
                    // getJSONObject throws on a missing key; the catch below turns that into
                    // false.
                    int isEnable = onekeyConfig.getJSONObject(mConfig).optInt("is_enable", 0);
                    if (isEnable == 1){
                        isOpenOnekeyLogin = true;
                        break;
                    }
                }
            } catch (JSONException e) {
                LoginLogger.e("cloud_manager", e);
            }
        }
        return isOpenOnekeyLogin;
    }

    /**
     * Loads only in the main process, or when there is no context. Other processes return without
     * loading anything.
     */
    private void startRequestCloud() {
        Context context = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext();
        if (context != null && !ProcessUtils.isInMainProcess(context)) {
            return;
        }
        DatabaseLogger.d("gsdk_request_cloud","startRequestCloud");
        ICloudService cloudService = ModuleManager.INSTANCE.getService(ICloudService.class);
        ICacheService cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
        boolean isNoDB = cloudService.isNoDB();
        boolean isMigratedSuccess = cloudService.isMigratedSuccess();
        boolean gsdkDefaultValue = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().gsdk_request_cloud_no_db_default;
        DatabaseLogger.d("gsdk_request_cloud","isNoDB:"+isNoDB+",isMigratedSuccess:"+isMigratedSuccess+",defaultValue:"+gsdkDefaultValue);
        // The three flags are reported before any branch is taken, so every start is logged once
        // whatever path follows.
        MigrateDataAppLog.appLogTableMigrateJudge(isNoDB, isMigratedSuccess, gsdkDefaultValue, "request_cloud");

        // Three paths. With no DB and migration done, it loads directly. With no DB and migration
        // pending, it migrates on a background executor and then loads. With the DB still in use,
        // it clears the migrate flag and loads.
        if (isNoDB){
            if (isMigratedSuccess) {
                startLoadInfo();
            }else {
                SchedulerService.getInstance().getExecutor(1).execute(new Runnable() {
                    @Override
                    public void run() {
                        DatabaseLogger.d("gsdk_request_cloud","start open child thread");
                        migrateAndRequest(cloudService,cacheService);
                    }
                });
            }
        }else {
            // Clearing the flag means a later switch to the no-DB mode runs the migration again.
            cacheService.putBoolean("gsdk_cache_repo", "gsdk_request_cloud_migrate_success", false);
            startLoadInfo();
        }
    }

    /**
     * If the repository could not be built, nothing loads and iCallback never fires.
     */
    private void startLoadInfo() {
        DatabaseLogger.d("gsdk_request_cloud","startLoadInfo");
        //data migrate end
        if (getCloudRepository() != null) {
            getCloudRepository().requestCloudInfo(iCallback);
        }
    }

    /**
     * These cache keys must match the ones loadCloudInfoFromLuffy reads back.
     */
    private void saveProtocolAddress(String userAgreementUrl, String privacyPolicyUrl, String protocolUrlVersion, String policyUrlVersion){
        ModuleManager.INSTANCE.getService(ICacheService.class).putString("gsdk_cache_repo", "user_agreement_url", userAgreementUrl);
        ModuleManager.INSTANCE.getService(ICacheService.class).putString("gsdk_cache_repo", "privacy_policy_url", privacyPolicyUrl);
        ModuleManager.INSTANCE.getService(ICacheService.class).putString("gsdk_cache_repo", "protocol_url_version",protocolUrlVersion);
        ModuleManager.INSTANCE.getService(ICacheService.class).putString("gsdk_cache_repo", "policy_url_version",policyUrlVersion);
    }

    /**
     * Synchronized so that overlapping background starts run one at a time. isMigratedSuccess is
     * checked again inside the lock before migrating.
     */
    private synchronized void migrateAndRequest(ICloudService cloudService,ICacheService cacheService){
        DatabaseLogger.d("gsdk_request_cloud","start synchronized");
        if (!cloudService.isMigratedSuccess()){
            MigrateDataAppLog.appLogTableMigrateStart("request_cloud", "gsdk_request_cloud_migration_time");
            int migrateResult = 0;
            long startAll = System.currentTimeMillis();
            long startLoad = System.currentTimeMillis();
            // start db load all data
            DatabaseLogger.d("gsdk_request_cloud","start load data from db");
            RequestCloudData requestCloudData = null;
            try {
                // A read failure is logged and reported, leaving the record null. The migration
                // still completes, with zero records copied.
                requestCloudData = ModuleManager.INSTANCE.getService(ICloudService.class).getDBDaoImpl().getLastWithThread();
            } catch (Exception e) {
                LoginLogger.e("cloud_manager", e);
                MigrateDataAppLog.crashOccursDuringDataMigrate(Thread.currentThread().getName(), Log.getStackTraceString(e));
            }
            long endLoad = System.currentTimeMillis();
            DatabaseLogger.d("gsdk_request_cloud","load data from db success");
            long startMigrate = System.currentTimeMillis();
            int migrateSuccessNum = 0;
            // start db batch save
            if (requestCloudData != null) {
                DatabaseLogger.d("gsdk_request_cloud","start insert luffy-db");
                // Only the single latest record is copied into the object table.
                ObjectTable<RequestCloudData> daoImpl = new ObjectTable<>(RequestCloudData.class);
                daoImpl.insert(requestCloudData);
                DatabaseLogger.d("gsdk_request_cloud","insert luffy-db success");
                migrateSuccessNum += 1;
            }else{
                DatabaseLogger.d("gsdk_request_cloud","requestCloudData is null");
            }
            // The flag is set to true even when no record was copied, so a failed or empty read is
            // not retried on later starts.
            cacheService.putBoolean("gsdk_cache_repo", "gsdk_request_cloud_migrate_success", true);
            DatabaseLogger.d("gsdk_request_cloud","start request loadCloudInfo");
            // Reports three durations: the whole migration, the database read alone, and the
            // insert step alone.
            MigrateDataAppLog.appLogTableMigrateEnd(migrateResult, migrateSuccessNum, System.currentTimeMillis()-startAll, endLoad - startLoad, System.currentTimeMillis() - startMigrate, "request_cloud", "gsdk_request_cloud_migration_time", "");
            // Resets the stored migration time to 0 once the end of the migration has been
            // reported.
            ModuleManager.INSTANCE.getService(ICacheService.class).putLong("gsdk_cache_repo", "gsdk_request_cloud_migration_time", 0l);
        }else{
            DatabaseLogger.d("gsdk_request_cloud","has migrate successed");
            // Already migrated: it reports one record and zero timings without touching the
            // database.
            MigrateDataAppLog.appLogTableMigrateEnd(0, 1, 0, 0, 0, "request_cloud", "gsdk_request_cloud_migration_time", "");
        }
        // Loading follows both branches and runs while the lock is still held, so it always comes
        // after any migration.
        startLoadInfo();
        DatabaseLogger.d("gsdk_request_cloud","end synchronized");
    }

    /**
     * Built lazily. If construction throws, the error is logged and null is returned, and the next
     * call tries again.
     */
    private CloudRepository getCloudRepository(){
        if(cloudRepository == null){
            try {
                cloudRepository = new CloudRepository();
            } catch (Exception e) {
                Logger.w("cloud_manager", e.getMessage());
            }
        }
        return cloudRepository;
    }
}

/*
 * Builds analytics events for account, login, user-center and related flows as JSON payloads, and
 * hands each one to IMainInternalService.sendLog under a fixed event name. All methods are static
 * and keep no state of their own. Shared state lives in IGameSdkConfigService: most payloads read
 * the login id, login way, login type, ui flag and event sequence from it at call time, so they
 * reflect whatever that service holds then. sendLogin starts GPMLoginSceneReportManager cost
 * timing that loginSuccess ends, and loginFail reports the failure there instead. loginFail adds
 * network details through appendNetworkInfo and getErrorMessage, and the login-call methods and
 * loginFail also write a trace through IGLogService when that service is available.
 */
package com.bytedance.ttgame.channel.event;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.cronet.impl.b;
import com.bytedance.frameworks.baselib.network.http.exception.c;
import com.bytedance.frameworks.baselib.network.http.exception.d;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.INetService;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.cloud.MigrateDataAppLog;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants;
import com.bytedance.ttgame.sdk.module.account.platform.api.LoginPlatformUtil;
import com.bytedance.ttgame.sdk.module.core.internal.Constants;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state. The only mutable static fields are the three USER_DEL_* names, which
 * are not final.
 */
public class AppLogEventUtils {

    /**
     * Log tag handed to LoginLogger.w when building or sending a user-center, phone-link,
     * migration-crash or open-id event throws.
     */
    private static final String TAG = "gsdk_account_app_log_event_utils";

    /**
     * Event names for crashes during data migration. crashOccursDuringDataMigrate takes its event
     * name as a parameter, so callers can pass either of these.
     */
    public static final String USER_INFO_TABLE_CRASH_DURING_DATA_MIGRATE = "user_info_table_crash_during_data_migrate";
    public static final String FUSION_USER_TABLE_CRASH_DURING_DATA_MIGRATE = "fusion_user_table_crash_during_data_migrate";

    /**
     * Event names used by sendUserCenterButtonClick and sendUserCenterPageView respectively.
     */
    public static final String USERCENTER_BUTTON_CLICK = "usercenter_button_click";
    public static final String USERCENTER_PAGEVIEW = "usercenter_pageview";
    // 手机绑定
    public static final String USERCENTER_PHONE_LINK_GET_VERIFICATION_START = "usercenter_phone_link_get_verification_start";
    /**
     * Together with the start name just above, these name the four phone-link verification events
     * sent by the phoneLinkGetVerification* methods and phoneLinkInputVerification.
     */
    public static final String USERCENTER_PHONE_LINK_GET_VERIFICATION_SUCCESS = "usercenter_phone_link_get_verification_success";
    public static final String USERCENTER_PHONE_LINK_GET_VERIFICATION_FAIL = "usercenter_phone_link_get_verification_fail";
    public static final String USERCENTER_PHONE_LINK_INPUT_VERIFICATION = "usercenter_phone_link_input_verification";
    // 注销事件
    public static String USER_DEL_CANCEL = "user_del_cancel";
    /**
     * These are not final, so code elsewhere can reassign them along with the cancel name above.
     * userDelCancel, userDelSuccess and userDelFail read them at send time and would then send the
     * new names.
     */
    public static String USER_DEL_CANCEL_SUCCESS = "user_del_cancel_success";
    public static String USER_DEL_CANCEL_FAIL = "user_del_cancel_fail";
    /**
     * Names for the open-id selection events. Only the fail event carries a payload; start and
     * success send an empty object.
     */
    public static final String PUID_SELECT_OPENID_FAIL = "puid_select_openid_fail";
    public static final String PUID_SELECT_OPENID_SUCCESS = "puid_select_openid_success";
    public static final String PUID_SELECT_OPENID_START = "puid_select_openid_start";
    // userCenterACCADM
    public static final String USERCENTER_ACCADM_BIND_START = "usercenter_accadm_bind_start";
    /**
     * The bind start, success and fail events all carry bind_action, bind_channel, ui_flag,
     * timestamp and is_douyin_cloud. The fail event also adds the error block and a duration.
     */
    public static final String USERCENTER_ACCADM_BIND_FUNCTION_SUCCESS = "usercenter_accadm_bind_function_success";
    public static final String USERCENTER_ACCADM_BIND_FUNCTION_FAIL = "usercenter_accadm_bind_function_fail";
    /**
     * Link-query events. The success event reports associated_app, with a hyphen standing in when
     * the app name is null or empty.
     */
    public static final String USERCENTER_ACCADM_LINK_QUERY_START = "usercenter_accadm_link_query_start";
    public static final String USERCENTER_ACCADM_LINK_QUERY_SUCCESS = "usercenter_accadm_link_query_success";
    public static final String USERCENTER_ACCADM_LINK_QUERY_FAIL = "usercenter_accadm_link_query_fail";
    /**
     * Payload keys shared by the pgs unlink and account-relation methods, so those events agree on
     * spelling.
     */
    private static final String KEY_SCENE = "scene";
    private static final String KEY_ACCOUNT_COUNT = "account_count";
    private static final String KEY_ACCOUNT_INFO = "account_info";

    /**
     * Distinct codes 1 to 5 for the bind action. The ACCADM bind methods put their action argument
     * into bind_action as given, without checking it against these values.
     */
    public static final int BIND_ACTION_BIND_RELEASE = 1;
    public static final int BIND_ACTION_LINK_AUTH = 2;
    public static final int BIND_ACTION_LINK_RELEASE = 3;
    /** 授权绑定 */
    public static final int BIND_ACTION_BIND = 4;
    /** 修改授权 */
    public static final int BIND_ACTION_CHANGE_LINK_AUTH = 5;

    /**
     * Event name used only by interfaceRepeatedCall.
     */
    private static final String INTERFACE_REPEATED_CALLS = "interface_repeated_calls";

    /**
     * Private names for the pgs persona link, unlink and account-relation events. Each name is
     * sent by exactly one method below.
     */
    private static final String PGS_LINK_PERSONA_START = "pgs_link_persona_start";
    private static final String PGS_LINK_PERSONA_FAIL = "pgs_link_persona_fail";
    private static final String PGS_LINK_PERSONA_SUCCESS = "pgs_link_persona_success";
    private static final String PGS_UNLINK_PERSONA_START = "pgs_unlink_persona_start";
    private static final String PGS_UNLINK_PERSONA_FAIL = "pgs_unlink_persona_fail";
    private static final String PGS_UNLINK_PERSONA_SUCCESS = "pgs_unlink_persona_success";
    private static final String PGS_GET_ACCOUNT_RELATION = "pgs_get_account_relation";
    private static final String PGS_GET_ACCOUNT_RELATION_SUCCESS = "pgs_get_account_relation_success";
    private static final String PGS_GET_ACCOUNT_RELATION_FAIL = "pgs_get_account_relation_fail";

    /**
     * Reports login_call. When the ui flag is 0 it first calls setLoginEventSeq, so the event_seq
     * read below is whatever that call leaves. login_way, login_type and event_seq are added only
     * when the flag equals AccountConstants.NO_UI or the login way is exactly external_channel.
     * Otherwise the payload holds just login_id, ui_flag and clientuuid.
     */
    public static void sendLoginCall() {
        if (ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag() == 0) {
            ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setLoginEventSeq();
        }

        // Runs before the payload is built and sent, so whatever appLogUpdateCustomHeaders changes
        // is already in place when this event goes to sendLog.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).appLogUpdateCustomHeaders();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            // Read once into a local, so the value put in ui_flag is the same one the branch below
            // tests.
            int uiFlag = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag();
            jsonObject.put("ui_flag", uiFlag); // Integer
            // Either condition is enough. Example: a flag other than NO_UI with login way
            // external_channel still takes this branch, while the same flag with any other login
            // way does not.
            if (uiFlag == AccountConstants.NO_UI || "external_channel".equals(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay())) {
                jsonObject.put("login_way", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay());
                jsonObject.put("login_type", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
                jsonObject.put("event_seq", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginEventSeq());
            }
            jsonObject.put("clientuuid", ModuleManager.INSTANCE.getService(INetService.class).getClientUUID());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent whether or not every key above was filled.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("login_call", jsonObject);

        // The trace is written only when the log service is available. The event above has already
        // been handed to sendLog either way.
        if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
            ModuleManager.INSTANCE.getService(IGLogService.class).d("gsdk_account",
                    new GLogPathData.Builder("login")
                            .setCurrentClass("AppLogEventUtils")
                            .setCurrentMethod("sendLoginCall")
                            .build());
        }
    }

    /**
     * Same shape as sendLoginCall but sent as bsdk_login_call. It never touches the event sequence
     * and omits clientuuid. It adds the login fields only for NO_UI; the external_channel way
     * alone does not add them here.
     */
    public static void sendBsdkLoginCall() {
        ModuleManager.INSTANCE.getService(IMainInternalService.class).appLogUpdateCustomHeaders();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            int uiFlag = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag();
            jsonObject.put("ui_flag", uiFlag); // Integer
            if (uiFlag == AccountConstants.NO_UI) {
                jsonObject.put("login_way", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay());
                jsonObject.put("login_type", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
                jsonObject.put("event_seq", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginEventSeq());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("bsdk_login_call", jsonObject);
        if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
            ModuleManager.INSTANCE.getService(IGLogService.class).d("gsdk_account",
                    new GLogPathData.Builder("login")
                            .setCurrentClass("AppLogEventUtils")
                            .setCurrentMethod("sendBsdkLoginCall")
                            .build());
        }
    }

    /**
     * Sets the ui flag to 1 before reading it back for ui_flag. A later sendLogin, while the flag
     * is still 1, therefore advances the event sequence. login_way, login_type and ui_flag are
     * always included here, and clientuuid is not.
     */
    public static void sendChannelLoginCall() {
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setUiFlag(1);
        ModuleManager.INSTANCE.getService(IMainInternalService.class).appLogUpdateCustomHeaders();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_way", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay());
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("login_type", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
            jsonObject.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag()); // Integer
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("channel_login_call", jsonObject);
        if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
            ModuleManager.INSTANCE.getService(IGLogService.class).d("gsdk_account",
                    new GLogPathData.Builder("login")
                            .setCurrentClass("AppLogEventUtils")
                            .setCurrentMethod("sendChannelLoginCall")
                            .build());
        }
    }

    /**
     * Sends agg_login_call with all five login fields unconditionally. It neither advances the
     * sequence nor writes a trace.
     */
    public static void sendAggLoginCall () {
        ModuleManager.INSTANCE.getService(IMainInternalService.class).appLogUpdateCustomHeaders();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_way", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay());
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("login_type", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
            jsonObject.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag()); // Integer
            jsonObject.put("event_seq", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginEventSeq());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("agg_login_call", jsonObject);
    }

    /**
     * Reports login, first advancing the event sequence when the ui flag is 1. This mirrors
     * sendLoginCall, which advances on 0. It then starts cost timing in GPMLoginSceneReportManager
     * for the login way it read.
     */
    public static void sendLogin() {
        if (ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag() == 1) {
            ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setLoginEventSeq();
        }

        ModuleManager.INSTANCE.getService(IMainInternalService.class).appLogUpdateCustomHeaders();
        JSONObject jsonObject = new JSONObject();
        // Read once and reused for both the payload and loginCostStart, so both see the same value
        // even if the config changes during the call.
        String loginWay = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay();
        try {
            jsonObject.put("login_way", loginWay);
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag()); // Integer
            jsonObject.put("login_type", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
            jsonObject.put("event_seq", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginEventSeq());
            jsonObject.put("clientuuid", ModuleManager.INSTANCE.getService(INetService.class).getClientUUID());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("login", jsonObject);
        // Starts cost timing only after the event is handed to sendLog. loginSuccess later calls
        // loginCostEnd with the login way it reads at that time.
        GPMLoginSceneReportManager.loginCostStart(loginWay);

        if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
            ModuleManager.INSTANCE.getService(IGLogService.class).d("gsdk_account",
                    new GLogPathData.Builder("login")
                            .setCurrentClass("AppLogEventUtils")
                            .setCurrentMethod("sendLogin")
                            .build());
        }

    }

    /**
     * Reports login_success with growth_deepevent fixed to 1, the login fields and clientuuid.
     * When INetService is available it also adds VPN and proxy flags and the connection type.
     * Unlike sendLogin, it does not refresh custom headers or advance the sequence.
     */
    public static void loginSuccess() {
        JSONObject jsonObject = new JSONObject();
        String loginWay = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay();
        try {
            jsonObject.put("growth_deepevent", 1);
            jsonObject.put("login_way", loginWay);
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag()); // Integer
            jsonObject.put("login_type", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
            jsonObject.put("event_seq", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginEventSeq());
            jsonObject.put("clientuuid", ModuleManager.INSTANCE.getService(INetService.class).getClientUUID());
            if (ModuleManager.INSTANCE.getService(INetService.class) != null) {
                // Booleans are stored as 1 or 0, not as JSON true or false, matching the net_*
                // flags written by appendNetworkInfo.
                jsonObject.put("net_vpn_enable", ModuleManager.INSTANCE.getService(INetService.class).isVpnOn(ModuleManager.INSTANCE.getAppContext()) ? 1 : 0);
                jsonObject.put("net_proxy_enable", ModuleManager.INSTANCE.getService(INetService.class).isUsingProxy(ModuleManager.INSTANCE.getAppContext()) ? 1 : 0);
                jsonObject.put("net_conn_type", ModuleManager.INSTANCE.getService(INetService.class).getNetEffectiveConnectionType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("login_success", jsonObject);
        // Success is reported before cost timing ends. Both calls use the login way read at entry.
        GPMLoginSceneReportManager.reportLoginSuccess(loginWay);
        GPMLoginSceneReportManager.loginCostEnd(loginWay);
    }

    /**
     * Shortest overload: no logid, exception or url. It forwards through the two-argument form to
     * the full one.
     */
    public static void loginFail(GSDKError error) {
        AppLogEventUtils.loginFail(error, null);
    }

    /**
     * Forwards with no network details. appendNetworkInfo then records only connection state and
     * leaves net_url out, because org.json's put drops a key whose value is null.
     */
    public static void loginFail(GSDKError error, String logid) {
        AppLogEventUtils.loginFail(error, logid, null, null);
    }

    /**
     * For failures from a network request. It passes the exception and url on with a null logid,
     * which the full form sends as an empty string.
     */
    public static void loginFail(GSDKError error, Throwable e, String url) {
        AppLogEventUtils.loginFail(error, null, e, url);
    }

    /**
     * 登录失败上报，没有通路信息时传null
     *
     * @param error 错误信息
     * @param logid 服务端接口上传的logid
     * @param e     network exception of the failed request
     * @param url   url of the failed request
     */
    public static void loginFail(GSDKError error, String logid, Throwable e, String url) {
        // Created outside the try, so whatever got filled before a failure is still logged and
        // sent below.
        JSONObject jsonObject = new JSONObject();
        // Read once for both the payload and reportLoginFail at the end.
        String loginWay = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay();
        try {
            // A null error leaves out all five error_* keys instead of failing. Codes are sent as
            // strings, and null messages become empty strings.
            if (error != null) {
                jsonObject.put("error_g_code", String.valueOf(error.getCode()));
                jsonObject.put("error_g_msg", error.getMessage() == null ? "" : error.getMessage());
                jsonObject.put("error_code", String.valueOf(error.getExtraErrorCode()));
                jsonObject.put("error_msg", error.getExtraErrorMessage() == null ? "" : error.getExtraErrorMessage());
                jsonObject.put("error_extra", error.getAdditionalInfo() == null ? "" : error.getAdditionalInfo());
            }
            jsonObject.put("login_way", loginWay);
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag()); // Integer
            jsonObject.put("login_type", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
            jsonObject.put("event_seq", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginEventSeq());
            // A null logid becomes an empty string, so the key is always present.
            jsonObject.put("logid", logid == null ? "" : logid);
            // Always 0 on this path.
            jsonObject.put("is_for_bsdkself", 0);
            jsonObject.put("clientuuid", ModuleManager.INSTANCE.getService(INetService.class).getClientUUID());
            // Called last, after all login fields, so if it throws those fields are already in the
            // payload.
            appendNetworkInfo(jsonObject, e, url);

        } catch (Exception postE) {

            // The catch takes any Exception, not only JSONException, because appendNetworkInfo can
            // also fail at runtime, for example on the cast of a redirect entry. The failure is
            // logged together with the partial payload, and the event still goes out.
            if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
                ModuleManager.INSTANCE.getService(IGLogService.class).e("gsdk_account",
                        new GLogPathData.Builder("login")
                                .setCurrentClass("AppLogEventUtils")
                                .setCurrentMethod("loginFail")
                                .setCurrentLogic("jsonObject: " + jsonObject + ", exception: " + postE)
                                .build());
            }

            postE.printStackTrace();
        }

        // Sent even after a failure above, with whatever keys were put before it.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("login_fail", jsonObject);

        // An error-level trace carrying the payload text, written on every call when the log
        // service is available.
        if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
            ModuleManager.INSTANCE.getService(IGLogService.class).e("gsdk_account",
                    new GLogPathData.Builder("login")
                            .setCurrentClass("AppLogEventUtils")
                            .setCurrentMethod("loginFail")
                            .setCurrentLogic("jsonObject: " + jsonObject)
                            .build());
        }

        // Reports the failure with the login way read at entry. Unlike loginSuccess, no
        // loginCostEnd call follows here.
        GPMLoginSceneReportManager.reportLoginFail(loginWay);
    }

    // Errors are left to the caller, which logs them.
    private static void appendNetworkInfo(JSONObject jsonObject, Throwable e, String url) throws JSONException {
        // A null target makes this a no-op, so nothing below is written, not even net_url.
        if (jsonObject == null) {
            return;
        }
        // Connection state is added whenever the network service is present, even when no
        // exception was given.
        if (ModuleManager.INSTANCE.getService(INetService.class) != null) {
            jsonObject.put("net_vpn_enable", ModuleManager.INSTANCE.getService(INetService.class).isVpnOn(ModuleManager.INSTANCE.getAppContext()) ? 1 : 0);
            jsonObject.put("net_proxy_enable", ModuleManager.INSTANCE.getService(INetService.class).isUsingProxy(ModuleManager.INSTANCE.getAppContext()) ? 1 : 0);
            jsonObject.put("net_conn_type", ModuleManager.INSTANCE.getService(INetService.class).getNetEffectiveConnectionType());
        }

        // Exception details are added only when an exception is given. The type checks run in a
        // fixed order (d, then b, then c, then IOException, then anything else), and the first
        // match sets net_exception_type to 0, 1, 2, 3 or 4.
        if (e != null) {
            // getErrorMessage cuts the message to 200 characters. A throwable with a null message
            // leaves net_error_msg out.
            jsonObject.put("net_error_msg", getErrorMessage(e));
            // For this type all three codes are reported as 0.
            if (e instanceof d) {
                jsonObject.put("net_exception_type", 0);
                jsonObject.put("net_error_code", 0);
                jsonObject.put("net_quic_error_code", 0);
            } else {
                // Type 1: the result of a() on the exception is parsed as JSON, and its base,
                // response and quic objects supply the codes and the final url.
                if (e instanceof b) {
                    jsonObject.put("net_exception_type", 1);//http
                    b httpResponseException = (b) e;

                    // A string that is not valid JSON throws JSONException here, which reaches
                    // loginFail's catch. The payload then has net_error_msg and net_exception_type
                    // set, but no codes and no net_url.
                    JSONObject object = new JSONObject(httpResponseException.a());
                    // Both codes stay 0 when base is missing, and the url argument is then kept as
                    // given.
                    int errorCode = 0;
                    int netErrorCoder = 0;
                    JSONObject baseJson = object.optJSONObject("base");
                    if (baseJson != null) {
                        jsonObject.put("net_base_status", baseJson.optString("status", ""));//请求状态
                        JSONArray redirect_info = baseJson.optJSONArray("redirect_info");
                        // With redirects, the url of the last entry replaces the caller's url.
                        // Example: entries for A then B give B. Without redirects origin_url is
                        // used, and optString yields an empty string when that key is absent.
                        if (redirect_info != null && redirect_info.length() > 0) {
                            // The cast expects each redirect entry to be an object. Any other
                            // entry type throws ClassCastException, which loginFail's catch
                            // handles.
                            JSONObject lastRedirect = (JSONObject) redirect_info.get(redirect_info.length() - 1);
                            url = lastRedirect.optString("url");
                        } else {
                            url = baseJson.optString("origin_url");
                        }

                        // Example: status SUCCESS with a response code of 200 gives net_error_code
                        // 200 and net_quic_error_code 0. Any other status, including a missing
                        // one, takes net_error from base and connection_error from quic. optInt
                        // defaults to 0 when a key is absent.
                        if ("SUCCESS".equals(baseJson.optString("status"))) {//成功情况，取response的code
                            JSONObject response = object.optJSONObject("response");
                            if (response != null) {
                                errorCode = response.optInt("code");
                            }
                        } else {//错误情况下，错误码取base的net_error，连接错误信息取quic的connection_error字段
                            errorCode = baseJson.optInt("net_error");
                            JSONObject quicJson = object.optJSONObject("quic");
                            if (quicJson != null) {
                                netErrorCoder = quicJson.optInt("connection_error");
                            }
                        }
                    }
                    // Written even when base was missing, as 0 and 0.
                    jsonObject.put("net_error_code", errorCode);
                    jsonObject.put("net_quic_error_code", netErrorCoder);

                } else {
                    // A default is written first; for type 2 it is then overwritten with the
                    // exception's a() value.
                    jsonObject.put("net_error_code", 0);
                    if (e instanceof c) {//http
                        jsonObject.put("net_exception_type", 2);
                        c httpException = (c) e;
                        jsonObject.put("net_error_code", httpException.a());

                    } else if (e instanceof IOException) {
                        // Type 3 covers any IOException not matched by the earlier checks, and its
                        // codes stay 0.
                        jsonObject.put("net_exception_type", 3);
                        jsonObject.put("net_error_code", 0);

                    } else {//其他网络错误
                        // Type 4 for every other throwable.
                        jsonObject.put("net_exception_type", 4);
                        jsonObject.put("net_error_code", 0);
                    }
                    // The quic code is filled from data only for type 1, so types 2 to 4 always
                    // send 0.
                    jsonObject.put("net_quic_error_code", 0);

                }

            }
        }
        // Written on every call with a non-null target, with or without an exception. For type 1
        // it may be the url found in base rather than the caller's. A null url leaves the key out.
        jsonObject.put("net_url", url);
    }

    /**
     * Returns an empty string for a null throwable and null when the throwable has no message.
     * Otherwise it returns the message cut to its first 200 characters. Example: a 350-character
     * message yields characters 0 to 199, while a 120-character one is returned whole.
     */
    private static String getErrorMessage(Throwable e) {
        String errorMsg = "";
        if (e != null) {
            errorMsg = e.getMessage();
            if (!TextUtils.isEmpty(errorMsg) && errorMsg.length() > 200) {
                errorMsg = errorMsg.substring(0, 200);
            }
        }
        return errorMsg;
    }

    /**
     * Reports login_channel_success with the caller's duration and the five login fields. It does
     * not refresh headers, advance the sequence or touch the GPM timing.
     */
    public static void loginChannelSuccess(long duration) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("duration", duration);
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag()); // Integer
            jsonObject.put("login_type", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
            jsonObject.put("login_way", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay());
            jsonObject.put("event_seq", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginEventSeq());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("login_channel_success", jsonObject);
    }

    /**
     * Same fields as loginChannelSuccess plus the error block, which is omitted when error is
     * null, sent under login_channel_fail.
     */
    public static void loginChannelFail(long duration, GSDKError error) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("duration", duration);
            if (error != null) {
                jsonObject.put("error_g_code", String.valueOf(error.getCode()));
                jsonObject.put("error_g_msg", error.getMessage() == null ? "" : error.getMessage());
                jsonObject.put("error_code", String.valueOf(error.getExtraErrorCode()));
                jsonObject.put("error_msg", error.getExtraErrorMessage() == null ? "" : error.getExtraErrorMessage());
                jsonObject.put("error_extra", error.getAdditionalInfo() == null ? "" : error.getAdditionalInfo());
            }
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag()); // Integer
            jsonObject.put("login_type", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
            jsonObject.put("login_way", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay());
            jsonObject.put("event_seq", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginEventSeq());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("login_channel_fail", jsonObject);
    }

    /**
     * Builds a small JSON string of extra error info, leaving out each argument that is null or
     * empty. Example: ("1001", "") gives {"detailErrorCode":"1001"}, and two empty arguments give
     * {}.
     */
    public static String combineExtraMsg(String errorCode, String errorMsg) {
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(errorCode)) {
                json.put("detailErrorCode", errorCode);
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                json.put("detailErrorMsg", errorMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Int overload: the code is always included, and as a JSON number rather than a string, so (0,
     * null) gives {"detailErrorCode":0}.
     */
    public static String combineExtraMsg(int errorCode, String errorMsg) {
        JSONObject json = new JSONObject();
        try {
            json.put("detailErrorCode", errorCode);
            if (!TextUtils.isEmpty(errorMsg)) {
                json.put("detailErrorMsg", errorMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Reports usercenter_account_switch_result (type 0) or usercenter_account_logout_result (type 1).
     */
    public static void sendLogoutResult(int type, String error_code, String error_msg) {
        // A null error_code or error_msg leaves that key out of the payload, since org.json's put
        // drops null values.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("error_code", error_code);
            jsonObject.put("error_msg", error_msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Types other than 0 and 1 match no case, so the payload is built but no event is sent.
        switch (type) {
            case 0:
                ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("usercenter_account_switch_result", jsonObject);
                break;
            case 1:
                ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("usercenter_account_logout_result", jsonObject);
        }
    }

    /**
     * Sends type as a string and the ui_flag argument as 1 or 0. Unlike most events here, ui_flag
     * comes from the caller, not from IGameSdkConfigService. A JSONException is swallowed without
     * any trace, and the partial payload still goes out.
     */
    public static void sendAntiAddictionAlert(int type, boolean ui_flag, String content) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", String.valueOf(type));
            jsonObject.put("ui_flag", ui_flag == true ? 1 : 0);
            jsonObject.put("content", content);
        } catch (JSONException e) {
        }

        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("anti_addiction_alert", jsonObject);
    }

    /**
     * Sends anti_addiction_known_click with only the type, as a string, and swallows a
     * JSONException silently.
     */
    public static void sendAntiAddictionKnownClick(int type) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", String.valueOf(type));
        } catch (JSONException e) {
        }

        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("anti_addiction_known_click", jsonObject);
    }

    /**
     * Same payload and handling as sendAntiAddictionKnownClick, under the checkdetails event name.
     */
    public static void sendAntiAddictionCheckDetailClick(int type) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", String.valueOf(type));
        } catch (JSONException e) {
        }

        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("anti_addiction_checkdetails_click", jsonObject);
    }

    /**
     * Pure pass-through to MigrateDataAppLog. This method and the next two add nothing to their
     * arguments.
     */
    public static void appLogTableMigrateJudge(boolean needMigrate, boolean fusionTableExist, boolean oldTableExist, String oldTableHasUserInfo) {
        MigrateDataAppLog.appLogTableMigrateJudge(needMigrate, fusionTableExist, oldTableExist, oldTableHasUserInfo);
    }

    public static void appLogTableMigrateStart(String oldTableName, String fusionTableName) {
        MigrateDataAppLog.appLogTableMigrateStart(oldTableName, fusionTableName);
    }

    /**
     * Forwards all eight arguments in the same order. The three timing longs sit next to each
     * other, so swapping any two would still compile.
     */
    public static void appLogTableMigrateEnd(int migrateResult, int rawDataSize, long timeUserInit,
                                             long timeInfoInit, long timeDataMigrate, String oldTableName,
                                             String fusionTableName, String migrateExtra) {
        MigrateDataAppLog.appLogTableMigrateEnd(migrateResult, rawDataSize, timeUserInit, timeInfoInit,
                timeDataMigrate, oldTableName, fusionTableName, migrateExtra);
    }

    /**
     * Reports login_account_init_start. It adds login_way, login_type, event_seq and local_time_ms
     * only under the same NO_UI or external_channel test as sendLoginCall.
     */
    public static void sendLoginAccountInitStart() {
        ModuleManager.INSTANCE.getService(IMainInternalService.class).appLogUpdateCustomHeaders();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            int uiFlag = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag();
            jsonObject.put("ui_flag", uiFlag);
            if (uiFlag == AccountConstants.NO_UI || "external_channel".equals(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay())) {
                jsonObject.put("login_way", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay());
                jsonObject.put("login_type", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
                jsonObject.put("event_seq", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginEventSeq());
                // SystemClock.uptimeMillis counts milliseconds since boot, excluding deep sleep.
                // That differs from the wall-clock timestamp fields used elsewhere in this class.
                jsonObject.put("local_time_ms", SystemClock.uptimeMillis());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("login_account_init_start", jsonObject);
    }

    /**
     * Adds the caller's source and duration ahead of ui_flag. The login fields follow the same
     * NO_UI or external_channel rule.
     */
    public static void sendLoginAccountInitSuccess(String source, long duration) {
        ModuleManager.INSTANCE.getService(IMainInternalService.class).appLogUpdateCustomHeaders();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("source", source);
            jsonObject.put("duration", duration);
            int uiFlag = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag();
            jsonObject.put("ui_flag", uiFlag);
            if (uiFlag == AccountConstants.NO_UI || "external_channel".equals(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay())) {
                jsonObject.put("login_way", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay());
                jsonObject.put("login_type", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
                jsonObject.put("event_seq", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginEventSeq());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("login_account_init_success", jsonObject);
    }

    /**
     * Sends the error block (omitted for a null error), then duration and the conditional login
     * fields, under login_account_init_fail.
     */
    public static void sendLoginAccountInitFail(GSDKError error, long duration) {
        ModuleManager.INSTANCE.getService(IMainInternalService.class).appLogUpdateCustomHeaders();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            if (error != null) {
                jsonObject.put("error_g_code", String.valueOf(error.getCode()));
                jsonObject.put("error_g_msg", error.getMessage() == null ? "" : error.getMessage());
                jsonObject.put("error_code", String.valueOf(error.getExtraErrorCode()));
                jsonObject.put("error_msg", error.getExtraErrorMessage() == null ? "" : error.getExtraErrorMessage());
                jsonObject.put("error_extra", error.getAdditionalInfo() == null ? "" : error.getAdditionalInfo());
            }
            jsonObject.put("duration", duration);
            int uiFlag = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag();
            jsonObject.put("ui_flag", uiFlag);
            if (uiFlag == AccountConstants.NO_UI || "external_channel".equals(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay())) {
                jsonObject.put("login_way", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay());
                jsonObject.put("login_type", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
                jsonObject.put("event_seq", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginEventSeq());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("login_account_init_fail", jsonObject);
    }

    /**
     * All three cloud info events fix login_type to cloud. This one sends nothing else.
     */
    public static void sendLoginCloudInfoRequestCall() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_type", "cloud");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("login_could_info_request_call", jsonObject);
    }

    /**
     * is_need_passport is 1 or 0 from the boolean. loginWay and userType come from the caller
     * rather than from the config service.
     */
    public static void sendLoginCloudInfoRequestSuccess(String loginWay, String userType, boolean needPassportLogin) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_way", loginWay);
            jsonObject.put("login_type", "cloud");
            jsonObject.put("user_type", userType);
            jsonObject.put("is_need_passport", needPassportLogin ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("login_could_info_request_success", jsonObject);
    }

    /**
     * The error block is added only when error is non-null; otherwise the event carries just
     * login_type.
     */
    public static void sendLoginCloudInfoRequestFail(GSDKError error) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_type", "cloud");
            if (error != null) {
                jsonObject.put("error_g_code", String.valueOf(error.getCode()));
                jsonObject.put("error_g_msg", error.getMessage() == null ? "" : error.getMessage());
                jsonObject.put("error_code", String.valueOf(error.getExtraErrorCode()));
                jsonObject.put("error_msg", error.getExtraErrorMessage() == null ? "" : error.getExtraErrorMessage());
                jsonObject.put("error_extra", error.getAdditionalInfo() == null ? "" : error.getAdditionalInfo());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("login_could_info_request_fail", jsonObject);
    }

    /**
     * The QR-code events share login_id, login_way and ui_flag read from the config service. The
     * scan and check start events add nothing more.
     */
    public static void bsdkScanQRCodeStart() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("login_way", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay());
            jsonObject.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("bsdk_scan_qrcode_start", jsonObject);
    }

    /**
     * result is 1 or 0. error_code is sent as a JSON number, and a null errorMsg leaves error_msg
     * out.
     */
    public static void bsdkScanQRCodeResult(boolean isSuccess, int errorCode, String errorMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("result", isSuccess ? 1 : 0);
            jsonObject.put("login_way", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay());
            jsonObject.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag());
            jsonObject.put("error_code", errorCode);
            jsonObject.put("error_msg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("bsdk_scan_qrcode_result", jsonObject);
    }

    /**
     * Same fields as bsdkScanQRCodeStart, under the check event name.
     */
    public static void bsdkCheckQRCodeStart() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("login_way", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay());
            jsonObject.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("bsdk_check_qrcode_start", jsonObject);
    }

    /**
     * Like bsdkScanQRCodeResult plus qrcode_id, which is left out when null.
     */
    public static void bsdkCheckQRCodeResult(boolean isSuccess, int errorCode, String errorMsg, String qrcodeId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("result", isSuccess ? 1 : 0);
            jsonObject.put("login_way", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay());
            jsonObject.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag());
            jsonObject.put("qrcode_id", qrcodeId);
            jsonObject.put("error_code", errorCode);
            jsonObject.put("error_msg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("bsdk_check_qrcode_result", jsonObject);
    }

    /**
     * The define start event also carries the qrcode id supplied by the caller.
     */
    public static void bsdkDefineQRCodeStart(String qrcodeId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("login_way", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay());
            jsonObject.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag());
            jsonObject.put("qrcode_id", qrcodeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("bsdk_define_qrcode_start", jsonObject);
    }

    /**
     * Adds is_define as 1 or 0 on top of the check-result fields.
     */
    public static void bsdkDefineQRCodeResult(boolean isSuccess, int errorCode, String errorMsg, String qrcodeId, boolean isDefine) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("result", isSuccess ? 1 : 0);
            jsonObject.put("login_way", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay());
            jsonObject.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag());
            jsonObject.put("is_define", isDefine ? 1 : 0);
            jsonObject.put("qrcode_id", qrcodeId);
            jsonObject.put("error_code", errorCode);
            jsonObject.put("error_msg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("bsdk_define_qrcode_result", jsonObject);
    }

    //注销事件
    public static void userDelCancel() {
        // Sends an empty payload. The event name is read from the non-final USER_DEL_CANCEL at
        // call time.
        JSONObject jsonObject = new JSONObject();
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(USER_DEL_CANCEL, jsonObject);
    }

    /**
     * Sends an empty payload under USER_DEL_CANCEL_SUCCESS.
     */
    public static void userDelSuccess() {
        JSONObject jsonObject = new JSONObject();
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(USER_DEL_CANCEL_SUCCESS, jsonObject);
    }

    /**
     * Catches any Exception, not only JSONException, and still sends the partial payload. Null
     * arguments leave their keys out.
     */
    public static void userDelFail(String errorCode, String errorMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("error_code", errorCode);
            jsonObject.put("error_msg", errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(USER_DEL_CANCEL_FAIL, jsonObject);
    }

    /**
     * Unlike the login events above, sendLog sits inside the try here. Any exception, including
     * one from a service lookup, drops the event and is only logged under TAG.
     */
    public static void sendUserCenterACCADMLinkQueryStart() {
        try {
            JSONObject json = new JSONObject();
            // Wall-clock milliseconds from System.currentTimeMillis, distinct from the uptime used
            // in sendLoginAccountInitStart.
            json.put("timestamp", System.currentTimeMillis());
            int uiFlag = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag();
            json.put("ui_flag", uiFlag); // Integer

            ModuleManager.INSTANCE
                    .getService(IMainInternalService.class)
                    .sendLog(USERCENTER_ACCADM_LINK_QUERY_START, json);
        } catch (Exception e) {
            LoginLogger.w(TAG, e);
        }
    }

    public static void sendUserCenterACCADMLinkQuerySuccess(String associatedApp) {
        try {
            JSONObject json = new JSONObject();
            // A null or empty associatedApp is sent as a hyphen, so the key is never dropped.
            json.put("associated_app", TextUtils.isEmpty(associatedApp) ? "-" : associatedApp);
            int uiFlag = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag();
            json.put("ui_flag", uiFlag); // Integer
            json.put("timestamp", System.currentTimeMillis());
            ModuleManager.INSTANCE
                    .getService(IMainInternalService.class)
                    .sendLog(USERCENTER_ACCADM_LINK_QUERY_SUCCESS, json);
        } catch (Exception e) {
            LoginLogger.w(TAG, e);
        }
    }

    /**
     * Sends the error block, then ui_flag, duration and timestamp. With a null error only the last
     * three are sent.
     */
    public static void sendUserCenterACCADMLinkQueryFail(
            GSDKError error,
            long duration) {
        try {
            JSONObject json = new JSONObject();
            if (error != null) {
                json.put("error_g_code", String.valueOf(error.getCode())); // String
                json.put("error_g_msg",
                        error.getMessage() == null ? "" : error.getMessage()); // String
                json.put("error_code", String.valueOf(error.getExtraErrorCode())); // String
                json.put("error_msg",
                        error.getExtraErrorMessage() == null ? "" : error.getExtraErrorMessage()); // String
                json.put("error_extra",
                        error.getAdditionalInfo() == null ? "" : error.getAdditionalInfo());
            }

            int uiFlag = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag();
            json.put("ui_flag", uiFlag); // Integer
            json.put("duration", duration);
            json.put("timestamp", System.currentTimeMillis());

            ModuleManager.INSTANCE
                    .getService(IMainInternalService.class)
                    .sendLog(USERCENTER_ACCADM_LINK_QUERY_FAIL, json);
        } catch (Exception e) {
            LoginLogger.w(TAG, e);
        }
    }

    /**
     * bind_channel is the platform name LoginPlatformUtil returns for userType, and
     * is_douyin_cloud is 1 or 0.
     */
    public static void sendUserCenterACCADMBindStart(
            int action,
            int userType,
            boolean isDouYinCloud) {
        try {
            JSONObject json = new JSONObject();
            json.put("bind_action", action);

            int uiFlag = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag();
            json.put("ui_flag", uiFlag); // Integer
            json.put("bind_channel", LoginPlatformUtil.getPlatformNameByUserType(userType));
            json.put("timestamp", System.currentTimeMillis());
            json.put("is_douyin_cloud", isDouYinCloud ? 1 : 0);

            ModuleManager.INSTANCE
                    .getService(IMainInternalService.class)
                    .sendLog(USERCENTER_ACCADM_BIND_START, json);
        } catch (Exception e) {
            LoginLogger.w(TAG, e);
        }
    }

    /**
     * Same payload as the bind start event, sent under the success name.
     */
    public static void sendUserCenterACCADMBindSuccess(
            int action,
            int userType,
            boolean isDouYinCloud) {
        try {
            JSONObject json = new JSONObject();
            json.put("bind_action", action);

            int uiFlag = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag();
            json.put("ui_flag", uiFlag); // Integer
            json.put("bind_channel", LoginPlatformUtil.getPlatformNameByUserType(userType));
            json.put("timestamp", System.currentTimeMillis());
            json.put("is_douyin_cloud", isDouYinCloud ? 1 : 0);

            ModuleManager.INSTANCE
                    .getService(IMainInternalService.class)
                    .sendLog(USERCENTER_ACCADM_BIND_FUNCTION_SUCCESS, json);
        } catch (Exception e) {
            LoginLogger.w(TAG, e);
        }
    }

    /**
     * bind_action and bind_channel are put before the error block, with ui_flag after it. Because
     * sendLog is in the same try, any failure still drops the whole event.
     */
    public static void sendUserCenterACCADMBindFail(
            int action,
            int userType,
            GSDKError error,
            long duration,
            boolean isDouYinCloud) {
        try {
            JSONObject json = new JSONObject();
            json.put("bind_action", action);
            json.put("bind_channel", LoginPlatformUtil.getPlatformNameByUserType(userType));

            if (error != null) {
                json.put("error_g_code", String.valueOf(error.getCode())); // String
                json.put("error_g_msg",
                        error.getMessage() == null ? "" : error.getMessage()); // String
                json.put("error_code", String.valueOf(error.getExtraErrorCode())); // String
                json.put("error_msg",
                        error.getExtraErrorMessage() == null ? "" : error.getExtraErrorMessage()); // String
                json.put("error_extra",
                        error.getAdditionalInfo() == null ? "" : error.getAdditionalInfo());
            }

            int uiFlag = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag();
            json.put("ui_flag", uiFlag); // Integer
            json.put("duration", duration);
            json.put("timestamp", System.currentTimeMillis());
            json.put("is_douyin_cloud", isDouYinCloud ? 1 : 0);

            ModuleManager.INSTANCE
                    .getService(IMainInternalService.class)
                    .sendLog(USERCENTER_ACCADM_BIND_FUNCTION_FAIL, json);
        } catch (Exception e) {
            LoginLogger.w(TAG, e);
        }
    }

    /**
     * name is the event name itself, for instance one of the two *_CRASH_DURING_DATA_MIGRATE
     * constants. The stack text goes into crash_info as given, without truncation.
     */
    public static void crashOccursDuringDataMigrate(String name, String threadName, String stack) {
        try {
            JSONObject json = new JSONObject();
            json.put("thread_name", threadName);
            json.put("crash_info", stack);

            int uiFlag = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag();
            json.put("ui_flag", uiFlag); // Integer
            json.put("timestamp", System.currentTimeMillis());

            ModuleManager.INSTANCE
                    .getService(IMainInternalService.class)
                    .sendLog(name, json);
        } catch (Exception e) {
            LoginLogger.w(TAG, e);
        }
    }

    /**
     * page_id is looked up from Constants.getPageMap() by pageName. A null result leaves page_id
     * out, while page_name is still sent. No ui_flag is read here.
     */
    public static void sendUserCenterPageView(int pageLevel, String pageName, int userType) {
        try {
            JSONObject json = new JSONObject();
            json.put("page_level", pageLevel);
            json.put("page_id", Constants.getPageMap().get(pageName));
            json.put("page_name", pageName);
            json.put("user_type", LoginPlatformUtil.getPlatformNameByUserType(userType));
            json.put("timestamp", System.currentTimeMillis());

            ModuleManager.INSTANCE
                    .getService(IMainInternalService.class)
                    .sendLog(USERCENTER_PAGEVIEW, json);
        } catch (Exception e) {
            LoginLogger.w(TAG, e);
        }
    }

    /**
     * Same page fields as sendUserCenterPageView, plus button_name and is_bind derived from
     * userType.
     */
    public static void sendUserCenterButtonClick(
            int pageLevel,
            String pageName,
            String buttonName,
            int userType) {
        try {
            JSONObject json = new JSONObject();
            json.put("page_level", pageLevel);
            json.put("page_id", Constants.getPageMap().get(pageName));
            json.put("page_name", pageName);
            json.put("button_name", buttonName);
            // user type 1 is reported as not bound
            json.put("is_bind", userType == 1 ? 0 : 1);
            json.put("user_type", LoginPlatformUtil.getPlatformNameByUserType(userType));
            json.put("timestamp", System.currentTimeMillis());

            JSONObject extraJson = new JSONObject();
            if (extraJson.length() > 0) {
                json.put("extra", extraJson);
            }

            ModuleManager.INSTANCE
                    .getService(IMainInternalService.class)
                    .sendLog(USERCENTER_BUTTON_CLICK, json);
        } catch (Exception e) {
            LoginLogger.w(TAG, e);
        }
    }

    /**
     * Each of the four phone-link events reads ui_flag from the config service; this one adds only
     * a timestamp.
     */
    public static void phoneLinkGetVerificationStart() {
        try {
            JSONObject json = new JSONObject();
            json.put("timestamp", System.currentTimeMillis());
            int uiFlag = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag();
            json.put("ui_flag", uiFlag);
            ModuleManager.INSTANCE
                    .getService(IMainInternalService.class)
                    .sendLog(USERCENTER_PHONE_LINK_GET_VERIFICATION_START, json);
        } catch (Exception e) {
            LoginLogger.w(TAG, e);
        }
    }

    /**
     * Adds the caller-measured duration plus a timestamp.
     */
    public static void phoneLinkGetVerificationSuccess(long duration) {
        try {
            JSONObject json = new JSONObject();
            int uiFlag = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag();
            json.put("ui_flag", uiFlag);
            json.put("duration", duration);
            json.put("timestamp", System.currentTimeMillis());
            ModuleManager.INSTANCE
                    .getService(IMainInternalService.class)
                    .sendLog(USERCENTER_PHONE_LINK_GET_VERIFICATION_SUCCESS, json);
        } catch (Exception e) {
            LoginLogger.w(TAG, e);
        }
    }

    /**
     * Puts ui_flag first, then the error block if error is non-null, then duration and timestamp.
     */
    public static void phoneLinkGetVerificationFail(GSDKError error, long duration) {
        try {
            JSONObject json = new JSONObject();
            int uiFlag = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag();
            json.put("ui_flag", uiFlag);
            if (error != null) {
                json.put("error_g_code", String.valueOf(error.getCode())); // String
                json.put("error_g_msg",
                        error.getMessage() == null ? "" : error.getMessage()); // String
                json.put("error_code", String.valueOf(error.getExtraErrorCode())); // String
                json.put("error_msg",
                        error.getExtraErrorMessage() == null ? "" : error.getExtraErrorMessage()); // String
                json.put("error_extra",
                        error.getAdditionalInfo() == null ? "" : error.getAdditionalInfo());
            }
            json.put("duration", duration);
            json.put("timestamp", System.currentTimeMillis());
            ModuleManager.INSTANCE
                    .getService(IMainInternalService.class)
                    .sendLog(USERCENTER_PHONE_LINK_GET_VERIFICATION_FAIL, json);
        } catch (Exception e) {
            LoginLogger.w(TAG, e);
        }
    }

    /**
     * inputType goes out as given, and duration comes from the caller.
     */
    public static void phoneLinkInputVerification(int inputType, long duration) {
        try {
            JSONObject json = new JSONObject();
            int uiFlag = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag();
            json.put("ui_flag", uiFlag);
            json.put("input_type", inputType);
            json.put("duration", duration);
            json.put("timestamp", System.currentTimeMillis());
            ModuleManager.INSTANCE
                    .getService(IMainInternalService.class)
                    .sendLog(USERCENTER_PHONE_LINK_INPUT_VERIFICATION, json);
        } catch (Exception e) {
            LoginLogger.w(TAG, e);
        }
    }

    /**
     * Start and success carry empty payloads; only the fail event has fields.
     */
    public static void puidSelectOpenIdStart() {
        JSONObject jsonObject = new JSONObject();
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(PUID_SELECT_OPENID_START, jsonObject);
    }

    /**
     * Puts only four error keys, with no error_extra. error_msg is put without the null-to-empty
     * guard, so a null extra message leaves the key out. sendLog is outside the try, so the event
     * is sent even if building fails.
     */
    public static void puidSelectOpenIdFail(GSDKError error) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (error != null) {
                jsonObject.put("error_g_code", String.valueOf(error.getCode())); // String
                jsonObject.put("error_g_msg", error.getMessage() == null ? "" : error.getMessage());
                jsonObject.put("error_code", String.valueOf(error.getExtraErrorCode()));
                jsonObject.put("error_msg", error.getExtraErrorMessage());
            }
        } catch (Exception e) {
            LoginLogger.w(TAG, e);
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(PUID_SELECT_OPENID_FAIL, jsonObject);
    }

    public static void puidSelectOpenIdSuccess() {
        JSONObject jsonObject = new JSONObject();
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(PUID_SELECT_OPENID_SUCCESS, jsonObject);
    }

    /**
     * The six osdk events share login_id, event_seq, login_way, login_type and ui_flag read from
     * the config service at call time. None of them refreshes headers or advances the sequence.
     */
    public static void osdkLoginStart() {
        JSONObject jsonObject = new JSONObject();
        String loginWay = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay();
        try {
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("event_seq", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginEventSeq());
            jsonObject.put("login_way", loginWay);
            jsonObject.put("login_type", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
            jsonObject.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("osdk_login_start", jsonObject);
    }

    /**
     * Adds the open id from the caller; a null id leaves osdk_open_id out.
     */
    public static void osdkLoginSuccess(String osdkOpenId) {
        JSONObject jsonObject = new JSONObject();
        String loginWay = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay();
        try {
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("event_seq", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginEventSeq());
            jsonObject.put("login_way", loginWay);
            jsonObject.put("login_type", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
            jsonObject.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag());
            jsonObject.put("osdk_open_id", osdkOpenId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("osdk_login_success", jsonObject);
    }

    /**
     * The login fields come before the error block, which is skipped for a null error.
     */
    public static void osdkLoginFail(GSDKError error) {
        JSONObject jsonObject = new JSONObject();
        String loginWay = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay();
        try {
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("event_seq", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginEventSeq());
            jsonObject.put("login_way", loginWay);
            jsonObject.put("login_type", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
            jsonObject.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag());

            if (error != null) {
                jsonObject.put("error_g_code", String.valueOf(error.getCode()));
                jsonObject.put("error_g_msg", error.getMessage() == null ? "" : error.getMessage());
                jsonObject.put("error_code", String.valueOf(error.getExtraErrorCode()));
                jsonObject.put("error_msg", error.getExtraErrorMessage() == null ? "" : error.getExtraErrorMessage());
                jsonObject.put("error_extra", error.getAdditionalInfo() == null ? "" : error.getAdditionalInfo());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("osdk_login_fail", jsonObject);
    }

    /**
     * gameCodeReason is sent as given under game_code_reason.
     */
    public static void osdkLoginGetInfoStart(int gameCodeReason) {
        JSONObject jsonObject = new JSONObject();
        String loginWay = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay();
        try {
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("event_seq", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginEventSeq());
            jsonObject.put("login_way", loginWay);
            jsonObject.put("login_type", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
            jsonObject.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag());
            jsonObject.put("game_code_reason", gameCodeReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("osdk_login_get_info_start", jsonObject);
    }

    /**
     * Adds game_code and osdk_open_id from the caller.
     */
    public static void osdkLoginGetInfoSuccess(String code, String osdkOpenId) {
        JSONObject jsonObject = new JSONObject();
        String loginWay = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay();
        try {
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("event_seq", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginEventSeq());
            jsonObject.put("login_way", loginWay);
            jsonObject.put("login_type", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
            jsonObject.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag());
            jsonObject.put("game_code", code);
            jsonObject.put("osdk_open_id", osdkOpenId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("osdk_login_get_info_success", jsonObject);
    }

    /**
     * Same layout as osdkLoginFail, under the get-info fail name.
     */
    public static void osdkLoginGetInfoFail(GSDKError error) {
        JSONObject jsonObject = new JSONObject();
        String loginWay = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay();
        try {
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("event_seq", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginEventSeq());
            jsonObject.put("login_way", loginWay);
            jsonObject.put("login_type", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginType());
            jsonObject.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag());

            if (error != null) {
                jsonObject.put("error_g_code", String.valueOf(error.getCode()));
                jsonObject.put("error_g_msg", error.getMessage() == null ? "" : error.getMessage());
                jsonObject.put("error_code", String.valueOf(error.getExtraErrorCode()));
                jsonObject.put("error_msg", error.getExtraErrorMessage() == null ? "" : error.getExtraErrorMessage());
                jsonObject.put("error_extra", error.getAdditionalInfo() == null ? "" : error.getAdditionalInfo());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("osdk_login_get_info_fail", jsonObject);
    }

    /**
     * Booleans go out as JSON true or false rather than the 1 or 0 used elsewhere in this class,
     * and the keys are camelCase. login_way is the only value read from the config service.
     */
    public static void interfaceRepeatedCall(boolean isRepeated, long duration,
                                             boolean settingsIsOpen, long settingsDuration,
                                             int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isRepeated", isRepeated);
            jsonObject.put("duration", duration);
            jsonObject.put("settingsIsOpen", settingsIsOpen);
            jsonObject.put("settingsDuration", settingsDuration);
            jsonObject.put("type", type);


            jsonObject.put("login_way", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginWay());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(INTERFACE_REPEATED_CALLS, jsonObject);
    }

    /**
     * The pgs methods fetch the config service once into a local and read every login field from
     * it, instead of doing one lookup per field.
     */
    public static void pgsLinkPersonaStart() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If getService returned null, the NullPointerException would escape the JSONException
            // catch, and no event would be sent.
            IGameSdkConfigService gameSdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
            jsonObject.put("login_id", gameSdkConfigService.getLoginId());
            jsonObject.put("ui_flag", gameSdkConfigService.getUiFlag());
            jsonObject.put("login_way", gameSdkConfigService.getLoginWay());
            jsonObject.put("login_type", gameSdkConfigService.getLoginType());
            jsonObject.put("event_seq", gameSdkConfigService.getLoginEventSeq());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(PGS_LINK_PERSONA_START, jsonObject);
    }

    /**
     * Error codes are put as returned by getCode and getExtraErrorCode, without the String.valueOf
     * used by the login events, so their JSON type follows those getters. duration comes last.
     */
    public static void pgsLinkPersonaFail(GSDKError error, long duration) {
        JSONObject jsonObject = new JSONObject();
        try {
            IGameSdkConfigService gameSdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
            jsonObject.put("login_id", gameSdkConfigService.getLoginId());
            jsonObject.put("ui_flag", gameSdkConfigService.getUiFlag());
            jsonObject.put("login_way", gameSdkConfigService.getLoginWay());
            jsonObject.put("login_type", gameSdkConfigService.getLoginType());
            jsonObject.put("event_seq", gameSdkConfigService.getLoginEventSeq());
            if (error != null) {
                jsonObject.put("error_g_code", error.getCode());
                jsonObject.put("error_g_msg", error.getMessage() == null ? "" : error.getMessage());
                jsonObject.put("error_code", error.getExtraErrorCode());
                jsonObject.put("error_msg", error.getExtraErrorMessage() == null ? "" : error.getExtraErrorMessage());
                jsonObject.put("error_extra", error.getAdditionalInfo() == null ? "" : error.getAdditionalInfo());
            }
            jsonObject.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(PGS_LINK_PERSONA_FAIL, jsonObject);
    }

    /**
     * Sends the login fields plus duration, with no error block.
     */
    public static void pgsLinkPersonaSuccess(long duration) {
        JSONObject jsonObject = new JSONObject();
        try {
            IGameSdkConfigService gameSdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
            jsonObject.put("login_id", gameSdkConfigService.getLoginId());
            jsonObject.put("ui_flag", gameSdkConfigService.getUiFlag());
            jsonObject.put("login_way", gameSdkConfigService.getLoginWay());
            jsonObject.put("login_type", gameSdkConfigService.getLoginType());
            jsonObject.put("event_seq", gameSdkConfigService.getLoginEventSeq());
            jsonObject.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(PGS_LINK_PERSONA_SUCCESS, jsonObject);
    }

    /**
     * Unlike the other pgs events, this sends only ui_flag, scene and a wall-clock timestamp, with
     * no login fields.
     */
    public static void pgsUnlinkPersonaStart(int scene) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ui_flag", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag());
            jsonObject.put(KEY_SCENE, scene);
            jsonObject.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(PGS_UNLINK_PERSONA_START, jsonObject);
    }

    /**
     * Sends the login fields, scene, the error block when error is non-null, and then duration.
     */
    public static void pgsUnlinkPersonaFail(GSDKError error, int scene, long duration) {
        JSONObject jsonObject = new JSONObject();
        try {
            IGameSdkConfigService gameSdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
            jsonObject.put("login_id", gameSdkConfigService.getLoginId());
            jsonObject.put("ui_flag", gameSdkConfigService.getUiFlag());
            jsonObject.put("login_way", gameSdkConfigService.getLoginWay());
            jsonObject.put("login_type", gameSdkConfigService.getLoginType());
            jsonObject.put("event_seq", gameSdkConfigService.getLoginEventSeq());
            jsonObject.put(KEY_SCENE, scene);
            if (error != null) {
                jsonObject.put("error_g_code", error.getCode());
                jsonObject.put("error_g_msg", error.getMessage() == null ? "" : error.getMessage());
                jsonObject.put("error_code", error.getExtraErrorCode());
                jsonObject.put("error_msg", error.getExtraErrorMessage() == null ? "" : error.getExtraErrorMessage());
                jsonObject.put("error_extra", error.getAdditionalInfo() == null ? "" : error.getAdditionalInfo());
            }
            jsonObject.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(PGS_UNLINK_PERSONA_FAIL, jsonObject);
    }

    /**
     * Sends the login fields together with scene and duration.
     */
    public static void pgsUnlinkPersonaSuccess(int scene, long duration) {
        JSONObject jsonObject = new JSONObject();
        try {
            IGameSdkConfigService gameSdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
            jsonObject.put("login_id", gameSdkConfigService.getLoginId());
            jsonObject.put("ui_flag", gameSdkConfigService.getUiFlag());
            jsonObject.put("login_way", gameSdkConfigService.getLoginWay());
            jsonObject.put("login_type", gameSdkConfigService.getLoginType());
            jsonObject.put("event_seq", gameSdkConfigService.getLoginEventSeq());
            jsonObject.put(KEY_SCENE, scene);
            jsonObject.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(PGS_UNLINK_PERSONA_SUCCESS, jsonObject);
    }

    /**
     * Sends only the five login fields, as the account-relation request event.
     */
    public static void pgsGetAccountRelation() {
        JSONObject jsonObject = new JSONObject();

        try {
            IGameSdkConfigService gameSdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
            jsonObject.put("login_id", gameSdkConfigService.getLoginId());
            jsonObject.put("ui_flag", gameSdkConfigService.getUiFlag());
            jsonObject.put("login_way", gameSdkConfigService.getLoginWay());
            jsonObject.put("login_type", gameSdkConfigService.getLoginType());
            jsonObject.put("event_seq", gameSdkConfigService.getLoginEventSeq());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(PGS_GET_ACCOUNT_RELATION, jsonObject);
    }

    /**
     * infoList is stored as its JSON text under account_info, not as a nested array. count is put
     * as given and is not compared with the list length. A null infoList throws
     * NullPointerException, which the JSONException catch does not cover.
     */
    public static void pgsGetAccountRelationSuccess(int count, JSONArray infoList) {
        JSONObject jsonObject = new JSONObject();

        try {
            IGameSdkConfigService gameSdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
            jsonObject.put("login_id", gameSdkConfigService.getLoginId());
            jsonObject.put("ui_flag", gameSdkConfigService.getUiFlag());
            jsonObject.put("login_way", gameSdkConfigService.getLoginWay());
            jsonObject.put("login_type", gameSdkConfigService.getLoginType());
            jsonObject.put("event_seq", gameSdkConfigService.getLoginEventSeq());
            jsonObject.put(KEY_ACCOUNT_COUNT, count);
            jsonObject.put(KEY_ACCOUNT_INFO, infoList.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(PGS_GET_ACCOUNT_RELATION_SUCCESS, jsonObject);
    }

    /**
     * Sends the login fields, then the error block, under the relation fail name. As in the other
     * pgs fail events, codes are not converted to strings.
     */
    public static void pgsGetAccountRelationFail(GSDKError error) {
        JSONObject jsonObject = new JSONObject();

        try {
            IGameSdkConfigService gameSdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
            jsonObject.put("login_id", gameSdkConfigService.getLoginId());
            jsonObject.put("ui_flag", gameSdkConfigService.getUiFlag());
            jsonObject.put("login_way", gameSdkConfigService.getLoginWay());
            jsonObject.put("login_type", gameSdkConfigService.getLoginType());
            jsonObject.put("event_seq", gameSdkConfigService.getLoginEventSeq());
            if (error != null) {
                jsonObject.put("error_g_code", error.getCode());
                jsonObject.put("error_g_msg", error.getMessage() == null ? "" : error.getMessage());
                jsonObject.put("error_code", error.getExtraErrorCode());
                jsonObject.put("error_msg", error.getExtraErrorMessage() == null ? "" : error.getExtraErrorMessage());
                jsonObject.put("error_extra", error.getAdditionalInfo() == null ? "" : error.getAdditionalInfo());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(PGS_GET_ACCOUNT_RELATION_FAIL, jsonObject);
    }
}

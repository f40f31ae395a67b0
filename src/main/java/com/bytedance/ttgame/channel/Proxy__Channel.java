/*
 * Wraps one Channel object behind IRocketApi so that each API call is first reported to the
 * monitor object that the same Channel holds, and then carried out by that Channel. Each method
 * makes one onProxyApiEnter call with six values: a fixed module tag, the interface name, the
 * implementation class name, the method name, an array of parameter type names and the return type
 * name. It then passes its own arguments, in declaration order, to the Channel method of the same
 * name. Channel's result or exception reaches the caller as is, and a throw from the report means
 * Channel is never called.
 */
package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.main.internal.HeadsetPluggedResult;
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback;
import com.bytedance.ttgame.rocketapi.IRocketApi;
import com.bytedance.ttgame.rocketapi.account.AccountCodeResult;
import com.bytedance.ttgame.rocketapi.account.CookieResult;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAgeGateCallback;
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback;
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.bytedance.ttgame.rocketapi.account.ReleaseResult;
import com.bytedance.ttgame.rocketapi.account.SuccessionCodeInfo;
import com.bytedance.ttgame.rocketapi.account.internal.BindInfo;
import com.bytedance.ttgame.rocketapi.callback.DeepLinkUrlCallback;
import com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback;
import com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.NetStateCallback;
import com.bytedance.ttgame.rocketapi.callback.QuerySdkOpenIdCallback;
import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;
import com.bytedance.ttgame.rocketapi.minors.IMinorsCallback;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryProductsCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryPurchaseCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.QueryPurchaseReason;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

// Proxy for the module impl Channel:
//
// 1. Every IRocketApi method keeps its signature
// 2. Each call is reported to the module API monitor, then forwarded to the same method on the 'proxy' field
public class Proxy__Channel implements IRocketApi {
    /**
     * Created when the proxy is constructed, so each Proxy__Channel owns exactly one Channel.
     * Every report, made through that instance's moduleApiMonitor field, and every forwarded call
     * land on it. The field is private and assigned only here, so it keeps the same object for the
     * proxy's lifetime.
     */
    private Channel proxy = new Channel();

    /**
     * Hands out the wrapped Channel itself, typed as IRocketApi. Calls made on the returned object
     * go straight to Channel and pass through none of the onProxyApiEnter calls below, so only
     * calls made on the proxy are reported.
     */
    public IRocketApi getProxy() {
        return proxy;
    }

    /**
     * Pattern shared by every method below: report, then forward. Here the type array holds the
     * four parameter types in declaration order, and "void" is the return name because nothing
     * comes back to the caller.
     */
    @Override
    public void accountCodeLogin(Activity activity, String phoneNum, String code,
            IAccountCallback callback) {
        // A new String[] is built on every call. Because the report comes first, an exception from
        // onProxyApiEnter ends the method before Channel is reached.
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "accountCodeLogin", new String[] {"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.accountCodeLogin(activity, phoneNum, code, callback);
    }

    /**
     * userType is recorded as the keyword "int", which is how every primitive parameter in this
     * class is named, while object parameters carry their full package-qualified names.
     */
    @Override
    public void accountLoginWithUserType(Activity activity, int userType, String phoneNum,
            String code, IAccountCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "accountLoginWithUserType", new String[] {"android.app.Activity", "int", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.accountLoginWithUserType(activity, userType, phoneNum, code, callback);
    }

    /**
     * The callback object is forwarded as the same reference, not wrapped, so anything Channel
     * calls on it reaches the caller's object directly.
     */
    @Override
    public void ageGate(Activity activity, IAgeGateCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "ageGate", new String[] {"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAgeGateCallback"}, "void");
        proxy.ageGate(activity, callback);
    }

    /**
     * The report carries types only, never parameter names or values. Renaming resultCallback, or
     * passing a different bindType, changes nothing that the monitor receives.
     */
    @Override
    public void authBindNoUI(Activity activity, int bindType, IAccountCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "authBindNoUI", new String[] {"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.authBindNoUI(activity, bindType, resultCallback);
    }

    /**
     * The method takes only a callback, so the type array has a single entry.
     */
    @Override
    public void autoLoginNoUI(IAccountCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "autoLoginNoUI", new String[] {"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.autoLoginNoUI(resultCallback);
    }

    /**
     * The report has the same shape as ageGate's, an Activity followed by a callback type, and
     * only the method name string separates the two entries.
     */
    @Override
    public void autoLoginWithPoorNetwork(Activity activity, IAccountCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "autoLoginWithPoorNetwork", new String[] {"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.autoLoginWithPoorNetwork(activity, callback);
    }

    /**
     * Registration is reported and forwarded with no bookkeeping here. This class keeps no record
     * of active receivers, so pairing it with batteryUnregisterReceiver is left to the caller and
     * Channel.
     */
    @Override
    public void batteryRegisterReceiver(Context context, StateChangedCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "batteryRegisterReceiver", new String[] {"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.StateChangedCallback"}, "void");
        proxy.batteryRegisterReceiver(context, callback);
    }

    /**
     * The unregister call takes only the Context, so the report has one entry. A call with no
     * earlier register is still reported and forwarded.
     */
    @Override
    public void batteryUnregisterReceiver(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "batteryUnregisterReceiver", new String[] {"android.content.Context"}, "void");
        proxy.batteryUnregisterReceiver(context);
    }

    /**
     * The three String parameters become three identical "java.lang.String" entries. The report
     * shows their count and position but cannot show which one is the email, the verification code
     * or the code.
     */
    @Override
    public void bindEmail(Activity activity, String email, String verificationCode,
            String code, IAccountCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "bindEmail", new String[] {"android.app.Activity", "java.lang.String", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.bindEmail(activity, email, verificationCode, code, callback);
    }

    /**
     * The method returns int, so "int" is recorded and Channel's value is returned unchanged. The
     * report is made before that value exists, so the result itself never reaches the monitor.
     */
    @Override
    public int bindUser(Activity activity, IAccountCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "bindUser", new String[] {"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        return proxy.bindUser(activity, resultCallback);
    }

    /**
     * Both arguments are forwarded with no checks; a null language reaches Channel as null.
     */
    @Override
    public void changeLanguage(Context context, String language) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "changeLanguage", new String[] {"android.content.Context", "java.lang.String"}, "void");
        proxy.changeLanguage(context, language);
    }

    /**
     * kind is a boxed Integer, so it is recorded as "java.lang.Integer", not "int". Nothing here
     * unboxes it, so a null kind passes through to Channel without a NullPointerException in the
     * proxy.
     */
    @Override
    public void changePermissionState(Context context, Integer kind, boolean isOn) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "changePermissionState", new String[] {"android.content.Context", "java.lang.Integer", "boolean"}, "void");
        proxy.changePermissionState(context, kind, isOn);
    }

    /**
     * Same three-slot pattern as the other Activity-plus-String-plus-callback methods; the method
     * name is the only distinguishing field.
     */
    @Override
    public void changeSuccessionCode(Activity activity, String successionCode,
            IAccountCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "changeSuccessionCode", new String[] {"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.changeSuccessionCode(activity, successionCode, callback);
    }

    /**
     * Methods without parameters pass an empty array literal, so the monitor always receives an
     * array, never null. The boolean from Channel is returned as produced.
     */
    @Override
    public boolean checkProtocolVersion() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "checkProtocolVersion", new String[] {  }, "boolean");
        return proxy.checkProtocolVersion();
    }

    /**
     * Forwarded as an Activity and IAccountCallback pair, reported under its own method name.
     */
    @Override
    public void cloudGameLogin(Activity activity, IAccountCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "cloudGameLogin", new String[] {"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.cloudGameLogin(activity, callback);
    }

    /**
     * The method takes three Strings and no callback and returns void. The caller learns only that
     * it returned normally, or gets the exception Channel throws.
     */
    @Override
    public void compensate(String cpOrderId, String transactionId, String purchaseGoodsInfo) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "compensate", new String[] {"java.lang.String", "java.lang.String", "java.lang.String"}, "void");
        proxy.compensate(cpOrderId, transactionId, purchaseGoodsInfo);
    }

    /**
     * channelType is an int forwarded without range checking; any value, including negatives,
     * reaches Channel unchanged.
     */
    @Override
    public void connectAccount(Activity activity, int channelType,
            IAccountCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "connectAccount", new String[] {"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.connectAccount(activity, channelType, resultCallback);
    }

    /**
     * Arguments reach Channel in the same order as the type array lists them: account, language,
     * then the callback.
     */
    @Override
    public void createAccountCode(String account, String language, ICallback<AccountCodeResult> callback) {
        // Type arguments are erased in the report: ICallback<AccountCodeResult> is recorded as the
        // bare ICallback name, like every other ICallback<...>, so the report cannot tell them apart.
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "createAccountCode", new String[] {"java.lang.String", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        proxy.createAccountCode(account, language, callback);
    }

    /**
     * Takes no Activity, so the type array starts with the String rather than
     * "android.app.Activity".
     */
    @Override
    public void createSuccessionCode(String language, IAccountCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "createSuccessionCode", new String[] {"java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.createSuccessionCode(language, callback);
    }

    /**
     * Forwarded like the other Activity-plus-IAccountCallback methods, reported under its own
     * name.
     */
    @Override
    public void createVisitor(Activity activity, IAccountCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "createVisitor", new String[] {"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.createVisitor(activity, callback);
    }

    /**
     * openId is a primitive long, reported as "long"; switchAccountNoUI reports the same type for
     * its own openId parameter.
     */
    @Override
    public void deleteHistoryAccount(long openId, IAccountCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "deleteHistoryAccount", new String[] {"long", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.deleteHistoryAccount(openId, resultCallback);
    }

    /**
     * Array parameters are recorded in source form, "java.lang.String[]" and "int[]", not in the
     * JVM's internal notation. The arrays are passed by reference, so Channel sees and may change
     * the very arrays the caller holds.
     */
    @Override
    public void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions,
            int[] grantResults) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "dispatchPermissionResult", new String[] {"android.app.Activity", "int", "java.lang.String[]", "int[]"}, "void");
        proxy.dispatchPermissionResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * Pairs with isUnderTrimSubProcess further down. Both only forward, so any state linking the
     * two lives in Channel, not here.
     */
    @Override
    public void enableSubProcessTrim() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "enableSubProcessTrim", new String[] {  }, "void");
        proxy.enableSubProcessTrim();
    }

    /**
     * timeout is forwarded as the raw long with no range check; zero or negative values reach
     * Channel unchanged.
     */
    @Override
    public void fetchDeviceInfo(long timeout,
            GSDKDeviceInfoUpdateCallback gsdkDeviceInfoUpdateCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "fetchDeviceInfo", new String[] {"long", "com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback"}, "void");
        proxy.fetchDeviceInfo(timeout, gsdkDeviceInfoUpdateCallback);
    }

    /**
     * Overloaded: this method and the next are both reported as "forceRebindNoUI". Only the type
     * array tells them apart: two "int" entries here against one BindInfo entry there, so a
     * monitor keyed by name alone merges them.
     */
    @Override
    public void forceRebindNoUI(Activity activity, int bindType, int conflictUid,
            IAccountCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "forceRebindNoUI", new String[] {"android.app.Activity", "int", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.forceRebindNoUI(activity, bindType, conflictUid, resultCallback);
    }

    /**
     * The BindInfo overload; its type array has three entries, with the BindInfo's full
     * package-qualified name in the middle slot.
     */
    @Override
    public void forceRebindNoUI(Activity activity, BindInfo bindInfo,
            IAccountCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "forceRebindNoUI", new String[] {"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.internal.BindInfo", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.forceRebindNoUI(activity, bindInfo, resultCallback);
    }

    /**
     * Takes only a callback; the single-entry type array names IAccountCallback.
     */
    @Override
    public void getAccountInfo(IAccountCallback userInfoCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getAccountInfo", new String[] {"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.getAccountInfo(userInfoCallback);
    }

    /**
     * The raw Map return type is recorded as "java.util.Map". The proxy returns Channel's
     * reference, so the caller gets the same map object Channel built.
     */
    @Override
    public Map getAllPermissionsStates(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getAllPermissionsStates", new String[] {"android.content.Context"}, "java.util.Map");
        return proxy.getAllPermissionsStates(context);
    }

    /**
     * Returns Channel's String directly; a null from Channel reaches the caller as null.
     */
    @Override
    public String getAppId(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getAppId", new String[] {"android.content.Context"}, "java.lang.String");
        return proxy.getAppId(context);
    }

    /**
     * Zero-argument method with a long result: empty type array, "long" as the return name.
     */
    @Override
    public long getApplicationStartTime() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getApplicationStartTime", new String[] {  }, "long");
        return proxy.getApplicationStartTime();
    }

    /**
     * Same report shape as getAllPermissionsStates, a Context in and a raw Map out, told apart by
     * name only.
     */
    @Override
    public Map getBasicData(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getBasicData", new String[] {"android.content.Context"}, "java.util.Map");
        return proxy.getBasicData(context);
    }

    /**
     * The double result is recorded as the keyword "double" and returned unboxed, as Channel
     * produced it.
     */
    @Override
    public double getBatteryLevel(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getBatteryLevel", new String[] {"android.content.Context"}, "double");
        return proxy.getBatteryLevel(context);
    }

    /**
     * Context in, String out. getChannelOp and getPayChannelOp below have exactly the same report
     * shape.
     */
    @Override
    public String getChannel(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getChannel", new String[] {"android.content.Context"}, "java.lang.String");
        return proxy.getChannel(context);
    }

    /**
     * Identical type array and return name to getChannel; only the method name string differs.
     */
    @Override
    public String getChannelOp(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getChannelOp", new String[] {"android.content.Context"}, "java.lang.String");
        return proxy.getChannelOp(context);
    }

    /**
     * Same Context-to-String shape as the other identifier getters in this class.
     */
    @Override
    public String getClientDID(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getClientDID", new String[] {"android.content.Context"}, "java.lang.String");
        return proxy.getClientDID(context);
    }

    /**
     * The raw Class parameter is recorded as "java.lang.Class", and the return name is the full
     * IModuleApi name. The module object from Channel is returned as the same reference.
     */
    @Override
    public IModuleApi getComponent(Class service) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getComponent", new String[] {"java.lang.Class"}, "com.bytedance.ttgame.framework.module.spi.IModuleApi");
        return proxy.getComponent(service);
    }

    /**
     * One String in and one String out; aar is forwarded without checks.
     */
    @Override
    public String getComponentVersion(String aar) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getComponentVersion", new String[] {"java.lang.String"}, "java.lang.String");
        return proxy.getComponentVersion(aar);
    }

    /**
     * Returns Channel's int unchanged; the proxy attaches no meaning to particular values.
     */
    @Override
    public int getCurrentNetState(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getCurrentNetState", new String[] {"android.content.Context"}, "int");
        return proxy.getCurrentNetState(context);
    }

    /**
     * The float result is recorded as "float". setCurrentWindowBrightness is the matching setter,
     * reported separately.
     */
    @Override
    public float getCurrentWindowBrightness(Activity activity) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getCurrentWindowBrightness", new String[] {"android.app.Activity"}, "float");
        return proxy.getCurrentWindowBrightness(activity);
    }

    /**
     * Reported and forwarded like the other Context-based String getters.
     */
    @Override
    public String getDeviceID(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getDeviceID", new String[] {"android.content.Context"}, "java.lang.String");
        return proxy.getDeviceID(context);
    }

    /**
     * serviceID is an int, so the type array mixes the keyword "int" with qualified names.
     */
    @Override
    public void getEmailCode(Activity activity, String email, int serviceID, IAccountCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getEmailCode", new String[] {"android.app.Activity", "java.lang.String", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.getEmailCode(activity, email, serviceID, callback);
    }

    /**
     * Zero-argument getter; only the return name "java.lang.String" varies from the other
     * empty-array calls.
     */
    @Override
    public String getGSDKVersion() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getGSDKVersion", new String[] {  }, "java.lang.String");
        return proxy.getGSDKVersion();
    }

    /**
     * Callback-only signature; the result arrives through resultCallback, not through a return
     * value.
     */
    @Override
    public void getHistoryAccount(IAccountCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getHistoryAccount", new String[] {"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.getHistoryAccount(resultCallback);
    }

    /**
     * Same Context-to-String shape as getDeviceID and getClientDID.
     */
    @Override
    public String getInstallID(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getInstallID", new String[] {"android.content.Context"}, "java.lang.String");
        return proxy.getInstallID(context);
    }

    /**
     * Asynchronous variant: void return, result through ILoginInfoCallback. The synchronous form
     * below is reported under a different method name.
     */
    @Override
    public void getLatestUserInfo(Activity activity, ILoginInfoCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getLatestUserInfo", new String[] {"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback"}, "void");
        proxy.getLatestUserInfo(activity, resultCallback);
    }

    /**
     * Synchronous variant: the return name is the full LatestUserInfo name, and Channel's object
     * is returned by reference.
     */
    @Override
    public LatestUserInfo getLatestUserInfoSync() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getLatestUserInfoSync", new String[] {  }, "com.bytedance.ttgame.rocketapi.account.LatestUserInfo");
        return proxy.getLatestUserInfoSync();
    }

    /**
     * Context-to-String getter; the value is not inspected or cached here.
     */
    @Override
    public String getNetworkOperator(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getNetworkOperator", new String[] {"android.content.Context"}, "java.lang.String");
        return proxy.getNetworkOperator(context);
    }

    /**
     * Same report shape as getChannelOp; only the method name string differs.
     */
    @Override
    public String getPayChannelOp(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getPayChannelOp", new String[] {"android.content.Context"}, "java.lang.String");
        return proxy.getPayChannelOp(context);
    }

    /**
     * Pairs with setPlayerDeviceId below. The proxy stores nothing, so each read goes to Channel.
     */
    @Override
    public String getPlayerDeviceId() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getPlayerDeviceId", new String[] {  }, "java.lang.String");
        return proxy.getPlayerDeviceId();
    }

    /**
     * Returns an SdkConfig, while setSDKConfig takes a raw Map. The two report different types for
     * what look like matching getter and setter.
     */
    @Override
    public SdkConfig getSDKConfig() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getSDKConfig", new String[] {  }, "com.bytedance.ttgame.core.SdkConfig");
        return proxy.getSDKConfig();
    }

    /**
     * The callback's type argument is GSDKError; the parameter is recorded by its erased ICallback
     * name like the other generic callbacks.
     */
    @Override
    public void getSMSCode(Activity activity, String phoneNum, int serviceID,
            ICallback<GSDKError> callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getSMSCode", new String[] {"android.app.Activity", "java.lang.String", "int", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        proxy.getSMSCode(activity, phoneNum, serviceID, callback);
    }

    /**
     * The return name and argument shape match getCurrentWindowBrightness; only the method name
     * distinguishes them in the report.
     */
    @Override
    public float getScreenBrightness(Activity activity) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getScreenBrightness", new String[] {"android.app.Activity"}, "float");
        return proxy.getScreenBrightness(activity);
    }

    /**
     * Context-to-String getter; querySdkOpenIdWithUserId below is the callback-based method with a
     * long user id.
     */
    @Override
    public String getSdkOpenId(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getSdkOpenId", new String[] {"android.content.Context"}, "java.lang.String");
        return proxy.getSdkOpenId(context);
    }

    /**
     * The int result passes through unchanged.
     */
    @Override
    public int getSignalStrength(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getSignalStrength", new String[] {"android.content.Context"}, "int");
        return proxy.getSignalStrength(context);
    }

    /**
     * Two parameters: a String and IMinorsCallback. setV2MinorLimit takes an extra String mode,
     * making its type array one entry longer.
     */
    @Override
    public void getV2MinorLimit(String appId, IMinorsCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getV2MinorLimit", new String[] {"java.lang.String", "com.bytedance.ttgame.rocketapi.minors.IMinorsCallback"}, "void");
        proxy.getV2MinorLimit(appId, callback);
    }

    /**
     * The Intent is forwarded with no Activity. onNewIntent further down passes both and is
     * reported under its own name.
     */
    @Override
    public void handleIntent(Intent intent) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "handleIntent", new String[] {"android.content.Intent"}, "void");
        proxy.handleIntent(intent);
    }

    /**
     * Same shape as batteryRegisterReceiver, Context plus StateChangedCallback, told apart in the
     * report only by name.
     */
    @Override
    public void headsetRegisterReceiver(Context context, StateChangedCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "headsetRegisterReceiver", new String[] {"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.StateChangedCallback"}, "void");
        proxy.headsetRegisterReceiver(context, callback);
    }

    /**
     * Unregister takes only the Context; the proxy does not check that a matching register call
     * came first.
     */
    @Override
    public void headsetUnregisterReceiver(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "headsetUnregisterReceiver", new String[] {"android.content.Context"}, "void");
        proxy.headsetUnregisterReceiver(context);
    }

    /**
     * The first of two init overloads. Its three-entry type array ends with
     * "com.bytedance.ttgame.framework.module.spi.IModuleApi[]", and the module array is forwarded
     * as the same array object.
     */
    @Override
    public void init(Context context, InitCallback initCallback, IModuleApi[] moduleApis) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "init", new String[] {"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.InitCallback", "com.bytedance.ttgame.framework.module.spi.IModuleApi[]"}, "void");
        proxy.init(context, initCallback, moduleApis);
    }

    /**
     * The second init overload adds a String channel parameter, giving a four-entry array. That
     * array is the only thing separating it from the other "init" entry.
     */
    @Override
    public void init(Context context, String channel, InitCallback initCallback,
            IModuleApi[] moduleApis) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "init", new String[] {"android.content.Context", "java.lang.String", "com.bytedance.ttgame.rocketapi.callback.InitCallback", "com.bytedance.ttgame.framework.module.spi.IModuleApi[]"}, "void");
        proxy.init(context, channel, initCallback, moduleApis);
    }

    /**
     * Single Context parameter; reported and forwarded like initOnHomeActivity, with only the name
     * differing.
     */
    @Override
    public void initAfterAttachBaseContext(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "initAfterAttachBaseContext", new String[] {"android.content.Context"}, "void");
        proxy.initAfterAttachBaseContext(context);
    }

    /**
     * Same one-Context report shape as initAfterAttachBaseContext.
     */
    @Override
    public void initOnHomeActivity(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "initOnHomeActivity", new String[] {"android.content.Context"}, "void");
        proxy.initOnHomeActivity(context);
    }

    /**
     * The return is void despite the is- prefix: the answer comes through resultCallback, so
     * "void" is recorded.
     */
    @Override
    public void isAccountRegistered(int channelType, String account,
            IAccountCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isAccountRegistered", new String[] {"int", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.isAccountRegistered(channelType, account, resultCallback);
    }

    /**
     * The return is int, not boolean, so "int" is recorded and Channel's int is returned as is.
     */
    @Override
    public int isAnomalous(Activity activity) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isAnomalous", new String[] {"android.app.Activity"}, "int");
        return proxy.isAnomalous(activity);
    }

    /**
     * Pairs with setBoe below. The two report names differ in case ("isBOEEnable" and "setBoe"),
     * so matching them by name needs care.
     */
    @Override
    public boolean isBOEEnable(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isBOEEnable", new String[] {"android.content.Context"}, "boolean");
        return proxy.isBOEEnable(context);
    }

    /**
     * Zero-argument boolean query; empty type array and "boolean" return name.
     */
    @Override
    public boolean isCanAutoLoginNoUI() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isCanAutoLoginNoUI", new String[] {  }, "boolean");
        return proxy.isCanAutoLoginNoUI();
    }

    /**
     * Context-in, boolean-out query forwarded without caching.
     */
    @Override
    public boolean isCharging(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isCharging", new String[] {"android.content.Context"}, "boolean");
        return proxy.isCharging(context);
    }

    /**
     * Same empty-array, boolean-return report as isCanAutoLoginNoUI.
     */
    @Override
    public boolean isCloudRunTime() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isCloudRunTime", new String[] {  }, "boolean");
        return proxy.isCloudRunTime();
    }

    /**
     * Zero-argument boolean query, reported under its own name.
     */
    @Override
    public boolean isDRNoneBlockOpEnable() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isDRNoneBlockOpEnable", new String[] {  }, "boolean");
        return proxy.isDRNoneBlockOpEnable();
    }

    /**
     * Reads through to Channel on each call; setDebug further down is the matching setter and is
     * reported separately.
     */
    @Override
    public boolean isDebugEnable() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isDebugEnable", new String[] {  }, "boolean");
        return proxy.isDebugEnable();
    }

    /**
     * The result goes through IEmulatorCallback, so the method itself records "void".
     */
    @Override
    public void isEmulator(IEmulatorCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isEmulator", new String[] {"com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback"}, "void");
        proxy.isEmulator(callback);
    }

    /**
     * Takes an Activity, unlike the Context-based headset register and unregister methods above.
     */
    @Override
    public void isHeadsetPlugged(Activity activity, ICallback<HeadsetPluggedResult> callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isHeadsetPlugged", new String[] {"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // The answer arrives through the callback, so the report records a void return.
        proxy.isHeadsetPlugged(activity, callback);
    }

    /**
     * No arguments; the boolean from Channel is returned directly.
     */
    @Override
    public boolean isLogin() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isLogin", new String[] {  }, "boolean");
        return proxy.isLogin();
    }

    /**
     * Empty type array and "boolean" return name, like the other zero-argument flags.
     */
    @Override
    public boolean isPCAndroidGameEnv() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isPCAndroidGameEnv", new String[] {  }, "boolean");
        return proxy.isPCAndroidGameEnv();
    }

    /**
     * Pairs with setRNDebugEnable; both take a Context, and the getter returns Channel's boolean
     * unchanged.
     */
    @Override
    public boolean isRNDebugEnable(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isRNDebugEnable", new String[] {"android.content.Context"}, "boolean");
        return proxy.isRNDebugEnable(context);
    }

    /**
     * Pairs with setSandbox further down; the proxy holds no copy of the flag.
     */
    @Override
    public boolean isSandboxEnable(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isSandboxEnable", new String[] {"android.content.Context"}, "boolean");
        return proxy.isSandboxEnable(context);
    }

    /**
     * Takes an Activity rather than a Context or nothing, unlike most boolean queries in this
     * class.
     */
    @Override
    public boolean isTiktokInstalledAndSupportAuthorization(Activity activity) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isTiktokInstalledAndSupportAuthorization", new String[] {"android.app.Activity"}, "boolean");
        return proxy.isTiktokInstalledAndSupportAuthorization(activity);
    }

    /**
     * Reads the state set through enableSubProcessTrim; both calls end in the same Channel
     * instance.
     */
    @Override
    public boolean isUnderTrimSubProcess() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isUnderTrimSubProcess", new String[] {  }, "boolean");
        return proxy.isUnderTrimSubProcess();
    }

    /**
     * Callback-only signature, one-entry type array.
     */
    @Override
    public void judgeAgeGate(IAccountCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "judgeAgeGate", new String[] {"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.judgeAgeGate(callback);
    }

    /**
     * Same single-IAccountCallback report shape as getAccountInfo and judgeAgeGate.
     */
    @Override
    public void lastAccountLogin(IAccountCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "lastAccountLogin", new String[] {"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.lastAccountLogin(resultCallback);
    }

    /**
     * Activity plus IAccountCallback; the callback is forwarded as the same reference.
     */
    @Override
    public void login(Activity activity, IAccountCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "login", new String[] {"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.login(activity, resultCallback);
    }

    /**
     * channelType is forwarded without validation, like connectAccount's.
     */
    @Override
    public void loginNoUI(Activity activity, int channelType, IAccountCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "loginNoUI", new String[] {"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.loginNoUI(activity, channelType, resultCallback);
    }

    /**
     * The SuccessionCodeInfo object is passed by reference and recorded by its full package name
     * in the middle slot.
     */
    @Override
    public void loginNoUIWithSuccessionCode(Activity activity, SuccessionCodeInfo codeInfo,
            IAccountCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "loginNoUIWithSuccessionCode", new String[] {"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.SuccessionCodeInfo", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.loginNoUIWithSuccessionCode(activity, codeInfo, resultCallback);
    }

    /**
     * Takes a Context, not an Activity, so the first report entry is "android.content.Context".
     */
    @Override
    public void logout(Context context, IAccountCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "logout", new String[] {"android.content.Context", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.logout(context, callback);
    }

    /**
     * codeId, pwd and cb are forwarded in declaration order to the Channel method.
     */
    @Override
    public void modifyAccountPassword(Activity activity, String codeId, String pwd, ICallback<AccountCodeResult> cb) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "modifyAccountPassword", new String[] {"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // pwd is forwarded untouched, and only "java.lang.String" appears in the report.
        // ICallback<AccountCodeResult> is recorded in its erased form.
        proxy.modifyAccountPassword(activity, codeId, pwd, cb);
    }

    /**
     * The setter side of queryAgeGateStatus. The boolean is recorded only as its type, not its
     * value.
     */
    @Override
    public void modifyAgeGateStatus(boolean status) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "modifyAgeGateStatus", new String[] {"boolean"}, "void");
        proxy.modifyAgeGateStatus(status);
    }

    /**
     * Carries both the new boolean and the result callback; the value of status is not part of the
     * report.
     */
    @Override
    public void modifyCookieSwitchStatus(boolean status, ICallback<CookieResult> cb) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "modifyCookieSwitchStatus", new String[] {"boolean", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        proxy.modifyCookieSwitchStatus(status, cb);
    }

    /**
     * Five parameters, three of them Strings. The report shows "int" then three "java.lang.String"
     * entries, so the monitor cannot tell the id from the passwords.
     */
    @Override
    public void modifyPasswordWithUserType(int userType, String id, String oldPassword,
            String newPassword, IAccountCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "modifyPasswordWithUserType", new String[] {"int", "java.lang.String", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.modifyPasswordWithUserType(userType, id, oldPassword, newPassword, callback);
    }

    /**
     * Same four-entry type array as sdkMonitorEvent; only the method name separates the two.
     */
    @Override
    public void monitorEvent(String eventName, JSONObject log, JSONObject metric,
            JSONObject category) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "monitorEvent", new String[] {"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        proxy.monitorEvent(eventName, log, metric, category);
    }

    /**
     * Uses NetStateCallback, not the StateChangedCallback of the battery and headset receivers, so
     * its second entry names a different type.
     */
    @Override
    public void netStateRegisterReceiver(Context context, NetStateCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "netStateRegisterReceiver", new String[] {"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.NetStateCallback"}, "void");
        proxy.netStateRegisterReceiver(context, callback);
    }

    /**
     * Context-only unregister; the proxy does not check for an earlier register call.
     */
    @Override
    public void netStateUnregisterReceiver(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "netStateUnregisterReceiver", new String[] {"android.content.Context"}, "void");
        proxy.netStateUnregisterReceiver(context);
    }

    /**
     * Takes no Activity. The Intent is forwarded unchecked, so a null data value reaches Channel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "onActivityResult", new String[] {"int", "int", "android.content.Intent"}, "void");
        proxy.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Name and JSONObject are passed by reference; Channel sees the same JSONObject the caller
     * holds.
     */
    @Override
    public void onEvent(String name, JSONObject params) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "onEvent", new String[] {"java.lang.String", "org.json.JSONObject"}, "void");
        proxy.onEvent(name, params);
    }

    /**
     * Single Activity parameter; reported under its own name.
     */
    @Override
    public void onLaunchEvent(Activity activity) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "onLaunchEvent", new String[] {"android.app.Activity"}, "void");
        proxy.onLaunchEvent(activity);
    }

    /**
     * Carries both the Activity and the Intent, unlike handleIntent, which passes only the Intent.
     */
    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "onNewIntent", new String[] {"android.app.Activity", "android.content.Intent"}, "void");
        proxy.onNewIntent(activity, intent);
    }

    /**
     * RocketPayInfo and IPayCallback are forwarded as the caller's objects; the report records
     * only their type names.
     */
    @Override
    public void pay(Activity activity, RocketPayInfo payInfo, IPayCallback payCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "pay", new String[] {"android.app.Activity", "com.bytedance.ttgame.rocketapi.pay.RocketPayInfo", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"}, "void");
        proxy.pay(activity, payInfo, payCallback);
    }

    /**
     * The type array is identical to phoneLogin's; the method name string is the only field
     * separating the two in the report.
     */
    @Override
    public void phoneBind(Activity activity, String phoneNum, String code,
            IAccountCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "phoneBind", new String[] {"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.phoneBind(activity, phoneNum, code, callback);
    }

    /**
     * Same report shape as phoneBind and accountCodeLogin.
     */
    @Override
    public void phoneLogin(Activity activity, String phoneNum, String code,
            IAccountCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "phoneLogin", new String[] {"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.phoneLogin(activity, phoneNum, code, callback);
    }

    /**
     * The getter side of modifyAgeGateStatus, returning Channel's boolean.
     */
    @Override
    public boolean queryAgeGateStatus() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "queryAgeGateStatus", new String[] {  }, "boolean");
        return proxy.queryAgeGateStatus();
    }

    /**
     * Callback-only query; the single type entry is the erased ICallback name.
     */
    @Override
    public void queryCookieSwitchStatus(ICallback<CookieResult> cb) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "queryCookieSwitchStatus", new String[] {"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // ICallback<CookieResult> is recorded under the same erased name as the other ICallback
        // parameters.
        proxy.queryCookieSwitchStatus(cb);
    }

    /**
     * Takes a Context, not an Activity, and reports IPayCallback as its last entry, the same
     * callback type as pay.
     */
    @Override
    public void queryGoods(Context context, QueryGoodsParams queryGoodsParams,
            IPayCallback payCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "queryGoods", new String[] {"android.content.Context", "com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"}, "void");
        proxy.queryGoods(context, queryGoodsParams, payCallback);
    }

    /**
     * The raw List is recorded as "java.util.List" and passed by reference, so Channel sees the
     * caller's list.
     */
    @Override
    public void queryProducts(List queryProductParams, IQueryProductsCallback
            iQueryProductsCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "queryProducts", new String[] {"java.util.List", "com.bytedance.ttgame.rocketapi.pay.IQueryProductsCallback"}, "void");
        proxy.queryProducts(queryProductParams, iQueryProductsCallback);
    }

    /**
     * QueryPurchaseReason is recorded by its full package name; a null reason is forwarded as
     * null.
     */
    @Override
    public void queryPurchaseByProductId(String productId, QueryPurchaseReason reason,
            IQueryPurchaseCallback iQueryPurchaseCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "queryPurchaseByProductId", new String[] {"java.lang.String", "com.bytedance.ttgame.rocketapi.pay.QueryPurchaseReason", "com.bytedance.ttgame.rocketapi.pay.IQueryPurchaseCallback"}, "void");
        proxy.queryPurchaseByProductId(productId, reason, iQueryPurchaseCallback);
    }

    /**
     * userId is a long, recorded as "long", followed by QuerySdkOpenIdCallback.
     */
    @Override
    public void querySdkOpenIdWithUserId(long userId, QuerySdkOpenIdCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "querySdkOpenIdWithUserId", new String[] {"long", "com.bytedance.ttgame.rocketapi.callback.QuerySdkOpenIdCallback"}, "void");
        proxy.querySdkOpenIdWithUserId(userId, callback);
    }

    /**
     * One-entry report; the result comes through resultCallback.
     */
    @Override
    public void querySuccessionCode(IAccountCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "querySuccessionCode", new String[] {"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.querySuccessionCode(resultCallback);
    }

    /**
     * Six parameters, the longest type array in this class: Activity, "int", three
     * "java.lang.String" entries and IAccountCallback.
     */
    @Override
    public void registerAccountWithUserType(Activity activity, int userType, String phoneNum,
            String code, String requiredAccount, IAccountCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "registerAccountWithUserType", new String[] {"android.app.Activity", "int", "java.lang.String", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.registerAccountWithUserType(activity, userType, phoneNum, code, requiredAccount, callback);
    }

    /**
     * Only forwards the registration; this class keeps no list of callbacks.
     */
    @Override
    public void registerExtraPayCallback(IPayCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "registerExtraPayCallback", new String[] {"com.bytedance.ttgame.rocketapi.pay.IPayCallback"}, "void");
        proxy.registerExtraPayCallback(callback);
    }

    /**
     * The callback is recorded by its erased ICallback name, the same as the other generic
     * callbacks.
     */
    @Override
    public void releaseGuest(ICallback<ReleaseResult> cb) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "releaseGuest", new String[] {"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        proxy.releaseGuest(cb);
    }

    /**
     * The permissions array is passed by reference and recorded as "java.lang.String[]".
     */
    @Override
    public void requestPermission(Activity activity, String[] permissions,
            IPermissionReqListener listener) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "requestPermission", new String[] {"android.app.Activity", "java.lang.String[]", "com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener"}, "void");
        proxy.requestPermission(activity, permissions, listener);
    }

    /**
     * Same String-plus-JSONObject shape as onEvent; only the method name differs.
     */
    @Override
    public void requestTrackSDKEvent(String eventName, JSONObject eventJson) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "requestTrackSDKEvent", new String[] {"java.lang.String", "org.json.JSONObject"}, "void");
        proxy.requestTrackSDKEvent(eventName, eventJson);
    }

    /**
     * The four-entry type array matches monitorEvent's, so the name string alone tells the two
     * apart.
     */
    @Override
    public void sdkMonitorEvent(String serviceName, JSONObject log, JSONObject metric,
            JSONObject category) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "sdkMonitorEvent", new String[] {"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        proxy.sdkMonitorEvent(serviceName, log, metric, category);
    }

    /**
     * Three parameters; the boolean and channelId go to Channel together in one call.
     */
    @Override
    public void setBoe(Context context, boolean isBoeEnable, String channelId) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setBoe", new String[] {"android.content.Context", "boolean", "java.lang.String"}, "void");
        proxy.setBoe(context, isBoeEnable, channelId);
    }

    /**
     * The float is forwarded without clamping; any value, including out-of-range ones, reaches
     * Channel.
     */
    @Override
    public void setCurrentWindowBrightness(Activity activity, float brightness) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setCurrentWindowBrightness", new String[] {"android.app.Activity", "float"}, "void");
        proxy.setCurrentWindowBrightness(activity, brightness);
    }

    /**
     * Setter paired with isDebugEnable. The boolean's value is forwarded, but only its type is
     * reported.
     */
    @Override
    public void setDebug(Context applicationContext, boolean isEnable) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setDebug", new String[] {"android.content.Context", "boolean"}, "void");
        proxy.setDebug(applicationContext, isEnable);
    }

    /**
     * Forwards the callback reference; nothing here keeps it.
     */
    @Override
    public void setDeepLinkUrlCallback(DeepLinkUrlCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setDeepLinkUrlCallback", new String[] {"com.bytedance.ttgame.rocketapi.callback.DeepLinkUrlCallback"}, "void");
        proxy.setDeepLinkUrlCallback(callback);
    }

    /**
     * Context and String forwarded unchanged; a null version string reaches Channel as null.
     */
    @Override
    public void setGMPatchVersion(Context context, String gmPatchVersion) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setGMPatchVersion", new String[] {"android.content.Context", "java.lang.String"}, "void");
        proxy.setGMPatchVersion(context, gmPatchVersion);
    }

    /**
     * The JSONObject is passed by reference, so later changes by the caller are visible to
     * whatever Channel kept.
     */
    @Override
    public void setGameInfo(Context applicationContext, JSONObject gameInfo) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setGameInfo", new String[] {"android.content.Context", "org.json.JSONObject"}, "void");
        proxy.setGameInfo(applicationContext, gameInfo);
    }

    /**
     * Setter side of getPlayerDeviceId; the proxy keeps no copy of the id.
     */
    @Override
    public void setPlayerDeviceId(String playerDeviceId) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setPlayerDeviceId", new String[] {"java.lang.String"}, "void");
        proxy.setPlayerDeviceId(playerDeviceId);
    }

    /**
     * Setter side of isRNDebugEnable, with the same Context-plus-boolean report shape as setDebug.
     */
    @Override
    public void setRNDebugEnable(Context applicationContext, boolean enable) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setRNDebugEnable", new String[] {"android.content.Context", "boolean"}, "void");
        proxy.setRNDebugEnable(applicationContext, enable);
    }

    /**
     * Raw Map parameter recorded as "java.util.Map"; the map is forwarded by reference, not
     * copied.
     */
    @Override
    public void setSDKConfig(Map config) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setSDKConfig", new String[] {"java.util.Map"}, "void");
        proxy.setSDKConfig(config);
    }

    /**
     * Setter side of isSandboxEnable; same Context-plus-boolean report shape as setDebug.
     */
    @Override
    public void setSandbox(Context context, boolean isSandbox) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setSandbox", new String[] {"android.content.Context", "boolean"}, "void");
        proxy.setSandbox(context, isSandbox);
    }

    /**
     * Same argument shape as setCurrentWindowBrightness; the float is forwarded unchecked.
     */
    @Override
    public void setScreenBrightness(Activity activity, float brightness) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setScreenBrightness", new String[] {"android.app.Activity", "float"}, "void");
        proxy.setScreenBrightness(activity, brightness);
    }

    /**
     * The three-entry array is one entry longer than getV2MinorLimit's because of the extra String
     * mode.
     */
    @Override
    public void setV2MinorLimit(String appId, String mode, IMinorsCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setV2MinorLimit", new String[] {"java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.minors.IMinorsCallback"}, "void");
        proxy.setV2MinorLimit(appId, mode, callback);
    }

    /**
     * A single boolean parameter, recorded as "boolean", the same shape as modifyAgeGateStatus.
     */
    @Override
    public void setupFacebookAutoEnabled(boolean enabled) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setupFacebookAutoEnabled", new String[] {"boolean"}, "void");
        proxy.setupFacebookAutoEnabled(enabled);
    }

    /**
     * ISwitchCallback, not IAccountCallback, is recorded, the same callback type as switchLogin.
     */
    @Override
    public void switchAccountNoUI(long openId, ISwitchCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "switchAccountNoUI", new String[] {"long", "com.bytedance.ttgame.rocketapi.account.ISwitchCallback"}, "void");
        proxy.switchAccountNoUI(openId, resultCallback);
    }

    /**
     * Activity plus ISwitchCallback; the two switch methods share the callback type but differ in
     * their first parameter.
     */
    @Override
    public void switchLogin(Activity activity, ISwitchCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "switchLogin", new String[] {"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ISwitchCallback"}, "void");
        proxy.switchLogin(activity, resultCallback);
    }

    /**
     * Same Activity, "int", IAccountCallback shape as authBindNoUI and loginNoUI; only the name
     * differs.
     */
    @Override
    public void unBindNoUI(Activity activity, int bindType, IAccountCallback resultCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "unBindNoUI", new String[] {"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.unBindNoUI(activity, bindType, resultCallback);
    }

    /**
     * Same four-entry report as unbindPhone and phoneBind; only the method name string tells them
     * apart.
     */
    @Override
    public void unbindEmail(Activity activity, String email, String code,
            IAccountCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "unbindEmail", new String[] {"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.unbindEmail(activity, email, code, callback);
    }

    /**
     * Activity, two Strings and the callback, forwarded in that order.
     */
    @Override
    public void unbindPhone(Activity activity, String phoneNum, String code,
            IAccountCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "unbindPhone", new String[] {"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.unbindPhone(activity, phoneNum, code, callback);
    }

    /**
     * dateFrom and dateTo are longs forwarded with no ordering check, so a dateFrom greater than
     * dateTo reaches Channel unchanged.
     */
    @Override
    public void uploadLog(long dateFrom, long dateTo, String extraLog,
            IGLogUploadCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "uploadLog", new String[] {"long", "long", "java.lang.String", "com.bytedance.ttgame.main.internal.log.IGLogUploadCallback"}, "void");
        proxy.uploadLog(dateFrom, dateTo, extraLog, callback);
    }
}

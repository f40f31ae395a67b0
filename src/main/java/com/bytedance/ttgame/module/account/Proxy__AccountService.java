/*
 * Wraps a single AccountService and exposes it through IAccountService, so each interface call
 * first announces itself and then runs the real implementation. Every method passes a fixed
 * description of itself to the wrapped instance's moduleApiMonitor.onProxyApiEnter: a module tag,
 * the interface name, the implementation class name, the method name, its parameter type names in
 * declared order, and its return type name. Only after that report does it forward its arguments
 * unchanged to the same-named method on that instance and return whatever that method returns. The
 * one AccountService created with the wrapper is shared by all calls, and getProxy hands it out
 * directly.
 */
package com.bytedance.ttgame.module.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.IAgeGateCallback;
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback;
import com.bytedance.ttgame.rocketapi.account.IPanelCallback;
import com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback;
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.bytedance.ttgame.rocketapi.account.SuccessionCodeInfo;
import com.bytedance.ttgame.rocketapi.account.internal.BindInfo;
import com.bytedance.ttgame.rocketapi.account.pojo.SwitchData;
import com.bytedance.ttgame.rocketapi.callback.QuerySdkOpenIdCallback;

import org.json.JSONObject;

public class Proxy__AccountService implements IAccountService {
    /**
     * Created once with the wrapper and never reassigned in this class, so all forwarded calls act
     * on the same AccountService state. It also supplies the moduleApiMonitor that every method
     * reports to; if that field were null, the report would throw a NullPointerException before
     * the delegate ran.
     */
    private AccountService proxy = new AccountService();

    /**
     * Returns the wrapped instance typed as the interface. Calls made through the returned object
     * go straight to AccountService and are not reported to the monitor, unlike calls made on this
     * wrapper.
     */
    public IAccountService getProxy() {
        return proxy;
    }

    /**
     * Reports before delegating, so the monitor sees the call even if
     * AccountService.accountCodeLogin throws. If the monitor call itself throws, the login is
     * never reached.
     */
    @Override
    public void accountCodeLogin(Activity activity, String account, String code, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "accountCodeLogin", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.accountCodeLogin(activity,account,code,iAccountCallback);
    }

    /**
     * The int userType appears as "int" in the reported array, because primitives are named by
     * keyword while object parameters use fully qualified names. The array holds five entries in
     * declared order.
     */
    @Override
    public void accountLoginWithUserType(Activity activity, int userType, String account, String password, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "accountLoginWithUserType", new String[]{"android.app.Activity", "int", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.accountLoginWithUserType(activity, userType, account, password, iAccountCallback);
    }

    /**
     * Only parameter type names reach the monitor, never argument values. The activity and
     * iAgeGateCallback go to the delegate unchanged, with no null check at this layer.
     */
    @Override
    public void ageGate(Activity activity, IAgeGateCallback iAgeGateCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "ageGate", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAgeGateCallback"},"void");
        proxy.ageGate(activity, iAgeGateCallback);
    }

    /**
     * The platform value is passed through as given; this wrapper does no range check on it, so
     * any validation is left to AccountService.authBindNoUI.
     */
    @Override
    public void authBindNoUI(Activity activity, int platform, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "authBindNoUI", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.authBindNoUI(activity, platform, iAccountCallback);
    }

    /**
     * Takes IQRCodeLoginCallback rather than IAccountCallback, and the reported array names that
     * exact type, so the descriptor mirrors the signature being forwarded.
     */
    @Override
    public void authLoginUsingQRCode(Activity activity, IQRCodeLoginCallback iQRCodeLoginCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "authLoginUsingQRCode", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback"},"void");
        proxy.authLoginUsingQRCode(activity, iQRCodeLoginCallback);
    }

    /**
     * With a single callback parameter, the reported array has one entry, the fully qualified
     * IAccountCallback name, and the return type is reported as "void".
     */
    @Override
    public void autoLoginNoUI(IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "autoLoginNoUI", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.autoLoginNoUI(iAccountCallback);
    }

    /**
     * Has the same Activity-plus-callback shape as createVisitor and cloudGameLogin, so only the
     * method name string tells these reports apart; that literal must match the method exactly.
     */
    @Override
    public void autoLoginWithPoorNetwork(Activity activity, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "autoLoginWithPoorNetwork", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.autoLoginWithPoorNetwork(activity, iAccountCallback);
    }

    /**
     * The email, code and password strings are forwarded in the order they arrive. Swapping two
     * String arguments here would still compile but would send each value to the wrong delegate
     * parameter.
     */
    @Override
    public void bindEmail(Activity activity, String email, String code, String password, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "bindEmail", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.bindEmail(activity, email, code, password, iAccountCallback);
    }

    /**
     * First of two bindUser overloads. Both report the name "bindUser", so its two-entry type
     * array is what separates it from the three-argument form. The delegate's int comes back
     * unchanged, and the return type is reported as "int".
     */
    @Override
    public int bindUser(Activity activity, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "bindUser", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"int");
        return proxy.bindUser(activity, iAccountCallback);
    }

    /**
     * The three-entry array ending in IPanelCallback marks this overload: for example, the
     * two-argument call reports an array of length 2, while this one reports length 3 under the
     * same name.
     */
    @Override
    public int bindUser(Activity activity, IAccountCallback iAccountCallback, IPanelCallback iPanelCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "bindUser", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback", "com.bytedance.ttgame.rocketapi.account.IPanelCallback"},"int");
        return proxy.bindUser(activity, iAccountCallback, iPanelCallback);
    }

    /**
     * Takes only a callback, so the parameter array is one element long. No values are inspected
     * or altered before AccountService.cancelLogoff runs.
     */
    @Override
    public void cancelLogoff(IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "cancelLogoff", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.cancelLogoff(iAccountCallback);
    }

    /**
     * Forwards code without inspection, so an empty or null code reaches
     * AccountService.changeSuccessionCode exactly as supplied.
     */
    @Override
    public void changeSuccessionCode(Activity activity, String code, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "changeSuccessionCode", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.changeSuccessionCode(activity, code, iAccountCallback);
    }

    /**
     * Reported like the other Activity-plus-callback methods, except for the name string
     * "cloudGameLogin"; arguments pass through in their declared order.
     */
    @Override
    public void cloudGameLogin(Activity activity, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "cloudGameLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.cloudGameLogin(activity, iAccountCallback);
    }

    /**
     * The order in the array (Activity, int, IAccountCallback) must match the declaration. Nothing
     * derives this literal from the method, so any signature change means editing it by hand.
     */
    @Override
    public void connectAccount(Activity activity, int platform, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "connectAccount", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.connectAccount(activity, platform, iAccountCallback);
    }

    /**
     * Takes the framework ICallback rather than IAccountCallback, and the reported type string
     * names the framework callback package accordingly, making it the last of three entries.
     */
    @Override
    public void createAccountCode(String account, String password, ICallback iCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "createAccountCode", new String[]{"java.lang.String", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"},"void");
        proxy.createAccountCode(account, password, iCallback);
    }

    /**
     * Has no Activity parameter, so the report lists only the String and the callback type, and
     * the account string goes to the delegate as received.
     */
    @Override
    public void createSuccessionCode(String account, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "createSuccessionCode", new String[]{"java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.createSuccessionCode(account, iAccountCallback);
    }

    /**
     * The report goes out before the delegate is asked to do anything, so a monitor that records
     * entries sees createVisitor even if the delegate fails.
     */
    @Override
    public void createVisitor(Activity activity, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "createVisitor", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.createVisitor(activity, iAccountCallback);
    }

    /**
     * The userId is a long and is reported as "long". Its value is not sent to the monitor and is
     * only passed on to deleteHistoryAccount.
     */
    @Override
    public void deleteHistoryAccount(long userId, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "deleteHistoryAccount", new String[]{"long", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.deleteHistoryAccount(userId,iAccountCallback);
    }

    /**
     * No parameters, so an empty String array is reported. The return type string is the fully
     * qualified BsdkUserInfoContext name, and the object from the delegate is returned to the
     * caller as is.
     */
    @Override
    public BsdkUserInfoContext fetchBsdkUserInfoContext() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "fetchBsdkUserInfoContext", new String[]{},"com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext");
        return proxy.fetchBsdkUserInfoContext();
    }

    /**
     * First forceRebindNoUI overload, with two int arguments. The array (Activity, int, int,
     * IAccountCallback) distinguishes it from the BindInfo form, which shares the name.
     */
    @Override
    public void forceRebindNoUI(Activity activity, int platform, int bindType, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "forceRebindNoUI", new String[]{"android.app.Activity", "int", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.forceRebindNoUI(activity, platform, bindType, iAccountCallback);
    }

    /**
     * Second overload, where a BindInfo object replaces the two ints. Its array has three entries
     * and names the internal BindInfo class, giving a report distinct from the four-entry form.
     */
    @Override
    public void forceRebindNoUI(Activity activity, BindInfo bindInfo, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "forceRebindNoUI", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.internal.BindInfo", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.forceRebindNoUI(activity, bindInfo, iAccountCallback);
    }

    /**
     * The JSONObject reference is handed over as is, so any changes the delegate makes to it are
     * visible to the caller that passed it in.
     */
    @Override
    public void generalAction(JSONObject jSONObject) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "generalAction", new String[]{"org.json.JSONObject"},"void");
        proxy.generalAction(jSONObject);
    }

    /**
     * Result delivery is left entirely to the callback; this wrapper returns void and adds nothing
     * to what AccountService.getAccountInfo sends back.
     */
    @Override
    public void getAccountInfo(IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "getAccountInfo", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.getAccountInfo(iAccountCallback);
    }

    /**
     * Reports four parameter types, with codeType shown as "int". The email string and code type
     * value go to AccountService.getEmailCode unmodified.
     */
    @Override
    public void getEmailCode(Activity activity, String email, int codeType, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "getEmailCode", new String[]{"android.app.Activity", "java.lang.String", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.getEmailCode(activity, email, codeType, iAccountCallback);
    }

    /**
     * A one-callback method like getAccountInfo; the two reports differ only in their method name
     * string.
     */
    @Override
    public void getHistoryAccount(IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "getHistoryAccount", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.getHistoryAccount(iAccountCallback);
    }

    /**
     * Uses ILoginInfoCallback, a different callback type from the nearby cloud-game variant, and
     * the reported array reflects that difference.
     */
    @Override
    public void getLatestUserInfo(Activity activity, ILoginInfoCallback iLoginInfoCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "getLatestUserInfo", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback"},"void");
        proxy.getLatestUserInfo(activity,iLoginInfoCallback);
    }

    /**
     * Unlike getLatestUserInfo, takes a token string instead of an Activity and an
     * IAccountCallback instead of ILoginInfoCallback. The report lists exactly these two types.
     */
    @Override
    public void getLatestUserInfoForCloudGame(String token, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "getLatestUserInfoForCloudGame", new String[]{"java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.getLatestUserInfoForCloudGame(token,iAccountCallback);
    }

    /**
     * Synchronous counterpart of the callback-based getters: the LatestUserInfo object from the
     * delegate is returned directly, and its fully qualified name is reported as the return type.
     */
    @Override
    public LatestUserInfo getLatestUserInfoSync() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "getLatestUserInfoSync", new String[]{},"com.bytedance.ttgame.rocketapi.account.LatestUserInfo");
        return proxy.getLatestUserInfoSync();
    }

    /**
     * The phone string and codeType are forwarded to getSMSCode with the framework ICallback. The
     * report names four types, ending with that framework callback.
     */
    @Override
    public void getSMSCode(Activity activity, String phone, int codeType, ICallback iCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "getSMSCode", new String[]{"android.app.Activity", "java.lang.String", "int", "com.bytedance.ttgame.framework.module.callback.ICallback"},"void");
        proxy.getSMSCode(activity, phone, codeType, iCallback);
    }

    /**
     * Returns the delegate's String unchanged and reports "java.lang.String" as the return type.
     * Only a Context is needed, not an Activity.
     */
    @Override
    public String getSdkOpenId(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "getSdkOpenId", new String[]{"android.content.Context"},"java.lang.String");
        return proxy.getSdkOpenId(context);
    }

    /**
     * Even init is reported through proxy.moduleApiMonitor, so that field is read before
     * AccountService.init has run on this path and has to be usable at that point.
     */
    @Override
    public void init(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "init", new String[]{"android.content.Context"},"void");
        proxy.init(context);;
    }

    /**
     * Forwards both the Context and the channel string. The report lists both types in order, so
     * its array has two entries.
     */
    @Override
    public void initAfterDidReady(Context context, String channel) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "initAfterDidReady", new String[]{"android.content.Context", "java.lang.String"},"void");
        proxy.initAfterDidReady(context, channel);;
    }

    /**
     * Takes a plain Context despite the name. The reported array therefore names
     * android.content.Context, not android.app.Activity.
     */
    @Override
    public void initOnHomeActivity(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "initOnHomeActivity", new String[]{"android.content.Context"},"void");
        proxy.initOnHomeActivity(context);;
    }

    /**
     * Has no Activity parameter; userType is reported as "int" and account as "java.lang.String",
     * and the callback receives the delegate's answer.
     */
    @Override
    public void isAccountRegistered(int userType, String account, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isAccountRegistered", new String[]{"int", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.isAccountRegistered(userType, account, iAccountCallback);
    }

    /**
     * Returns the delegate's boolean directly. The report carries an empty parameter array and
     * "boolean" as the return type.
     */
    @Override
    public boolean isBsdkAccount() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isBsdkAccount", new String[]{},"boolean");
        return proxy.isBsdkAccount();
    }

    /**
     * Same shape as isBsdkAccount, differing only by name; the boolean from
     * AccountService.isBsdkPay is returned without change.
     */
    @Override
    public boolean isBsdkPay() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isBsdkPay", new String[]{},"boolean");
        return proxy.isBsdkPay();
    }

    /**
     * A parameterless query that reports an empty array. The result is computed solely by the
     * delegate, with no caching in this wrapper.
     */
    @Override
    public boolean isCanAutoLoginNoUI() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isCanAutoLoginNoUI", new String[]{},"boolean");
        return proxy.isCanAutoLoginNoUI();
    }

    /**
     * Returns whatever AccountService.isCloudRuntime yields. Repeated calls re-enter the delegate
     * and send a fresh report each time.
     */
    @Override
    public boolean isCloudRuntime() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isCloudRuntime", new String[]{},"boolean");
        return proxy.isCloudRuntime();
    }

    /**
     * Each call sends its own report and then asks the delegate, so a caller polling this method
     * generates one monitor entry per poll.
     */
    @Override
    public boolean isLogin() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isLogin", new String[]{},"boolean");
        return proxy.isLogin();
    }

    /**
     * The only boolean query here that takes an argument. The Activity is forwarded, and the array
     * contains its single type name.
     */
    @Override
    public boolean isTiktokInstalledAndSupportAuthorization(Activity activity) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isTiktokInstalledAndSupportAuthorization", new String[]{"android.app.Activity"},"boolean");
        return proxy.isTiktokInstalledAndSupportAuthorization(activity);
    }

    /**
     * Callback-only method; the outcome reaches the caller through iAccountCallback, not through a
     * return value.
     */
    @Override
    public void judgeAgeGate(IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "judgeAgeGate", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.judgeAgeGate(iAccountCallback);
    }

    /**
     * Reports a one-entry array and then delegates; the choice of account is made inside
     * AccountService, not here.
     */
    @Override
    public void lastAccountLogin(IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "lastAccountLogin", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.lastAccountLogin(iAccountCallback);
    }

    /**
     * Two-argument login overload. Its array is (Activity, IAccountCallback), which separates it
     * in the report from the form that also takes an IPanelCallback.
     */
    @Override
    public void login(Activity activity, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "login", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.login(activity, iAccountCallback);
    }

    /**
     * Three-argument overload that adds IPanelCallback. Both callbacks are forwarded in the same
     * positions to the matching AccountService overload.
     */
    @Override
    public void login(Activity activity, IAccountCallback iAccountCallback, IPanelCallback iPanelCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "login", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback", "com.bytedance.ttgame.rocketapi.account.IPanelCallback"},"void");
        proxy.login(activity, iAccountCallback, iPanelCallback);
    }

    /**
     * The platform int is passed through and reported as "int"; which login path it selects is
     * decided by the delegate.
     */
    @Override
    public void loginNoUI(Activity activity, int platform, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "loginNoUI", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.loginNoUI(activity, platform, iAccountCallback);
    }

    /**
     * Forwards the SuccessionCodeInfo object as the middle argument, and the report names that
     * class with its full package.
     */
    @Override
    public void loginNoUIWithSuccessionCode(Activity activity, SuccessionCodeInfo successionCodeInfo, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "loginNoUIWithSuccessionCode", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.SuccessionCodeInfo", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.loginNoUIWithSuccessionCode(activity, successionCodeInfo, iAccountCallback);
    }

    /**
     * Takes both a platform int and a token string. The four reported types follow the declared
     * order: Activity, int, String, callback.
     */
    @Override
    public void loginWithToken(Activity activity, int platform, String token, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "loginWithToken", new String[]{"android.app.Activity", "int", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.loginWithToken(activity, platform, token, iAccountCallback);
    }

    /**
     * Takes a Context rather than an Activity, and the report's first type string reflects that,
     * which distinguishes it from the login methods.
     */
    @Override
    public void logout(Context context, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "logout", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.logout(context, iAccountCallback);
    }

    /**
     * oldCode and newCode share a type, so their order is fixed only by position. The wrapper
     * keeps that order when calling modifyAccountCode.
     */
    @Override
    public void modifyAccountCode(String oldCode, String newCode, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "modifyAccountCode", new String[]{"java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.modifyAccountCode(oldCode, newCode, iAccountCallback);
    }

    /**
     * Both password strings are forwarded positionally with the framework ICallback. No password
     * value appears in the monitor report, only the type names.
     */
    @Override
    public void modifyAccountPassword(Activity activity, String oldPassword, String newPassword, ICallback iCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "modifyAccountPassword", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"},"void");
        proxy.modifyAccountPassword(activity, oldPassword, newPassword, iCallback);
    }

    /**
     * The isOn flag is reported as "boolean" in the parameter array and passed straight to the
     * delegate, which returns nothing.
     */
    @Override
    public void modifyAgeGateStatus(boolean isOn) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "modifyAgeGateStatus", new String[]{"boolean"},"void");
        proxy.modifyAgeGateStatus(isOn);
    }

    /**
     * Pairs a boolean with the framework ICallback; the two-entry array reads "boolean" then the
     * callback's fully qualified name.
     */
    @Override
    public void modifyCookieSwitchStatus(boolean enable, ICallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "modifyCookieSwitchStatus", new String[]{"boolean", "com.bytedance.ttgame.framework.module.callback.ICallback"},"void");
        proxy.modifyCookieSwitchStatus(enable,callback);
    }

    /**
     * Five parameters are reported, with userType as "int" followed by three strings and the
     * callback, matching the order of arguments passed to the delegate.
     */
    @Override
    public void modifyPasswordWithUserType(int userType, String account, String code, String password, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "modifyPasswordWithUserType", new String[]{"int", "java.lang.String", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.modifyPasswordWithUserType(userType, account, code, password, iAccountCallback);
    }

    /**
     * requestCode and resultCode are reported as two "int" entries, and the Intent, even if null,
     * is forwarded without inspection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "onActivityResult", new String[]{"int", "int", "android.content.Intent"},"void");
        proxy.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Forwards the Activity and the new Intent in declared order. The report has two entries and
     * no return value beyond "void".
     */
    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "onNewIntent", new String[]{"android.app.Activity", "android.content.Intent"},"void");
        proxy.onNewIntent(activity, intent);
    }

    /**
     * Shares its one-callback shape with cancelLogoff, so only the name string separates the two
     * in the monitor.
     */
    @Override
    public void passCancelLogoff(IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "passCancelLogoff", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.passCancelLogoff(iAccountCallback);
    }

    /**
     * The phoneStr and code strings are forwarded with the Activity and callback, and the report
     * lists all four types in declared order.
     */
    @Override
    public void phoneBind(Activity activity, String phoneStr, String code, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "phoneBind", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.phoneBind(activity, phoneStr, code, iAccountCallback);
    }

    /**
     * Same parameter types as phoneBind, so the two reports differ only in method name; this
     * method forwards codeStr in the third position.
     */
    @Override
    public void phoneLogin(Activity activity, String phoneStr, String codeStr, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "phoneLogin", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.phoneLogin(activity, phoneStr, codeStr, iAccountCallback);
    }

    /**
     * Returns the delegate's boolean unchanged, and the report uses "boolean" as the return type
     * with an empty parameter array.
     */
    @Override
    public boolean queryAgeGateStatus() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "queryAgeGateStatus", new String[]{},"boolean");
        return proxy.queryAgeGateStatus();
    }

    /**
     * Delegates with only a callback. The list result is delivered through iAccountCallback, not
     * returned.
     */
    @Override
    public void queryAllOSAccountsList(IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "queryAllOSAccountsList", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.queryAllOSAccountsList(iAccountCallback);
    }

    /**
     * Uses the framework ICallback; the delegate answers through it, and this wrapper returns
     * void.
     */
    @Override
    public void queryCookieSwitchStatus(ICallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "queryCookieSwitchStatus", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"},"void");
        proxy.queryCookieSwitchStatus(callback);
    }

    /**
     * userId is reported as "long", and the QuerySdkOpenIdCallback type name comes from the
     * rocketapi callback package rather than the account package.
     */
    @Override
    public void querySdkOpenIdWithUserId(long userId, QuerySdkOpenIdCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "querySdkOpenIdWithUserId", new String[]{"long", "com.bytedance.ttgame.rocketapi.callback.QuerySdkOpenIdCallback"},"void");
        proxy.querySdkOpenIdWithUserId(userId,callback);
    }

    /**
     * One-callback method; the report and delegation follow the same order as every other method
     * in the class.
     */
    @Override
    public void querySuccessionCode(IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "querySuccessionCode", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.querySuccessionCode(iAccountCallback);
    }

    /**
     * Has the longest parameter list here: six reported types in declared order. The account, code
     * and password strings go to the delegate positionally.
     */
    @Override
    public void registerAccountWithUserType(Activity activity, int userType, String account, String code, String password, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "registerAccountWithUserType", new String[]{"android.app.Activity", "int", "java.lang.String", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.registerAccountWithUserType(activity, userType, account, code, password, iAccountCallback);
    }

    /**
     * The callback object is passed to registerGeneralCallback as is; any retention of it is up to
     * AccountService.
     */
    @Override
    public void registerGeneralCallback(ICallback iCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "registerGeneralCallback", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"},"void");
        proxy.registerGeneralCallback(iCallback);
    }

    /**
     * Forwards the framework ICallback without wrapping it, so the caller's object is the one the
     * delegate receives.
     */
    @Override
    public void releaseGuest(ICallback iCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "releaseGuest", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"},"void");
        proxy.releaseGuest(iCallback);
    }

    /**
     * The enabled flag is reported as "boolean" and forwarded; nothing is stored in this wrapper.
     */
    @Override
    public void setupFacebookAutoEnabled(boolean enabled) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "setupFacebookAutoEnabled", new String[]{"boolean"},"void");
        proxy.setupFacebookAutoEnabled(enabled);
    }

    /**
     * Reports "long" for userId and names ISwitchCallback, which is distinct from
     * IAccountCallback, as the second type.
     */
    @Override
    public void switchAccountNoUI(long userId, ISwitchCallback iSwitchCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "switchAccountNoUI", new String[]{"long", "com.bytedance.ttgame.rocketapi.account.ISwitchCallback"},"void");
        proxy.switchAccountNoUI(userId, iSwitchCallback);
    }

    /**
     * First of three switchLogin overloads; its two-entry array (Activity, ISwitchCallback) sets
     * it apart from the others in the report.
     */
    @Override
    public void switchLogin(Activity activity, ISwitchCallback iSwitchCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "switchLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ISwitchCallback"},"void");
        proxy.switchLogin(activity, iSwitchCallback);
    }

    /**
     * Adds IPanelCallback after the switch callback, so its three-entry array ends with the panel
     * callback type.
     */
    @Override
    public void switchLogin(Activity activity, ISwitchCallback iSwitchCallback, IPanelCallback iPanelCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "switchLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ISwitchCallback", "com.bytedance.ttgame.rocketapi.account.IPanelCallback"},"void");
        proxy.switchLogin(activity, iSwitchCallback, iPanelCallback);
    }

    /**
     * Also three entries, but with SwitchData in the middle position. That differs from the panel
     * overload, so the two reports can be told apart by their type arrays.
     */
    @Override
    public void switchLogin(Activity activity, SwitchData switchData, ISwitchCallback iSwitchCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "switchLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.pojo.SwitchData", "com.bytedance.ttgame.rocketapi.account.ISwitchCallback"},"void");
        proxy.switchLogin(activity,switchData,iSwitchCallback);
    }

    /**
     * The platform int is forwarded unchanged; the report lists Activity, int and the callback
     * type.
     */
    @Override
    public void unBindNoUI(Activity activity, int platform, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "unBindNoUI", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.unBindNoUI(activity, platform, iAccountCallback);
    }

    /**
     * Forwards the email and code strings; the report lists four types, matching unbindPhone
     * except for the method name.
     */
    @Override
    public void unbindEmail(Activity activity, String email, String code, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "unbindEmail", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.unbindEmail(activity, email, code, iAccountCallback);
    }

    /**
     * phoneStr and code are forwarded in declared order. The report's type array has the same
     * shape as unbindEmail's.
     */
    @Override
    public void unbindPhone(Activity activity, String phoneStr, String code, IAccountCallback iAccountCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "unbindPhone", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.unbindPhone(activity, phoneStr, code, iAccountCallback);
    }

    /**
     * The LatestUserInfo object is passed by reference to the delegate. The report names its
     * class, and "void" is the return type.
     */
    @Override
    public void updateLatestUserInfoSync(LatestUserInfo latestUserInfo) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "updateLatestUserInfoSync", new String[]{"com.bytedance.ttgame.rocketapi.account.LatestUserInfo"},"void");
        proxy.updateLatestUserInfoSync(latestUserInfo);
    }

}

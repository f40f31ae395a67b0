/*
 * Declares the account module's calls, reachable like any IModuleApi, for example through
 * Rocket.getComponent(IAccountService.class). Most calls answer through a callback rather than a
 * return value, while a few queries such as isLogin, getSdkOpenId and getLatestUserInfoSync answer
 * directly. Many result types carry their own gsdkError, and IAccountCallback's onFailed receives
 * the same type as onSuccess, so a failure shows in that error. The three init methods each take a
 * Context, and initAfterDidReady also takes the channel.
 */
package com.bytedance.ttgame.rocketapi.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.account.internal.BindInfo;
import com.bytedance.ttgame.rocketapi.account.pojo.OSAccountData;
import com.bytedance.ttgame.rocketapi.account.pojo.SwitchData;
import com.bytedance.ttgame.rocketapi.callback.QuerySdkOpenIdCallback;
import java.util.List;
import org.json.JSONObject;

public interface IAccountService extends IModuleApi {

    void accountCodeLogin(Activity activity, String account, String code, IAccountCallback<UserInfoResult> iAccountCallback);

    void accountLoginWithUserType(Activity activity, int userType, String account, String password, IAccountCallback<UserInfoResult> iAccountCallback);

    /**
     * Takes an Activity and answers only a boolean through IAgeGateCallback. judgeAgeGate instead
     * answers with the AgeGateResult data and needs no Activity.
     */
    void ageGate(Activity activity, IAgeGateCallback iAgeGateCallback);

    void authBindNoUI(Activity activity, int platform, IAccountCallback<UserInfoResult> iAccountCallback);

    void authLoginUsingQRCode(Activity activity, IQRCodeLoginCallback iQRCodeLoginCallback);

    void autoLoginNoUI(IAccountCallback<UserInfoResult> iAccountCallback);

    /**
     * Unlike autoLoginNoUI, it answers with PeerNetworkUserInfoResult, whose offline flag must be
     * read before taking data as the server's.
     */
    void autoLoginWithPoorNetwork(Activity activity, IAccountCallback<PeerNetworkUserInfoResult> iAccountCallback);

    void bindEmail(Activity activity, String email, String password, String code, IAccountCallback<UserInfoResult> iAccountCallback);

    /**
     * Returns an int at once, in addition to answering through the callback; the two are separate
     * answers.
     */
    int bindUser(Activity activity, IAccountCallback<UserInfoResult> iAccountCallback);

    /**
     * The same call plus an IPanelCallback for the panel's events, as login and switchLogin also
     * offer.
     */
    int bindUser(Activity activity, IAccountCallback<UserInfoResult> iAccountCallback, IPanelCallback iPanelCallback);

    /**
     * Callbacks typed GSDKError, as here, get the bare error in both onSuccess and onFailed.
     */
    void cancelLogoff(IAccountCallback<GSDKError> iAccountCallback);

    void changeSuccessionCode(Activity activity, String code, IAccountCallback<SuccessionCodeResult> iAccountCallback);

    void cloudGameLogin(Activity activity, IAccountCallback<UserInfoResult> iAccountCallback);

    void connectAccount(Activity activity, int platform, IAccountCallback<UserInfoResult> iAccountCallback);

    /**
     * Answers through the framework's ICallback rather than IAccountCallback. getSMSCode,
     * modifyAccountPassword, the cookie calls, registerGeneralCallback and releaseGuest do the
     * same.
     */
    void createAccountCode(String account, String password, ICallback<AccountCodeResult> iCallback);

    /**
     * The code comes back in SuccessionCodeResult.successionCode. loginNoUIWithSuccessionCode
     * later takes a code with its password in SuccessionCodeInfo.
     */
    void createSuccessionCode(String account, IAccountCallback<SuccessionCodeResult> iAccountCallback);

    void createVisitor(Activity activity, IAccountCallback<UserInfoResult> iAccountCallback);

    /**
     * Takes the same long user id that ExtraData.getUserId gives for getHistoryAccount's entries.
     */
    void deleteHistoryAccount(long userId, IAccountCallback<Boolean> iAccountCallback);

    BsdkUserInfoContext fetchBsdkUserInfoContext();

    void forceRebindNoUI(Activity activity, int platform, int bindType, IAccountCallback<UserInfoResult> iAccountCallback);

    /**
     * This form takes a BindInfo holding the platform's user type and token, instead of a platform
     * and a bindType.
     */
    void forceRebindNoUI(Activity activity, BindInfo bindInfo, IAccountCallback<UserInfoResult> iAccountCallback);

    /**
     * Takes no callback of its own; registerGeneralCallback is the one call here that registers a
     * JSONObject callback.
     */
    void generalAction(JSONObject jSONObject);

    void getAccountInfo(IAccountCallback<AccountInfo> iAccountCallback);

    void getEmailCode(Activity activity, String email, int codeType, IAccountCallback<GSDKError> iAccountCallback);

    void getHistoryAccount(IAccountCallback<List<ExtraData>> iAccountCallback);

    /**
     * ILoginInfoCallback, unlike IAccountCallback, gets a LatestUserInfo on success and a bare
     * GSDKError on failure.
     */
    void getLatestUserInfo(Activity activity, ILoginInfoCallback iLoginInfoCallback);

    void getLatestUserInfoForCloudGame(String token, IAccountCallback<LatestUserInfoForCloudGame> iAccountCallback);

    /**
     * Answers at once with no callback; updateLatestUserInfoSync hands a value of the same type
     * back to the module.
     */
    LatestUserInfo getLatestUserInfoSync();

    void getSMSCode(Activity activity, String phone, int codeType, ICallback<GSDKError> iCallback);

    /**
     * Answers directly from the Context. querySdkOpenIdWithUserId asks for the open id of a given
     * user id through a callback.
     */
    String getSdkOpenId(Context context);

    void init(Context context);

    void initAfterDidReady(Context context, String channel);

    void initOnHomeActivity(Context context);

    void isAccountRegistered(int userType, String account, IAccountCallback<RegisterInfo> iAccountCallback);

    boolean isBsdkAccount();

    boolean isBsdkPay();

    boolean isCanAutoLoginNoUI();

    boolean isCloudRuntime();

    boolean isLogin();

    boolean isTiktokInstalledAndSupportAuthorization(Activity activity);

    void judgeAgeGate(IAccountCallback<AgeGateResult> iAccountCallback);

    void lastAccountLogin(IAccountCallback<UserInfoResult> iAccountCallback);

    void login(Activity activity, IAccountCallback<UserInfoResult> iAccountCallback);

    void login(Activity activity, IAccountCallback<UserInfoResult> iAccountCallback, IPanelCallback iPanelCallback);

    void loginNoUI(Activity activity, int platform, IAccountCallback<UserInfoResult> iAccountCallback);

    void loginNoUIWithSuccessionCode(Activity activity, SuccessionCodeInfo successionCodeInfo, IAccountCallback<UserInfoResult> iAccountCallback);

    void loginWithToken(Activity activity, int platform, String token, IAccountCallback<UserInfoResult> iAccountCallback);

    void logout(Context context, IAccountCallback<UserInfoResult> iAccountCallback);

    void modifyAccountCode(String oldCode, String newCode, IAccountCallback<GSDKError> iAccountCallback);

    void modifyAccountPassword(Activity activity, String oldPassword, String newPassword, ICallback<AccountCodeResult> iCallback);

    void modifyAgeGateStatus(boolean isOn);

    void modifyCookieSwitchStatus(boolean enable, ICallback<CookieResult> callback);

    void modifyPasswordWithUserType(int userType, String account, String code, String password, IAccountCallback<GSDKError> iAccountCallback);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Only some account flows need the new intent; nothing by default. */
    default void onNewIntent(Activity activity, Intent intent) {
    }

    void passCancelLogoff(IAccountCallback<GSDKError> iAccountCallback);

    void phoneBind(Activity activity, String phoneStr, String code, IAccountCallback<UserInfoResult> iAccountCallback);

    void phoneLogin(Activity activity, String phoneStr, String codeStr, IAccountCallback<UserInfoResult> iAccountCallback);

    boolean queryAgeGateStatus();

    void queryAllOSAccountsList(IAccountCallback<OSAccountData> iAccountCallback);

    void queryCookieSwitchStatus(ICallback<CookieResult> callback);

    void querySdkOpenIdWithUserId(long userId, QuerySdkOpenIdCallback callback);

    void querySuccessionCode(IAccountCallback<SuccessionCodeResult> iAccountCallback);

    void registerAccountWithUserType(Activity activity, int userType, String account, String password, String code, IAccountCallback<GSDKError> iAccountCallback);

    void registerGeneralCallback(ICallback<JSONObject> iCallback);

    void releaseGuest(ICallback<ReleaseResult> iCallback);

    void setupFacebookAutoEnabled(boolean enabled);

    /**
     * ISwitchCallback has IAccountCallback's shape but is a separate type, so an IAccountCallback
     * can't be passed to the switch calls.
     */
    void switchAccountNoUI(long userId, ISwitchCallback<UserInfoResult> iSwitchCallback);

    void switchLogin(Activity activity, ISwitchCallback<UserInfoResult> iSwitchCallback);

    void switchLogin(Activity activity, ISwitchCallback<UserInfoResult> iSwitchCallback, IPanelCallback iPanelCallback);

    /**
     * SwitchData holds only a userId, so this form names the target as switchAccountNoUI does
     * while keeping the Activity.
     */
    void switchLogin(Activity activity, SwitchData switchData, ISwitchCallback<UserInfoResult> iSwitchCallback);

    void unBindNoUI(Activity activity, int platform, IAccountCallback<UserInfoResult> iAccountCallback);

    void unbindEmail(Activity activity, String email, String code, IAccountCallback<UserInfoResult> iAccountCallback);

    void unbindPhone(Activity activity, String phoneStr, String code, IAccountCallback<UserInfoResult> iAccountCallback);

    void updateLatestUserInfoSync(LatestUserInfo latestUserInfo);
}

package com.bytedance.ttgame.rocketapi.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.account.internal.BindInfo;
import com.bytedance.ttgame.rocketapi.account.pojo.SwitchData;
import com.bytedance.ttgame.rocketapi.callback.QuerySdkOpenIdCallback;
import org.json.JSONObject;

public interface IAccountService extends IModuleApi {

    void accountCodeLogin(Activity activity, String account, String code, IAccountCallback iAccountCallback);

    void accountLoginWithUserType(Activity activity, int userType, String account, String password, IAccountCallback iAccountCallback);

    void ageGate(Activity activity, IAgeGateCallback iAgeGateCallback);

    void authBindNoUI(Activity activity, int platform, IAccountCallback iAccountCallback);

    void authLoginUsingQRCode(Activity activity, IQRCodeLoginCallback iQRCodeLoginCallback);

    void autoLoginNoUI(IAccountCallback iAccountCallback);

    void autoLoginWithPoorNetwork(Activity activity, IAccountCallback iAccountCallback);

    void bindEmail(Activity activity, String email, String code, String password, IAccountCallback iAccountCallback);

    int bindUser(Activity activity, IAccountCallback iAccountCallback);

    int bindUser(Activity activity, IAccountCallback iAccountCallback, IPanelCallback iPanelCallback);

    void cancelLogoff(IAccountCallback iAccountCallback);

    void changeSuccessionCode(Activity activity, String code, IAccountCallback iAccountCallback);

    void cloudGameLogin(Activity activity, IAccountCallback iAccountCallback);

    void connectAccount(Activity activity, int platform, IAccountCallback iAccountCallback);

    void createAccountCode(String account, String password, ICallback iCallback);

    void createSuccessionCode(String account, IAccountCallback iAccountCallback);

    void createVisitor(Activity activity, IAccountCallback iAccountCallback);

    void deleteHistoryAccount(long userId, IAccountCallback iAccountCallback);

    BsdkUserInfoContext fetchBsdkUserInfoContext();

    void forceRebindNoUI(Activity activity, int platform, int bindType, IAccountCallback iAccountCallback);

    void forceRebindNoUI(Activity activity, BindInfo bindInfo, IAccountCallback iAccountCallback);

    void generalAction(JSONObject jSONObject);

    void getAccountInfo(IAccountCallback iAccountCallback);

    void getEmailCode(Activity activity, String email, int codeType, IAccountCallback iAccountCallback);

    void getHistoryAccount(IAccountCallback iAccountCallback);

    void getLatestUserInfo(Activity activity, ILoginInfoCallback iLoginInfoCallback);

    void getLatestUserInfoForCloudGame(String token, IAccountCallback iAccountCallback);

    LatestUserInfo getLatestUserInfoSync();

    void getSMSCode(Activity activity, String phone, int codeType, ICallback iCallback);

    String getSdkOpenId(Context context);

    void init(Context context);

    void initAfterDidReady(Context context, String channel);

    void initOnHomeActivity(Context context);

    void isAccountRegistered(int userType, String account, IAccountCallback iAccountCallback);

    boolean isBsdkAccount();

    boolean isBsdkPay();

    boolean isCanAutoLoginNoUI();

    boolean isCloudRuntime();

    boolean isLogin();

    boolean isTiktokInstalledAndSupportAuthorization(Activity activity);

    void judgeAgeGate(IAccountCallback iAccountCallback);

    void lastAccountLogin(IAccountCallback iAccountCallback);

    void login(Activity activity, IAccountCallback iAccountCallback);

    void login(Activity activity, IAccountCallback iAccountCallback, IPanelCallback iPanelCallback);

    void loginNoUI(Activity activity, int platform, IAccountCallback iAccountCallback);

    void loginNoUIWithSuccessionCode(Activity activity, SuccessionCodeInfo successionCodeInfo, IAccountCallback iAccountCallback);

    void loginWithToken(Activity activity, int platform, String token, IAccountCallback iAccountCallback);

    void logout(Context context, IAccountCallback iAccountCallback);

    void modifyAccountCode(String oldCode, String newCode, IAccountCallback iAccountCallback);

    void modifyAccountPassword(Activity activity, String oldPassword, String newPassword, ICallback iCallback);

    void modifyAgeGateStatus(boolean isOn);

    void modifyCookieSwitchStatus(boolean enable, ICallback callback);

    void modifyPasswordWithUserType(int userType, String account, String code, String password, IAccountCallback iAccountCallback);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);

    void passCancelLogoff(IAccountCallback iAccountCallback);

    void phoneBind(Activity activity, String phoneStr, String code, IAccountCallback iAccountCallback);

    void phoneLogin(Activity activity, String phoneStr, String codeStr, IAccountCallback iAccountCallback);

    boolean queryAgeGateStatus();

    void queryAllOSAccountsList(IAccountCallback iAccountCallback);

    void queryCookieSwitchStatus(ICallback callback);

    void querySdkOpenIdWithUserId(long userId, QuerySdkOpenIdCallback callback);

    void querySuccessionCode(IAccountCallback iAccountCallback);

    void registerAccountWithUserType(Activity activity, int userType, String account, String code, String password, IAccountCallback iAccountCallback);

    void registerGeneralCallback(ICallback iCallback);

    void releaseGuest(ICallback iCallback);

    void setupFacebookAutoEnabled(boolean enabled);

    void switchAccountNoUI(long userId, ISwitchCallback iSwitchCallback);

    void switchLogin(Activity activity, ISwitchCallback iSwitchCallback);

    void switchLogin(Activity activity, ISwitchCallback iSwitchCallback, IPanelCallback iPanelCallback);

    void switchLogin(Activity activity, SwitchData switchData, ISwitchCallback iSwitchCallback);

    void unBindNoUI(Activity activity, int platform, IAccountCallback iAccountCallback);

    void unbindEmail(Activity activity, String email, String code, IAccountCallback iAccountCallback);

    void unbindPhone(Activity activity, String phoneStr, String code, IAccountCallback iAccountCallback);

    void updateLatestUserInfoSync(LatestUserInfo latestUserInfo);
}

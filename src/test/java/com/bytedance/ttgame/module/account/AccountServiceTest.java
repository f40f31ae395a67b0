/*
 * Robolectric tests of the account flows a game reaches through IRocketApi, the account component
 * from Rocket and the seamless-login services. Each runs against the test backend that the
 * GameStart rule starts, with seamless login on and two platform page ids set. Every call is
 * handed an Answer, which records whether the success or the failure callback ran and what it
 * carried; success() and failure() poll until one ran, then assert which. Helpers wrap the common
 * steps: a visitor login, sending an SMS or e-mail code and reading it back from AccountEndpoints,
 * and a logout that checks the session is gone. Tests chain these steps in an order that matters,
 * since each call acts on the session the previous one left.
 */
package com.bytedance.ttgame.module.account;

import static com.bytedance.ttgame.testing.GameStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.bytedance.ttgame.backend.AccountEndpoints;
import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.LoginDelegate;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.database.Proxy__DatabaseService;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.rocketapi.IRocketApi;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.rocketapi.account.AccountCodeResult;
import com.bytedance.ttgame.rocketapi.account.AccountInfo;
import com.bytedance.ttgame.rocketapi.account.ExtraData;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback;
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfoForCloudGame;
import com.bytedance.ttgame.rocketapi.account.PeerNetworkUserInfoResult;
import com.bytedance.ttgame.rocketapi.account.RegisterInfo;
import com.bytedance.ttgame.rocketapi.account.ReleaseResult;
import com.bytedance.ttgame.rocketapi.account.SuccessionCodeInfo;
import com.bytedance.ttgame.rocketapi.account.SuccessionCodeResult;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.account.pojo.OSAccountData;
import com.bytedance.ttgame.rocketapi.account.pojo.SwitchData;
import com.bytedance.ttgame.rocketapi.callback.QuerySdkOpenIdCallback;
import com.bytedance.ttgame.rocketapi.seamless.ISeamlessLoginService;
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginInfo;
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginResult;
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessUnlinkInfo;
import com.bytedance.ttgame.rocketapi.seamless.pojo.UnlinkScene;
import com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants;
import com.bytedance.ttgame.testing.GameStart;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The account jobs as the game reaches them: IRocketApi (Channel) -> the account service -> the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest {

    @Rule
    public final GameStart start = new GameStart(Map.of("seamless_login_enabled", true,
            // the game's Google and Facebook pages, without which the bind panel leaves them out
            "google_platform_id", "google-page", "facebook_platform_id", "facebook-page"));
    /**
     * Set in reach() before each test from the module manager and Rocket, together with a fresh
     * activity that has gone through setup.
     */
    private IRocketApi api;
    private IAccountService accounts;
    private Activity activity;

    @Before
    public void reach() {
        api = ModuleManager.INSTANCE.getService(IRocketApi.class);
        accounts = Rocket.getInstance().getComponent(IAccountService.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** One answer of an account call: success or failure, and what it carried. */
    static final class Answer<T> implements IAccountCallback<T>, ISwitchCallback<T>, ICallback<T> {
        /**
         * Both fields are written by whichever thread delivers the callback and polled by the test
         * thread, hence volatile; ok stays null until either callback runs, which is what
         * success() and failure() wait for.
         */
        volatile Boolean ok;
        volatile T value;

        @Override
        public void onSuccess(T result) {
            value = result;
            // value is written before ok, so once a poller sees ok set, value already holds the
            // result.
            ok = true;
        }

        @Override
        public void onFailed(T result) {
            value = result;
            ok = false;
        }

        /**
         * Blocks until an answer arrives, fails with the decoded error as the message if it was a
         * failure, and returns what the success carried.
         */
        T success() {
            await(() -> ok != null);
            assertEquals(describe(value), Boolean.TRUE, ok);
            return value;
        }

        /** The error code of a failure. */
        int failure() {
            await(() -> ok != null);
            assertEquals(describe(value), Boolean.FALSE, ok);
            // A failure carries either a GSDKError or a result object holding one, which error()
            // reduces to its code.
            return error(value).getCode();
        }
    }

    /**
     * Returns a GSDKError as it is, or else reads a public field named gsdkError from the result;
     * a result without that field ends the test with an AssertionError, and a null value throws
     * from getClass.
     */
    static GSDKError error(Object value) {
        if (value instanceof GSDKError) return (GSDKError) value;
        try {
            return (GSDKError) value.getClass().getField("gsdkError").get(value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds an assertion message only: it prefers the carried error and falls back to the plain
     * value whenever error() throws, for example for a null value or a result without a gsdkError
     * field.
     */
    static String describe(Object value) {
        try {
            return String.valueOf(error(value));
        } catch (RuntimeException | AssertionError e) {
            return String.valueOf(value);
        }
    }

    /**
     * Logs in a new visitor and waits for it, so later steps have a session and a user id to build
     * distinct names from.
     */
    private UserInfoResult visitor() {
        Answer<UserInfoResult> login = new Answer<>();
        api.createVisitor(activity, login);
        return login.success();
    }

    private String smsCode(String mobile) {
        Answer<GSDKError> sent = new Answer<>();
        api.getSMSCode(activity, mobile, 1, sent);
        sent.success();
        // The code is read from what the backend recorded as sent to this address, only after the
        // send has succeeded.
        return AccountEndpoints.codeSentTo(mobile);
    }

    private String emailCode(String email) {
        Answer<GSDKError> sent = new Answer<>();
        api.getEmailCode(activity, email, 1, sent);
        sent.success();
        return AccountEndpoints.codeSentTo(email);
    }

    /**
     * Waits for the logout answer and then checks the session, so callers start their next step
     * logged out.
     */
    private void logout() {
        Answer<UserInfoResult> out = new Answer<>();
        api.logout(activity, out);
        out.success();
        assertFalse(api.isLogin());
    }

    @Test
    public void channelLoginBecomesTheSessionAndIsStored() {
        // The QooApp SDK was initialised when the activity was created (pay part's QooApp lifecycle).
        Answer<UserInfoResult> login = new Answer<>();
        // The data of this channel login becomes the reference user for every later check in this
        // test.
        api.login(activity, login);
        ExtraData user = login.success().data;
        assertTrue(api.isLogin());
        // The open id is compared as text because getSdkOpenId returns a string while ExtraData
        // holds it as a number.
        assertEquals(String.valueOf(user.getSdkOpenId()), api.getSdkOpenId(activity));
        LatestUserInfo latest = api.getLatestUserInfoSync();
        assertEquals(user.getUserId(), latest.userId);
        assertTrue(latest.nickname.startsWith("QooApp "));
        AtomicReference<Object> info = new AtomicReference<>();
        api.getLatestUserInfo(activity, new ILoginInfoCallback() {
            @Override
            public void onSuccess(LatestUserInfo result) {
                info.set(result);
            }

            @Override
            public void onFailed(GSDKError error) {
                info.set(error);
            }
        });
        AtomicReference<Object> openId = new AtomicReference<>();
        api.querySdkOpenIdWithUserId(user.getUserId(), new QuerySdkOpenIdCallback() {
            @Override
            public void onSuccess(String sdkOpenId) {
                openId.set(sdkOpenId);
            }

            @Override
            public void onFailed(GSDKError error) {
                openId.set(error);
            }
        });
        // Both callbacks may arrive on other threads, so the test polls until both references are
        // set, with a result or an error, before casting.
        await(() -> info.get() != null && openId.get() != null);
        assertEquals(user.getUserId(), ((LatestUserInfo) info.get()).userId);
        assertEquals(String.valueOf(user.getSdkOpenId()), openId.get());
        // The user-info database keeps the account, its token and its sdk open id (a new service reads them).
        IDatabaseService db = new Proxy__DatabaseService();
        // get(0) is taken as the row of the account just logged in, the only one this test stores.
        assertEquals(user.getToken(), db.getUserInfoDao().getHistoryAccountByThread().get(0).token);
        assertEquals(String.valueOf(user.getSdkOpenId()),
                db.getFusionUserInfoDao().getFusionUserInfo(String.valueOf(user.getUserId())).get(0).sdkOpenId);
        Answer<List<ExtraData>> history = new Answer<>();
        api.getHistoryAccount(history);
        assertEquals(user.getSdkOpenId(), history.success().get(0).getSdkOpenId());
        // Switching logs in anew through the channel: the same QooApp user is the same account.
        Answer<UserInfoResult> switched = new Answer<>();
        api.switchLogin(activity, switched);
        assertEquals(user.getUserId(), switched.success().data.getUserId());
    }

    @Test
    public void channelLoginEventsCarryTheChannelWay() {
        Answer<UserInfoResult> facebook = new Answer<>();
        // Type 6 logs in without UI; its events are expected below with login_way facebook.
        api.loginNoUI(activity, 6, facebook);
        facebook.success();
        Answer<UserInfoResult> login = new Answer<>();
        api.login(activity, login);
        login.success();
        // the login and login_success events of each login, as the backend stand-in received them
        List<String> ways = new ArrayList<>();
        await(() -> {
            // The list is rebuilt from all recorded requests on every poll, so repeated polls
            // never count an event twice.
            ways.clear();
            // Only the first entry of each request's data array is examined, so an event that is
            // not first in its request is not counted.
            for (Backend.Request r : start.backend.requests("/event/collect")) {
                JSONObject event = r.json().optJSONArray("data").optJSONObject(0);
                if (List.of("mgame_login", "mgame_login_success").contains(event.optString("event"))) {
                    ways.add(event.optJSONObject("params").optString("login_way"));
                }
            }
            // Two events per login, login and login_success, give four once both logins are
            // reported.
            return ways.size() == 4;
        });
        // The order follows the recorded requests: the no-UI login first, then the channel login.
        assertEquals(List.of("facebook", "facebook", "external_channel", "external_channel"), ways);
    }

    @Test
    public void aSecondNoUiLoginWhileOneRunsIsRefused() {
        Answer<UserInfoResult> first = new Answer<>();
        Answer<UserInfoResult> second = new Answer<>();
        api.loginNoUI(activity, 1, first);
        // The second call is made while the first is still running and is refused with -105028,
        // yet the first still completes.
        api.loginNoUI(activity, 1, second);
        assertEquals(-105028, second.failure());
        // Type 1 is expected to produce a guest.
        assertTrue(first.success().data.isGuest());
        Answer<UserInfoResult> third = new Answer<>();
        // Once the first has answered, a new no-UI login is accepted and its user type equals the
        // requested type.
        api.loginNoUI(activity, 6, third);
        assertEquals(6, third.success().data.getUserType());
    }

    @Test
    public void loginsWithoutUi() {
        // visitor, then an account code and password for it
        long guest = visitor().data.getUserId();
        // Names built from the visitor's id stay distinct from those of any other visitor the
        // backend holds.
        String code = "player" + guest;
        Answer<AccountCodeResult> created = new Answer<>();
        api.createAccountCode(code, "secret1", created);
        created.success();
        logout();
        Answer<UserInfoResult> byPassword = new Answer<>();
        api.accountCodeLogin(activity, code, "secret1", byPassword);
        // Password login after logout returns the visitor's user id, showing the code was attached
        // to that account.
        assertEquals(guest, byPassword.success().data.getUserId());
        Answer<UserInfoResult> wrong = new Answer<>();
        api.accountCodeLogin(activity, code, "nope", wrong);
        assertEquals(AccountEndpoints.WRONG_PASSWORD, wrong.failure());
        // phone and SMS code
        String mobile = "+8613" + guest;
        String sms = smsCode(mobile);
        Answer<UserInfoResult> byPhone = new Answer<>();
        api.phoneLogin(activity, mobile, sms, byPhone);
        assertEquals(2, byPhone.success().data.getUserType());
        // a token another device was handed (cloud game), then the third-party platforms
        Answer<LatestUserInfoForCloudGame> cloud = new Answer<>();
        // Asks for the latest user info for another device id; the token it returns is then used
        // to log in here.
        accounts.getLatestUserInfoForCloudGame("device-2", cloud);
        LatestUserInfoForCloudGame handed = cloud.success();
        Answer<UserInfoResult> byToken = new Answer<>();
        accounts.loginWithToken(activity, handed.userType, handed.token, byToken);
        assertEquals(handed.userId, byToken.success().data.getUserId());
        Answer<UserInfoResult> byGoogle = new Answer<>();
        // connectAccount with type 5 answers with a user of type 5.
        api.connectAccount(activity, 5, byGoogle);
        assertEquals(5, byGoogle.success().data.getUserType());
        Answer<UserInfoResult> unknown = new Answer<>();
        api.loginNoUI(activity, 99, unknown);
        // An unknown login type, 99, fails with -105999.
        assertEquals(-105999, unknown.failure());
    }

    @Test
    public void emptyFieldsAndNotLoggedInAreRefused() {
        Answer<UserInfoResult> noMobile = new Answer<>();
        // An empty mobile and a null password are both refused with AccountEndpoints.MISSING.
        api.phoneLogin(activity, "", "123456", noMobile);
        assertEquals(AccountEndpoints.MISSING, noMobile.failure());
        Answer<UserInfoResult> noPassword = new Answer<>();
        api.accountCodeLogin(activity, "someone", null, noPassword);
        assertEquals(AccountEndpoints.MISSING, noPassword.failure());
        Answer<UserInfoResult> bind = new Answer<>();
        // With no session, bindUser returns -109800 and also fails its callback with the same
        // code.
        assertEquals(-109800, api.bindUser(activity, bind));
        assertEquals(-109800, bind.failure());
        Answer<AccountInfo> info = new Answer<>();
        api.getAccountInfo(info);
        assertEquals(-109800, info.failure());
        Answer<UserInfoResult> switched = new Answer<>();
        api.switchLogin(activity, switched);
        assertEquals(-109800, switched.failure());
        Answer<SuccessionCodeResult> succession = new Answer<>();
        api.querySuccessionCode(succession);
        // querySuccessionCode fails with the backend's NOT_LOGGED_IN code rather than -109800.
        assertEquals(AccountEndpoints.NOT_LOGGED_IN, succession.failure());
        AtomicReference<GSDKError> openId = new AtomicReference<>();
        api.querySdkOpenIdWithUserId(1, new QuerySdkOpenIdCallback() {
            @Override
            public void onSuccess(String sdkOpenId) {
            }

            @Override
            public void onFailed(GSDKError error) {
                openId.set(error);
            }
        });
        // openId is read without waiting, so this failure must be delivered before
        // querySdkOpenIdWithUserId returns; a later delivery leaves it null and the call throws.
        assertEquals(-109800, openId.get().getCode());
        // With no session, the synchronous user info has user id 0.
        assertEquals(0, api.getLatestUserInfoSync().userId);
        // Logging out while logged out answers success.
        Answer<UserInfoResult> out = new Answer<>();
        api.logout(activity, out);
        // The success result carries a GSDKError with code 0, read through error().
        assertEquals(0, error(out.success()).getCode());
    }

    @Test
    public void historyAutoLoginAndSwitch() throws Exception {
        // Two accounts are made in turn: a visitor, then a no-UI login of type 6.
        long first = visitor().data.getUserId();
        Answer<UserInfoResult> facebook = new Answer<>();
        api.loginNoUI(activity, 6, facebook);
        long second = facebook.success().data.getUserId();
        Answer<List<ExtraData>> history = new Answer<>();
        api.getHistoryAccount(history);
        List<ExtraData> accountsSeen = history.success();
        // History lists the latest login first and still holds the visitor, with a non-zero open
        // id.
        assertEquals(second, accountsSeen.get(0).getUserId());
        assertTrue(accountsSeen.stream().anyMatch(a -> a.getUserId() == first && a.getSdkOpenId() != 0));
        Answer<UserInfoResult> switched = new Answer<>();
        // Switching is shown both by user id and by SwitchData, each answering with the chosen
        // user.
        api.switchAccountNoUI(first, switched);
        assertEquals(first, switched.success().data.getUserId());
        Answer<UserInfoResult> bySwitchData = new Answer<>();
        SwitchData to = new SwitchData();
        to.userId = second;
        accounts.switchLogin(activity, to, bySwitchData);
        assertEquals(second, bySwitchData.success().data.getUserId());
        // auto-login takes the last account; logging out stops it
        assertTrue(api.isCanAutoLoginNoUI());
        Answer<UserInfoResult> auto = new Answer<>();
        api.autoLoginNoUI(auto);
        // Both auto-login and last-account login pick the account switched to last.
        assertEquals(second, auto.success().data.getUserId());
        Answer<UserInfoResult> last = new Answer<>();
        api.lastAccountLogin(last);
        assertEquals(second, last.success().data.getUserId());
        // without the server the poor-network form logs the stored account in offline
        start.backend.stop();
        try {
            Answer<PeerNetworkUserInfoResult> offline = new Answer<>();
            api.autoLoginWithPoorNetwork(activity, offline);
            PeerNetworkUserInfoResult result = offline.success();
            // The result is flagged offline, yet it carries the stored account and leaves a
            // session.
            assertTrue(result.offline);
            assertEquals(second, result.data.getUserId());
            assertTrue(api.isLogin());
        } finally {
            start.backend = Backend.start();
        }
        logout();
        // After an explicit logout, auto-login is no longer offered.
        assertFalse(api.isCanAutoLoginNoUI());
        Answer<Boolean> deleted = new Answer<>();
        api.deleteHistoryAccount(first, deleted);
        assertTrue(deleted.success());
        Answer<UserInfoResult> gone = new Answer<>();
        api.switchAccountNoUI(first, gone);
        // Once the user is deleted from history, switching to it fails with -105999.
        assertEquals(-105999, gone.failure());
    }

    @Test
    public void bindUnbindAndForceRebind() {
        long guest = visitor().data.getUserId();
        Answer<UserInfoResult> bound = new Answer<>();
        // Binding type 7 onto the visitor shows up in its i18n bind list.
        api.authBindNoUI(activity, 7, bound);
        ExtraData user = bound.success().data;
        assertTrue(user.getI18nBindData().stream().anyMatch(b -> b.user_type == 7));
        // another account (a Line user) can't take the Twitter user, unless it forces the rebind
        logout();
        Answer<UserInfoResult> line = new Answer<>();
        api.loginNoUI(activity, 8, line);
        line.success();
        Answer<UserInfoResult> taken = new Answer<>();
        api.authBindNoUI(activity, 7, taken);
        assertEquals(AccountEndpoints.TAKEN, taken.failure());
        Answer<UserInfoResult> forced = new Answer<>();
        // Forcing the rebind moves the platform user to the current account, which is then
        // reported as bound.
        api.forceRebindNoUI(activity, 7, 1, forced);
        assertTrue(forced.success().data.isBound());
        Answer<UserInfoResult> unbound = new Answer<>();
        api.unBindNoUI(activity, 7, unbound);
        assertTrue(unbound.success().data.getI18nBindData().stream().noneMatch(b -> b.user_type == 7));
        Answer<UserInfoResult> again = new Answer<>();
        api.unBindNoUI(activity, 7, again);
        // Unbinding a platform that is no longer bound fails with NOT_BOUND; type 27 fails with
        // -105051.
        assertEquals(AccountEndpoints.NOT_BOUND, again.failure());
        Answer<UserInfoResult> pass = new Answer<>();
        api.unBindNoUI(activity, 27, pass);
        assertEquals(-105051, pass.failure());
        // phone: bind with its code, a wrong code is refused on unbind
        String mobile = "+8615" + guest;
        Answer<UserInfoResult> phone = new Answer<>();
        // smsCode runs as an argument, before phoneBind is called, so the code exists when the
        // bind is sent.
        api.phoneBind(activity, mobile, smsCode(mobile), phone);
        phone.success();
        Answer<UserInfoResult> badCode = new Answer<>();
        // A fresh code is sent but a wrong one is used, so the refusal comes from the code check.
        smsCode(mobile);
        api.unbindPhone(activity, mobile, "000000x", badCode);
        assertEquals(AccountEndpoints.WRONG_CODE, badCode.failure());
        Answer<UserInfoResult> phoneOff = new Answer<>();
        // Another code is requested for the successful unbind.
        api.unbindPhone(activity, mobile, smsCode(mobile), phoneOff);
        phoneOff.success();
    }

    @Test
    public void bindPanelBindsTheChosenPlatforms() {
        Answer<UserInfoResult> login = new Answer<>();
        api.login(activity, login);
        login.success();
        ExtraData user = null;
        // Each round opens the bind panel and clicks the row labelled with the platform; bindUser
        // returns 0 when the panel opens, and the answer comes from the click.
        for (String platform : new String[]{"google", "facebook"}) {
            Answer<UserInfoResult> bound = new Answer<>();
            assertEquals(0, api.bindUser(activity, bound));
            ShadowAlertDialog panel = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            panel.clickOnItem(Arrays.asList(panel.getItems()).indexOf(platform));
            user = bound.success().data;
        }
        // Binding google and facebook adds user types 5 and 6.
        assertTrue(user.getI18nBindData().stream().anyMatch(b -> b.user_type == 5));
        assertTrue(user.getI18nBindData().stream().anyMatch(b -> b.user_type == 6));
        // the panel marks both binds now; closing it answers the cancel error
        Answer<UserInfoResult> closed = new Answer<>();
        api.bindUser(activity, closed);
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        // Bound platforms are listed with a " (bound)" suffix, so the loop's plain labels would no
        // longer match them.
        assertTrue(Arrays.asList(shadowOf(panel).getItems()).containsAll(List.of("google (bound)", "facebook (bound)")));
        panel.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button closes the panel and fails the call with -100001.
        assertEquals(-100001, closed.failure());
    }

    @Test
    public void emailRegisterBindAndPasswords() {
        long guest = visitor().data.getUserId();
        // bindEmail is (email, password, code): the password becomes the e-mail login's
        String email = "player" + guest + "@example.org";
        Answer<UserInfoResult> bound = new Answer<>();
        api.bindEmail(activity, email, "mailpass", emailCode(email), bound);
        bound.success();
        logout();
        Answer<UserInfoResult> byEmail = new Answer<>();
        // User type 17 logs in with the e-mail and the password set by bindEmail, reaching the
        // visitor's account.
        api.accountLoginWithUserType(activity, 17, email, "mailpass", byEmail);
        assertEquals(guest, byEmail.success().data.getUserId());
        Answer<AccountInfo> info = new Answer<>();
        api.getAccountInfo(info);
        assertEquals(email, info.success().email);
        Answer<UserInfoResult> unbound = new Answer<>();
        // Unbinding needs its own fresh e-mail code.
        api.unbindEmail(activity, email, emailCode(email), unbound);
        unbound.success();
        // register a new e-mail account, then reset its password with a new code
        String other = "new" + guest + "@example.org";
        Answer<RegisterInfo> before = new Answer<>();
        api.isAccountRegistered(17, other, before);
        // The registration check is made on both sides of the registration, so the change is shown
        // rather than assumed.
        assertFalse(before.success().isRegistered);
        Answer<GSDKError> registered = new Answer<>();
        api.registerAccountWithUserType(activity, 17, other, "first", emailCode(other), registered);
        registered.success();
        Answer<RegisterInfo> after = new Answer<>();
        api.isAccountRegistered(17, other, after);
        assertTrue(after.success().isRegistered);
        Answer<GSDKError> reset = new Answer<>();
        // The password is reset with a code and no login; afterwards only the new password works.
        api.modifyPasswordWithUserType(17, other, emailCode(other), "second", reset);
        reset.success();
        Answer<UserInfoResult> old = new Answer<>();
        api.accountLoginWithUserType(activity, 17, other, "first", old);
        assertEquals(AccountEndpoints.WRONG_PASSWORD, old.failure());
        Answer<UserInfoResult> fresh = new Answer<>();
        api.accountLoginWithUserType(activity, 17, other, "second", fresh);
        fresh.success();
    }

    @Test
    public void successionCodes() {
        long guest = visitor().data.getUserId();
        Answer<SuccessionCodeResult> created = new Answer<>();
        api.createSuccessionCode("pw1", created);
        // The code returned on creation must equal the one the query returns.
        String code = created.success().successionCode;
        Answer<SuccessionCodeResult> queried = new Answer<>();
        api.querySuccessionCode(queried);
        assertEquals(code, queried.success().successionCode);
        Answer<SuccessionCodeResult> changed = new Answer<>();
        api.changeSuccessionCode(activity, "pw2", changed);
        // Changing yields a new code and password; the old pair is then refused with
        // WRONG_PASSWORD.
        String newCode = changed.success().successionCode;
        logout();
        SuccessionCodeInfo info = new SuccessionCodeInfo();
        info.successionCode = code;
        info.password = "pw1";
        Answer<UserInfoResult> stale = new Answer<>();
        api.loginNoUIWithSuccessionCode(activity, info, stale);
        assertEquals(AccountEndpoints.WRONG_PASSWORD, stale.failure());
        info.successionCode = newCode;
        info.password = "pw2";
        Answer<UserInfoResult> taken = new Answer<>();
        api.loginNoUIWithSuccessionCode(activity, info, taken);
        assertEquals(guest, taken.success().data.getUserId());
    }

    @Test
    public void releaseGuestAndCancelDeletion() {
        Answer<GSDKError> notLoggedIn = new Answer<>();
        // cancelLogoff is checked in three states: no session (-109800), a session with no pending
        // deletion (NOT_FOUND), and after AccountEndpoints.requestDeletion marks the guest, when
        // it succeeds.
        accounts.cancelLogoff(notLoggedIn);
        assertEquals(-109800, notLoggedIn.failure());
        long guest = visitor().data.getUserId();
        Answer<GSDKError> nothing = new Answer<>();
        accounts.cancelLogoff(nothing);
        assertEquals(AccountEndpoints.NOT_FOUND, nothing.failure());
        AccountEndpoints.requestDeletion(guest);
        Answer<GSDKError> cancelled = new Answer<>();
        accounts.cancelLogoff(cancelled);
        cancelled.success();
        Answer<ReleaseResult> released = new Answer<>();
        // Releasing the guest ends the session, and the next visitor login gets a different user
        // id.
        api.releaseGuest(released);
        released.success();
        assertFalse(api.isLogin());
        // the device's next visitor is a new account
        assertFalse(guest == visitor().data.getUserId());
        Answer<OSAccountData> same = new Answer<>();
        accounts.queryAllOSAccountsList(same);
        // The OS account list is queried after the new visitor and is expected to be non-empty.
        assertFalse(same.success().accounts.isEmpty());
    }

    @Test
    public void seamlessAccountsOfThePlayGamesPlayer() {
        ISeamlessLoginService seamless = ModuleManager.INSTANCE.getService(ISeamlessLoginService.class);
        // Enabled through the seamless_login_enabled option given to the rule.
        assertTrue(seamless.isSeamlessLoginEnabled());
        long guest = visitor().data.getUserId();
        Answer<GSDKError> linked = new Answer<>();
        seamless.linkSeamlessAccount(activity, linked);
        linked.success();
        logout();
        Answer<SeamlessLoginResult> listed = new Answer<>();
        seamless.getSeamlessLoginAccounts(activity, listed);
        // After linking and logging out, the first listed seamless account is the linked visitor.
        SeamlessLoginInfo account = listed.success().seamlessInfos.get(0);
        assertEquals(guest, account.userId);
        // The login the seamless service hands its answer to (DeviceIdLoginCallback does so once the
        // QooApp adapter is in).
        Answer<UserInfoResult> login = new Answer<>();
        // The Answer is wrapped in an AggregationLoginHandler, an inner class instance built on a
        // LoginDelegate created with null, and the seamless login reports through it.
        ModuleManager.INSTANCE.getService(ITTSeamlessLoginService.class)
                .seamlessLogin(account, new LoginDelegate(null).new AggregationLoginHandler(login));
        assertEquals(guest, login.success().data.getUserId());
        assertTrue(api.isLogin());
        SeamlessUnlinkInfo unlink = new SeamlessUnlinkInfo();
        unlink.userId = guest;
        unlink.scene = UnlinkScene.LOGOUT;
        Answer<GSDKError> unlinked = new Answer<>();
        seamless.unlinkSeamlessAccount(activity, unlink, unlinked);
        unlinked.success();
        Answer<GSDKError> again = new Answer<>();
        // Unlinking twice fails the second time with NOT_BOUND, and the account list is then
        // empty.
        seamless.unlinkSeamlessAccount(activity, unlink, again);
        assertEquals(AccountEndpoints.NOT_BOUND, again.failure());
        Answer<SeamlessLoginResult> none = new Answer<>();
        seamless.getSeamlessLoginAccounts(activity, none);
        assertTrue(none.success().seamlessInfos.isEmpty());
        // The static switch is turned off directly, after which seamlessLogin fails with -105066;
        // the flag is still false when the test ends.
        AccountConstants.AuthConfig.isSeamlessLoginEnabled = false;
        Answer<UserInfoResult> disabled = new Answer<>();
        seamless.seamlessLogin(account, disabled);
        assertEquals(-105066, disabled.failure());
    }
}

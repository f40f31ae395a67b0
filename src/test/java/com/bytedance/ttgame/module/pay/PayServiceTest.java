/*
 * Drives pay flows through the IRocketApi taken from the module manager, against the GameStart
 * backend. PayEndpoints and PaidOrders hold the backend's catalog and paid orders, and QooAppStore
 * and Paying control how the QooApp SDK answers. setUp lists "gem" at 0.99 USD in both places and
 * builds an activity whose setup starts the SDK. tearDown turns Paying off, so a paid answer does
 * not carry over into the next test. The helpers chain together: login clears the last tap time
 * and ends any open session, pay sends a Got and waits for the expected side, and notices filters
 * the backend's notice requests by kind.
 */
package com.bytedance.ttgame.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;

import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.backend.PayEndpoints;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.rocketapi.IRocketApi;
import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.rocketapi.account.ExtraData;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.minors.IMinorsCallback;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryProductsCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryPurchaseCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryRewardsCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryPurchaseReason;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.bytedance.ttgame.rocketapi.pay.RocketProductInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPurchaseRecord;
import com.bytedance.ttgame.sdk.module.utils.AntiShakeUtil;
import com.bytedance.ttgame.testing.GameStart;
import com.bytedance.ttgame.backend.PaidOrders;
import com.qooapp.opensdk.Paying;
import com.qooapp.opensdk.QooAppOpenSDK;
import com.qooapp.opensdk.QooAppStore;
import com.qooapp.opensdk.common.PaymentCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The pay jobs as the game reaches them: IRocketApi -> PayService -> the delegate, the QooApp adapter and stand-in, the backend. */
@RunWith(RobolectricTestRunner.class)
public class PayServiceTest {

    /**
     * Plain purchase notices arrive on the v2 path. With the channel's "crypt" setting on, the
     * rejection test expects its notices on the v3 path instead.
     */
    private static final String NOTICE = "/gsdk/gsdk/v2/payment/notice/qooapp";
    private static final String SEALED_NOTICE = "/gsdk/gsdk/v3/payment/notice/qooapp";

    @Rule
    public final GameStart start = new GameStart();

    /**
     * Both fields are set again in setUp before each test.
     */
    private IRocketApi api;
    private Activity activity;

    /** What a callback answered first: success or failure. */
    public static final class Got<T> implements IPayCallback<T>, IAccountCallback<T>, IQueryProductsCallback, IQueryPurchaseCallback, IMinorsCallback {
        /**
         * These fields are volatile because the callbacks may run on other threads while the test
         * thread polls them.
         */
        volatile Object success, failure;
        volatile int answers;

        /**
         * Every answer overwrites both slots with its own values, so they hold the latest answer,
         * and answers counts how many came.
         */
        private void answer(Object ok, Object failed) {
            answers++;
            success = ok;
            failure = failed;
        }

        /**
         * A failure of the generic callback form passes its result in the failure slot; for pay,
         * that is a RocketPayResult carrying gsdkError.
         */
        public void onSuccess(T result) { answer(result, null); }

        public void onFailed(T result) { answer(null, result); }

        public void onSuccess(List<RocketProductInfo> products) { answer(products, null); }

        public void onSuccess(RocketPurchaseRecord record) { answer(record, null); }

        public void onSuccess(String content) { answer(content, null); }

        public void onFailed(GSDKError error) { answer(null, error); }

        /**
         * Waits for any answer, asserts there was no failure and casts the success value to the
         * caller's type; a wrong type throws ClassCastException where the result is assigned.
         */
        @SuppressWarnings("unchecked")
        public <R> R success() {
            // The assertion after the wait reports a wait that ended with no answer.
            GameStart.await(() -> answers > 0);
            assertTrue("no answer", answers > 0);
            assertNull("failed: " + failure, failure);
            return (R) success;
        }

        @SuppressWarnings("unchecked")
        public <R> R failure() {
            GameStart.await(() -> answers > 0);
            assertTrue("no answer", answers > 0);
            assertNull("succeeded: " + success, success);
            return (R) failure;
        }
    }

    @Before
    public void setUp() throws Exception {
        api = ModuleManager.INSTANCE.getService(IRocketApi.class);
        // The first activity starts the QooApp SDK (the adapter's lifecycle callback).
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The backend and the store list "gem" at the same price; the rejection test relists it at
        // another price to make them disagree.
        PayEndpoints.sell("gem", "Gem", "0.99", "USD");
        QooAppStore.list("gem", "Gem", "0.99", "USD");
    }

    @After
    public void tearDown() {
        Paying.set(false);
    }

    /** The last tap on a button is forgotten (the SDK drops a second tap within 500 ms, of this test or an earlier one). */
    public static void forgetLastTap() throws Exception {
        // lastClick is a static field, so the reflective write uses a null target; setting it to 0
        // makes the next tap count as new.
        Field lastClick = AntiShakeUtil.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    /** A QooApp user's login (a session already open ends first). */
    public static ExtraData login(IRocketApi api, Activity activity) throws Exception {
        forgetLastTap();
        // Any open session is logged out first, so the login below always runs a fresh login and
        // returns that session's data.
        if (api.isLogin()) {
            Got<UserInfoResult> out = new Got<>();
            api.logout(activity, out);
            out.success();
        }
        Got<UserInfoResult> login = new Got<>();
        api.login(activity, login);
        return login.<UserInfoResult>success().data;
    }

    /**
     * The role and server ids are the ones the order-create request and compensate are checked
     * against.
     */
    private static RocketPayInfo payInfo(String productId) {
        RocketPayInfo info = new RocketPayInfo();
        info.productId = productId;
        info.roleId = "role-1";
        info.serverId = "server-1";
        return info;
    }

    private RocketPayResult pay(String productId, boolean paid) {
        Got<RocketPayResult> got = new Got<>();
        api.pay(activity, payInfo(productId), got);
        // paid chooses which side must answer: success for a paid purchase, failure otherwise.
        return paid ? got.success() : got.failure();
    }

    /** The pay notices of a kind (1 a purchase, 2 a restored one) the backend got. */
    private List<Backend.Request> notices(String clientNoticeType) {
        List<Backend.Request> notices = start.backend.requests(NOTICE);
        // Only notices whose clientNoticeType parameter equals the requested kind are kept.
        notices.removeIf(r -> !clientNoticeType.equals(r.param("clientNoticeType")));
        return notices;
    }

    @Test
    public void payCreatesTheOrderAndTheUnpaidAnswerFails() throws Exception {
        login(api, activity);
        // Paying is off, so the store answers unpaid and the pay fails with -1001 and a message
        // containing "402". The order is still created with a "GO" id, but no purchase notice is
        // sent.
        RocketPayResult failed = pay("gem", false);
        assertEquals(-1001, failed.gsdkError.getCode());
        assertTrue(failed.gsdkError.getMessage(), failed.gsdkError.getMessage().contains("402"));
        assertEquals("gem", failed.gameProductId);
        assertTrue(failed.gameOrderId.startsWith("GO"));
        assertTrue(start.backend.requests("/gsdk/payment/order/create").stream().anyMatch(r -> "role-1".equals(r.param("role_id"))));
        assertTrue(notices("1").isEmpty());
    }

    @Test
    public void paidPurchaseIsNoticedThenFoundByProductId() throws Exception {
        login(api, activity);
        // With Paying on, the purchase completes and exactly one notice is sent. Its payload is
        // Base64 JSON whose cpOrderId is the game order id.
        Paying.set(true);
        RocketPayResult paid = pay("gem", true);
        assertEquals("gem", paid.gameProductId);
        List<Backend.Request> notices = notices("1");
        assertEquals(1, notices.size());
        String purchase = new String(Base64.decode(notices.get(0).param("payload"), Base64.DEFAULT), StandardCharsets.UTF_8);
        assertEquals(paid.gameOrderId, new JSONObject(purchase).getString("cpOrderId"));

        Got<Object> query = new Got<>();
        // The purchase is found again by product id, as a paid record with the same order id, and
        // the pay service also keeps it in its no-consumable map under "gem".
        api.queryPurchaseByProductId("gem", QueryPurchaseReason.CHECK_SUBSCRIPTION, query);
        RocketPurchaseRecord record = query.success();
        assertEquals(paid.gameOrderId, record.orderId);
        assertTrue(record.paid);
        IPayService pay = Rocket.getInstance().getComponent(IPayService.class);
        assertEquals(paid.gameOrderId, pay.getNoConsumableMap().get("gem").orderId);
    }

    @Test
    public void rejectedSealedNoticeIsRetriedThenFails967() throws Exception {
        login(api, activity);
        // QooApp charges another price than the order's: the backend refuses the purchase.
        QooAppStore.list("gem", "Gem", "1.99", "USD");
        Paying.set(true);
        // With "crypt" on, notices go to the v3 path with an encrypt_msg. The finally block
        // removes the setting, so later tests send plain notices again.
        SdkCoreData.getInstance().getChannelConfig().put("crypt", true);
        try {
            RocketPayResult failed = pay("gem", false);
            assertEquals(967, failed.gsdkError.getCode());
            int sent = 0;
            for (Backend.Request r : start.backend.requests(SEALED_NOTICE)) {
                // Only requests with a non-empty encrypt_msg are counted.
                sent += r.param("encrypt_msg").isEmpty() ? 0 : 1;
            }
            // The backend refuses the 1.99 purchase against the order's 0.99 price; the notice is
            // sent 8 times in all before the pay fails with 967, and none go to the plain path.
            assertEquals(8, sent);
            assertTrue(start.backend.requests(NOTICE).isEmpty());
        } finally {
            SdkCoreData.getInstance().getChannelConfig().remove("crypt");
        }
    }

    @Test
    public void payWithoutPayInfoFails() {
        Got<RocketPayResult> got = new Got<>();
        // A pay with no pay info fails with -390000 and needs no login.
        api.pay(activity, null, got);
        assertEquals(-390000, got.<RocketPayResult>failure().gsdkError.getCode());
    }

    @Test
    public void goodsAndProductsComeWithPricesAndCurrency() throws Exception {
        // "coin" is sold only at the backend, in EUR; "free" is listed only at the store, with no
        // price or currency.
        PayEndpoints.sell("coin", "Coin", "4.99", "EUR");
        QooAppStore.list("free", "Free", null, null);
        Got<RocketGoods> goods = new Got<>();
        api.queryGoods(activity, null, goods);
        RocketProductInfo coin = goods.<RocketGoods>success().goodsList.stream().filter(g -> g.productId.equals("coin")).findFirst().get();
        assertEquals("4.99", coin.price);
        assertEquals("EUR", coin.currency);
        // priceAmount is the price times 1,000,000: 4.99 gives 4,990,000, and below 0.99 gives
        // 990,000.
        assertEquals(4_990_000L, coin.priceAmount);

        // A product QooApp lists without a price is answered too.
        Got<Object> products = new Got<>();
        // The products come back in the order they were asked for.
        api.queryProducts(Arrays.asList("gem", "free"), products);
        List<RocketProductInfo> found = products.success();
        assertEquals("USD", found.get(0).currency);
        assertEquals(990_000L, found.get(0).priceAmount);
        assertEquals("free", found.get(1).productId);
        assertNull(found.get(1).price);
        // A product with no price has a null price and a priceAmount of 0.
        assertEquals(0, found.get(1).priceAmount);
    }

    @Test
    public void paidOrdersReachTheGameOnceNotAgainAsRestored() throws Exception {
        login(api, activity);
        Got<RocketPayResult> extra = new Got<>();
        // The extra pay callback is where restored orders are delivered.
        api.registerExtraPayCallback(extra);
        Paying.set(true);
        pay("gem", true);
        pay("gem", true);
        Paying.set(false);
        // After two paid pays and two unpaid ones, a short wait bounded by the second argument
        // must see no extra answer and no restore notice.
        pay("gem", false);
        pay("gem", false);
        // Delivered, the purchases were consumed at QooApp: the pays after them restore none.
        GameStart.await(() -> extra.answers > 0, 50);
        assertEquals(0, extra.answers);
        assertTrue(notices("2").isEmpty());
    }

    @Test
    public void restoredAndCompensatedOrdersReachTheExtraPayCallback() throws Exception {
        ExtraData user = login(api, activity);
        Got<RocketPayResult> extra = new Got<>();
        api.registerExtraPayCallback(extra);
        // The player pays for an order at QooApp, but the answer never reaches the game.
        RocketPayResult lost = pay("gem", false);
        Paying.set(true);
        QooAppOpenSDK.getInstance().purchase(new PaymentCallback() {
            public void onComplete(String response) { }

            public void onError(String error) { }

            public void onCancel() { }
        }, activity, "gem", lost.gameOrderId, "{}");
        shadowOf(Looper.getMainLooper()).idle();
        Paying.set(false);
        // The next pay restores it, reported with its own order; delivered, it is restored no more.
        RocketPayResult second = pay("gem", false);
        assertEquals(lost.gameOrderId, extra.<RocketPayResult>success().gameOrderId);
        // A further pay restores nothing more, so the answer count stays at 1 and there is still
        // only one restore notice.
        pay("gem", false);
        GameStart.await(() -> extra.answers > 1, 50);
        assertEquals(1, extra.answers);
        assertEquals(1, notices("2").size());

        // QooApp's server reports the second order paid to the backend; compensate delivers it.
        Got<RocketPayResult> compensated = new Got<>();
        // A fresh Got is registered, so the compensated order is read apart from the earlier
        // restored answer.
        api.registerExtraPayCallback(compensated);
        // The backend now lists the second order as paid, and compensate for this user, role and
        // server delivers it to the extra callback.
        PaidOrders.paid(second.gameOrderId);
        api.compensate(String.valueOf(user.getSdkOpenId()), "role-1", "server-1");
        assertEquals(second.gameOrderId, compensated.<RocketPayResult>success().gameOrderId);
    }

    @Test
    public void minorsLimitsAreKeptPerCountry() throws Exception {
        login(api, activity);
        Got<Object> set = new Got<>();
        // Minor limits are stored per country: JP gets back what was set, and US, which was never
        // set, gets an empty string.
        api.setV2MinorLimit("JP", "{\"monthly\":5000}", set);
        assertEquals("{\"monthly\":5000}", set.success());
        Got<Object> jp = new Got<>();
        api.getV2MinorLimit("JP", jp);
        assertEquals("{\"monthly\":5000}", jp.success());
        Got<Object> us = new Got<>();
        api.getV2MinorLimit("US", us);
        assertEquals("", us.success());
    }

    @Test
    public void rewardsAreReceivedAndTheRestRegistered() throws Exception {
        ExtraData user = login(api, activity);
        // "gift" is sold at 0.00, and the user has rewards for both "gift" and "gem". Receiving
        // "gift" delivers it, and the rewards left over are then reported as ["gem"].
        PayEndpoints.sell("gift", "Gift", "0.00", "USD");
        PayEndpoints.grantReward(user.getUserId(), "gift");
        PayEndpoints.grantReward(user.getUserId(), "gem");
        IPayService pay = Rocket.getInstance().getComponent(IPayService.class);
        Got<RocketPayResult> received = new Got<>();
        pay.receiveRewards(activity, payInfo("gift"), received);
        assertEquals("gift", received.<RocketPayResult>success().gameProductId);

        AtomicReference<List<String>> rewards = new AtomicReference<>();
        pay.registerRewardsOutside(new IQueryRewardsCallback() {
            @Override
            public void onSuccess(List<String> list) {
                rewards.set(list);
            }

            @Override
            public void onFailed(GSDKError error) {
            }
        });
        // The list is read right after registering, with no wait, so the callback is expected to
        // have run before registerRewardsOutside returned.
        assertEquals(List.of("gem"), rewards.get());
    }
}

// Backend stand-in endpoints of the SDK's pay server, under /gsdk/payment/: the goods it sells (sell(),
// as the operators would), orders of logged-in users (the user is the account server's answer to
// user/info for the request's access token), purchase queries, re-delivery of paid orders the game never
// got, minors' spending limits and rewards; and the QooApp pay notices (v2 form, v3 sealed as the SDK's
// CryptUtils does), which deliver an order once when the purchase's signature, order, product and price
// hold. A delivered order's purchase is consumed at QooApp (QooAppStore).
// Answers {"code": 0 or an error code, "message", "data"}; notices answer {"code", "msg"}.
package com.bytedance.ttgame.backend;

import android.util.Base64;

import com.bytedance.ttgame.backend.Backend.Action;
import com.bytedance.ttgame.backend.Backend.Refused;
import com.bytedance.ttgame.backend.Backend.Reply;
import com.bytedance.ttgame.backend.Backend.Request;
import com.qooapp.opensdk.QooAppStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class PayEndpoints implements Backend.Endpoints {

    public static final int MISSING = -390010;
    public static final int NO_PRODUCT = -390011;
    public static final int BAD_NOTICE = -390012;
    public static final int NOT_FOUND = -390013;

    private static final Map<String, JSONObject> GOODS = new ConcurrentSkipListMap<>();
    static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();
    /** "<user id>:<country>" to the minors' limit stored there. */
    private static final Map<String, String> MINORS = new ConcurrentHashMap<>();
    private static final Map<Long, List<String>> REWARDS = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong(8_000_000);

    private Backend backend;

    static final class Order {
        final String id = "GO" + IDS.incrementAndGet();
        final long userId;
        final String openId, productId, roleId, serverId;
        final BigDecimal amount;
        final String currency;
        boolean paid, delivered;
        long time = System.currentTimeMillis();

        Order(JSONObject user, JSONObject product, Request r) {
            userId = user.optLong("userId");
            openId = user.optString("sdkOpenId");
            productId = product.optString("product_id");
            amount = new BigDecimal(product.optString("price"));
            currency = product.optString("currency");
            roleId = r.param("role_id");
            serverId = r.param("server_id");
        }
    }

    /** The server sells the product at this price (amount "0.99", currency "USD"). */
    public static void sell(String productId, String name, String amount, String currency) throws Exception {
        GOODS.put(productId, new JSONObject().put("product_id", productId).put("name", name).put("price", amount)
                .put("currency", currency).put("price_amount_micros", new BigDecimal(amount).movePointRight(6).longValue()));
    }

    /** The operators grant the user a reward: the product, to receive without paying. */
    public static void grantReward(long userId, String productId) {
        REWARDS.computeIfAbsent(userId, k -> new ArrayList<>()).add(productId);
    }

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        Map<String, Action> actions = new HashMap<>();
        actions.put("order/create", this::createOrder);
        actions.put("goods", r -> {
            String wanted = r.param("product_ids");
            JSONArray goods = new JSONArray();
            for (JSONObject g : GOODS.values()) {
                if (wanted == null || List.of(wanted.split(",")).contains(g.getString("product_id"))) goods.put(g);
            }
            return new JSONObject().put("goods", goods);
        });
        actions.put("purchase/query", r -> {
            long user = user(r).getLong("userId");
            Order last = null;
            for (Order o : ORDERS.values()) {
                if (o.userId == user && o.productId.equals(r.param("product_id")) && (last == null || o.time >= last.time)) last = o;
            }
            if (last == null) throw new Refused(NOT_FOUND, "no purchase of " + r.param("product_id"));
            return new JSONObject().put("order_id", last.id).put("product_id", last.productId).put("paid", last.paid)
                    .put("purchase_time", last.time);
        });
        actions.put("compensate", r -> {
            JSONObject user = user(r);
            if (!user.optString("sdkOpenId").equals(r.param("open_id"))) throw new Refused(NOT_FOUND, "not the user's open id");
            JSONArray orders = new JSONArray();
            for (Order o : ORDERS.values()) {
                if (o.userId == user.getLong("userId") && o.paid && !o.delivered
                        && String.valueOf(o.roleId).equals(r.param("role_id")) && String.valueOf(o.serverId).equals(r.param("server_id"))) {
                    o.delivered = true;
                    QooAppStore.consume(o.id);
                    orders.put(new JSONObject().put("order_id", o.id).put("product_id", o.productId));
                }
            }
            return new JSONObject().put("orders", orders);
        });
        actions.put("minors/set", r -> {
            String content = need(r, "content");
            MINORS.put(user(r).getLong("userId") + ":" + need(r, "country"), content);
            return new JSONObject().put("content", content);
        });
        actions.put("minors/get", r -> new JSONObject().put("content",
                MINORS.getOrDefault(user(r).getLong("userId") + ":" + need(r, "country"), "")));
        actions.put("rewards", r -> new JSONObject().put("rewards", new JSONArray(rewards(user(r)))));
        actions.put("rewards/receive", r -> {
            JSONObject user = user(r);
            List<String> rewards = rewards(user);
            JSONObject product = GOODS.get(need(r, "product_id"));
            if (product == null || !rewards.remove(r.param("product_id"))) throw new Refused(NOT_FOUND, "no such reward");
            Order order = keep(new Order(user, product, r));
            order.paid = order.delivered = true;
            return new JSONObject().put("order_id", order.id).put("product_id", order.productId).put("rewards", new JSONArray(rewards));
        });
        actions.forEach((name, action) -> backend.on("/gsdk/payment/" + name, r -> Backend.answer(r, action)));
        backend.on("/gsdk/gsdk/v2/payment/notice/qooapp", r -> notice(r.params()));
        backend.on("/gsdk/gsdk/v3/payment/notice/qooapp", r -> {
            Map<String, String> fields = new HashMap<>();
            try {
                JSONObject opened = new JSONObject(open(r.param("aid"), need(r, "encrypt_msg")));
                for (Iterator<String> keys = opened.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    fields.put(key, opened.getString(key));
                }
            } catch (Exception e) {
                return Reply.json(new JSONObject().put("code", BAD_NOTICE).put("msg", "not sealed for app " + r.param("aid")));
            }
            return notice(fields);
        });
    }

    private static String need(Request r, String name) {
        return Backend.need(r, name, MISSING);
    }

    private static Order keep(Order order) {
        ORDERS.put(order.id, order);
        return order;
    }

    private static List<String> rewards(JSONObject user) {
        return REWARDS.computeIfAbsent(user.optLong("userId"), k -> new ArrayList<>());
    }

    /** The user of the request's access token, as the account server answers it (user/info). */
    private JSONObject user(Request r) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/gsdk/account/user/info").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("access_token=" + URLEncoder.encode(String.valueOf(r.param("access_token")), StandardCharsets.UTF_8))
                    .getBytes(StandardCharsets.UTF_8));
        }
        JSONObject answer;
        try (InputStream in = c.getInputStream()) {
            answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        if (answer.optInt("code", -1) != 0) throw new Refused(answer.optInt("code"), answer.optString("message"));
        return answer.getJSONObject("data");
    }

    /** The order of a product on sale, for the user; data.order_info is what the channel pays: Base64 of its JSON. */
    private JSONObject createOrder(Request r) throws Exception {
        JSONObject user = user(r);
        JSONObject product = GOODS.get(need(r, "product_id"));
        if (product == null) throw new Refused(NO_PRODUCT, "not on sale: " + r.param("product_id"));
        Order order = keep(new Order(user, product, r));
        JSONObject info = new JSONObject().put("product_type", "consumable").put("product_id", order.productId)
                .put("product_name", product.getString("name")).put("formatter_price", order.amount + " " + order.currency)
                .put("price_amount_micros", product.getLong("price_amount_micros")).put("price_currency_code", order.currency)
                .put("description", product.getString("name")).put("order_id", order.id)
                .put("app_id", Integer.parseInt(need(r, "aid"))).put("gameUserId", String.valueOf(order.userId));
        return new JSONObject().put("order_id", order.id)
                .put("order_info", Base64.encodeToString(info.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }

    /**
     * A QooApp purchase (payload: Base64 of it, or of all the user owns with fixCPOrderID naming the one
     * restored) pays its order when the signature holds and product, amount and currency are the order's.
     */
    private static Reply notice(Map<String, String> f) throws Exception {
        try {
            String payload = f.get("payload");
            if (payload == null || !sha256(payload).equals(f.get("signature"))) throw new Refused(BAD_NOTICE, "bad signature");
            String purchases = new String(Base64.decode(payload, Base64.DEFAULT), StandardCharsets.UTF_8);
            JSONObject purchase = null;
            if ("2".equals(f.get("clientNoticeType"))) {
                JSONArray owned = new JSONArray(purchases);
                for (int i = 0; i < owned.length(); i++) {
                    if (owned.getJSONObject(i).optString("cpOrderId").equals(f.get("fixCPOrderID"))) purchase = owned.getJSONObject(i);
                }
            } else {
                purchase = new JSONObject(purchases);
            }
            Order order = purchase == null ? null : ORDERS.get(purchase.optString("cpOrderId"));
            if (order == null || !order.productId.equals(purchase.optString("product_id"))
                    || order.amount.compareTo(new BigDecimal(purchase.optString("amount"))) != 0
                    || !order.currency.equals(purchase.optString("currency"))) {
                throw new Refused(BAD_NOTICE, "the purchase is not its order's");
            }
            if (order.delivered) throw new Refused(BAD_NOTICE, "order " + order.id + " already delivered");
            order.paid = order.delivered = true;
            QooAppStore.consume(order.id);
            return Reply.json(new JSONObject().put("code", 0).put("msg", "success"));
        } catch (Refused e) {
            return Reply.json(new JSONObject().put("code", e.code).put("msg", e.getMessage()));
        } catch (RuntimeException e) {
            return Reply.json(new JSONObject().put("code", BAD_NOTICE).put("msg", String.valueOf(e)));
        }
    }

    private static String sha256(String data) throws Exception {
        return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** A message sealed under the app's key: AES-GCM, Base64 of the 12-byte nonce and the sealed bytes. */
    private static String open(String aid, String sealed) throws Exception {
        byte[] in = Base64.decode(sealed, Base64.NO_WRAP);
        byte[] key = MessageDigest.getInstance("SHA-256").digest(("gsdk_pay:" + aid).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, in, 0, 12));
        return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
    }
}

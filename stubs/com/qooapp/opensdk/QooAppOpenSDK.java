// Stand-in for the QooApp OpenSDK, sign-in part (the QooApp app and its servers can't be had):
// initialize() readies it; login() signs in this install's QooApp user (made once, kept in the app's
// preferences) and answers {"data": Base64(user JSON), "signature": Base64(SHA-256 of data)}, the
// envelope the game's server checks; logout() signs out. Billing: the products QooAppStore lists, and
// purchases that stay unpaid (code 402) unless QooAppStore says the player pays; a paid purchase is owned
// by this install's user until the game's server consumes it (restorePurchases answers them). The latest
// version is the one published on QooAppStore. Answers come on the main thread.
package com.qooapp.opensdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import com.qooapp.opensdk.common.PaymentCallback;
import com.qooapp.opensdk.common.QooAppCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.UUID;

public class QooAppOpenSDK {

    private static final QooAppOpenSDK INSTANCE = new QooAppOpenSDK();
    private static volatile boolean initialized;
    private static volatile boolean signedIn;
    private static volatile Context context;

    public static QooAppOpenSDK getInstance() {
        return INSTANCE;
    }

    public static void initialize(QooAppCallback callback, Activity activity) {
        initialized = true;
        context = activity.getApplicationContext();
        answer(() -> callback.onSuccess("{\"code\":200}"));
    }

    public static void logout(QooAppCallback callback, Context context) {
        boolean was = signedIn;
        signedIn = false;
        answer(() -> {
            if (was) callback.onSuccess("{\"code\":200}");
            else callback.onError("not signed in");
        });
    }

    public void login(QooAppCallback callback, Activity activity) {
        if (!initialized) {
            answer(() -> callback.onError("QooApp SDK not initialized"));
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences("qooapp_open_sdk", Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        if (userId == null) {
            userId = String.valueOf(new SecureRandom().nextInt(Integer.MAX_VALUE));
            prefs.edit().putString("user_id", userId).apply();
        }
        try {
            String user = new JSONObject().put("user_id", userId).put("name", "QooApp " + userId).put("avatar", "")
                    .put("issued", System.currentTimeMillis() / 1000).put("is_anonymous", false).put("purchased", false).toString();
            String data = Base64.encodeToString(user.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            String response = new JSONObject().put("data", data).put("signature", sign(data)).toString();
            signedIn = true;
            answer(() -> callback.onSuccess(response));
        } catch (JSONException | NoSuchAlgorithmException e) {
            answer(() -> callback.onError(String.valueOf(e)));
        }
    }

    /** The listed products among the comma-separated ids: {"data": Base64 of their JSON array}. */
    public void queryProductsInfo(QooAppCallback callback, String productIds) {
        JSONArray found = new JSONArray();
        for (String id : productIds.split(",")) {
            if (QooAppStore.PRODUCTS.containsKey(id)) found.put(QooAppStore.PRODUCTS.get(id));
        }
        answer(initialized ? null : "QooApp SDK not initialized", callback, () -> new JSONObject().put("code", 200).put("data", base64(found.toString())).toString());
    }

    /** Pays for the product when the player pays, else answers unpaid (code 402). */
    public void purchase(PaymentCallback callback, Activity activity, String productId, String cpOrderId, String developerPayload) {
        JSONObject product = QooAppStore.PRODUCTS.get(productId);
        try {
            if (!signedIn || product == null || product.getJSONArray("price").length() == 0) {
                String error = !signedIn ? "not signed in" : "not on sale: " + productId;
                answer(() -> callback.onError(error));
                return;
            }
            if (!QooAppStore.paying) {
                String unpaid = new JSONObject().put("code", 402).put("message", "unpaid").toString();
                answer(() -> callback.onComplete(unpaid));
                return;
            }
            JSONObject price = product.getJSONArray("price").getJSONObject(0);
            JSONObject purchase = new JSONObject().put("status", "purchased").put("purchase_id", UUID.randomUUID().toString())
                    .put("token", UUID.randomUUID().toString()).put("user_id", prefs().getString("user_id", ""))
                    .put("product_id", productId).put("product_type", "consumable").put("cpOrderId", cpOrderId)
                    .put("amount", price.getString("amount")).put("currency", price.getString("currency"))
                    .put("developerPayload", developerPayload);
            String paid = envelope(purchase.toString());
            // Owned from when the player has paid, as the answer comes.
            answer(() -> {
                QooAppStore.OWNED.add(purchase);
                callback.onComplete(paid);
            });
        } catch (JSONException | NoSuchAlgorithmException e) {
            answer(() -> callback.onError(String.valueOf(e)));
        }
    }

    /** Everything this install's user owns: the purchase envelope over their JSON array. */
    public void restorePurchases(QooAppCallback callback) {
        answer(signedIn ? null : "not signed in", callback, () -> {
            JSONArray owned = new JSONArray();
            for (JSONObject purchase : QooAppStore.OWNED) {
                if (purchase.optString("user_id").equals(prefs().getString("user_id", ""))) owned.put(purchase);
            }
            return envelope(owned.toString());
        });
    }

    /** The version of the game on QooApp, the one published there: {"data": Base64 of {"versionCode"}}. */
    public void latestVersionCode(QooAppCallback callback) {
        answer(initialized ? null : "QooApp SDK not initialized", callback, () -> new JSONObject().put("code", 200).put("data", base64(new JSONObject()
                .put("versionCode", QooAppStore.versionCode > 0 ? QooAppStore.versionCode
                        : context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode())
                .toString())).toString());
    }

    /** Opens the game's page in the QooApp app. */
    public void openGameDetail(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("qooapp://app/" + activity.getPackageName())));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    private interface Answer {
        String get() throws Exception;
    }

    /** Answers what answer gives, or the refusal when there is one. */
    private static void answer(String refusal, QooAppCallback callback, Answer answer) {
        try {
            String response = refusal == null ? answer.get() : null;
            answer(() -> {
                if (response != null) callback.onSuccess(response);
                else callback.onError(refusal);
            });
        } catch (Exception e) {
            answer(() -> callback.onError(String.valueOf(e)));
        }
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences("qooapp_open_sdk", Context.MODE_PRIVATE);
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** A paid answer: {"code": 200, "data": Base64 of data, "signature", "encVersion", "algorithm"}. */
    private static String envelope(String data) throws JSONException, NoSuchAlgorithmException {
        String encoded = base64(data);
        return new JSONObject().put("code", 200).put("message", "success").put("data", encoded)
                .put("signature", sign(encoded)).put("encVersion", 1).put("algorithm", "SHA-256").toString();
    }

    private static String sign(String data) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(digest, Base64.NO_WRAP);
    }

    private static void answer(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

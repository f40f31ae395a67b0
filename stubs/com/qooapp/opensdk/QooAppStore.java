// Stand-in for the QooApp store's side of billing (its developer console, its server and the player's
// wallet): the products this game lists there with their prices, the game's version published there,
// whether the player pays, and the purchases players own until the game's server consumes them once it
// has delivered their orders. The app never sets these; tests and the game's server do. Every purchase
// answers unpaid unless code among the tests says the player pays.
package com.qooapp.opensdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class QooAppStore {

    static final Map<String, JSONObject> PRODUCTS = new ConcurrentHashMap<>();
    /** Whether the player pays: false here; only code among the tests sets it. */
    static volatile boolean paying;
    /** Paid purchases not consumed yet, of every user. */
    static final List<JSONObject> OWNED = new CopyOnWriteArrayList<>();
    /** The game's version published here (0: none yet, the installed one is the latest). */
    static volatile long versionCode;

    private QooAppStore() {
    }

    /** Lists a product at its price (amount "0.99", currency "USD"); a null amount lists it without a price. */
    public static void list(String productId, String name, String amount, String currency) throws JSONException {
        JSONArray price = new JSONArray();
        if (amount != null) price.put(new JSONObject().put("amount", amount).put("currency", currency));
        PRODUCTS.put(productId, new JSONObject().put("product_id", productId).put("name", name).put("description", name)
                .put("price", price).put("consumable", true));
    }

    /** Publishes the game's version (its versionCode) here. */
    public static void publish(long versionCode) {
        QooAppStore.versionCode = versionCode;
    }

    /** The game's server consumes the purchase of its order once it has delivered it: no longer owned. */
    public static void consume(String cpOrderId) {
        OWNED.removeIf(purchase -> purchase.optString("cpOrderId").equals(cpOrderId));
    }
}

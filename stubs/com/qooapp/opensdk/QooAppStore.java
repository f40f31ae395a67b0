// Stand-in for the QooApp store's side of billing (its developer console and the player's wallet): the
// products this game lists there with their prices, and whether the player pays. The app never sets
// these; tests do. Every purchase answers unpaid unless code among the tests says the player pays.
package com.qooapp.opensdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class QooAppStore {

    static final Map<String, JSONObject> PRODUCTS = new ConcurrentHashMap<>();
    /** Whether the player pays: false here; only code among the tests sets it. */
    static volatile boolean paying;

    private QooAppStore() {
    }

    /** Lists a product at its price (amount "0.99", currency "USD"); a null amount lists it without a price. */
    public static void list(String productId, String name, String amount, String currency) throws JSONException {
        JSONArray price = new JSONArray();
        if (amount != null) price.put(new JSONObject().put("amount", amount).put("currency", currency));
        PRODUCTS.put(productId, new JSONObject().put("product_id", productId).put("name", name).put("description", name)
                .put("price", price).put("consumable", true));
    }

}

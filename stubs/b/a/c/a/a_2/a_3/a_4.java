package b.a.c.a.a_2.a_3;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the store app's billing service (the store is a host program, not rebuilt here). It
 * keeps a catalog of products and the purchases owned. Its purchase screen is not here: answer()
 * gives what that screen would, unpaid (canceled) unless a test has paid for the SKU with pay().
 */
public class a_4 {
    public static final String PURCHASE_SCREEN = "b.a.c.a.PURCHASE";
    private final Context context;

    public a_4(Context context) {
        this.context = context;
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("store_stand_in", Context.MODE_PRIVATE);
    }

    /** Puts a product in the catalog. */
    public static void addProduct(Context context, String sku, String type, String title, String price)
            throws JSONException {
        JSONObject product = new JSONObject().put("productId", sku).put("type", type).put("title", title)
                .put("price", price);
        store(context).edit().putString("product:" + sku, product.toString()).apply();
    }

    /** Makes the next purchase of the SKU a paid one. Only a test calls it. */
    public static void pay(Context context, String sku) {
        store(context).edit().putBoolean("paid:" + sku, true).apply();
    }

    /** The purchase screen's answer to its intent: the purchase when it is paid, else canceled (1). */
    public static Intent answer(Context context, Intent purchaseScreen) {
        String sku = purchaseScreen.getStringExtra("sku");
        SharedPreferences store = store(context);
        if (!store.getBoolean("paid:" + sku, false)) {
            return new Intent().putExtra("RESPONSE_CODE", 1);
        }
        String token = UUID.randomUUID().toString();
        store.edit().remove("paid:" + sku).putString("owned:" + token, sku).apply();
        String purchase = "{\"productId\":" + JSONObject.quote(sku) + ",\"purchaseToken\":\"" + token + "\"}";
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase);
    }

    /**
     * apiVersion, packageName, payload and extras are ignored, as are oldSkus in the next
     * overload. The store's billing service checks the API version and the calling package.
     */
    public Bundle a(int apiVersion, String packageName, String sku, String type, String payload, Bundle extras)
            throws RemoteException {
        return buyIntent(sku, type);
    }

    public Bundle a(int apiVersion, String packageName, List<String> oldSkus, String sku, String type,
                    String payload) throws RemoteException {
        return buyIntent(sku, type);
    }

    public Bundle a(int apiVersion, String packageName, String sku, String type, String payload)
            throws RemoteException {
        return buyIntent(sku, type);
    }

    private Bundle buyIntent(String sku, String type) {
        Bundle answer = new Bundle();
        if (product(sku, type) == null) {
            answer.putInt("RESPONSE_CODE", 4); // item unavailable
        } else if (store(context).getAll().containsValue(sku)) {
            answer.putInt("RESPONSE_CODE", 7); // item already owned
        } else {
            Intent screen = new Intent(PURCHASE_SCREEN).putExtra("sku", sku);
            answer.putInt("RESPONSE_CODE", 0);
            answer.putParcelable("BUY_INTENT",
                    PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        }
        return answer;
    }

    /** The catalog's JSON of each known SKU of the type. */
    public List<String> skuDetails(List<String> skus, String type) {
        List<String> details = new ArrayList<>();
        for (String sku : skus) {
            if (product(sku, type) != null) {
                details.add(product(sku, type));
            }
        }
        return details;
    }

    /** The catalog's JSON of the SKU when it is of the type, else null. */
    private String product(String sku, String type) {
        String product = store(context).getString("product:" + sku, null);
        try {
            return product != null && new JSONObject(product).getString("type").equals(type) ? product : null;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Consumes an owned purchase: 0, or 8 (item not owned). */
    public int consume(String purchaseToken) {
        SharedPreferences store = store(context);
        if (!store.contains("owned:" + purchaseToken)) {
            return 8;
        }
        store.edit().remove("owned:" + purchaseToken).apply();
        return 0;
    }
}

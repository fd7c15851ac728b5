package b.a.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import b.a.c.a.a_2.a_3.a_4;

/**
 * Stand-in for the Play billing library's client (the library is not served here). It talks to
 * the stand-in store a_4 in this process instead of binding to the store app. Its fields and
 * one-letter methods are those that BuyIntentLambda reads; answers come on the main thread.
 */
public class k {
    /** Child-directed flag sent with reward purchases: 1 child directed, 2 not, 0 unspecified. */
    public int b_4;
    public final Context e;
    /** The store's billing service, once connected. */
    public a_4 f;
    /** Whether the store takes subscriptions (h), subscription updates (i) and extra params (j). */
    public boolean h;
    public boolean i;
    public boolean j;
    /** Takes the purchase screen's answer from ProxyBillingActivity. */
    public final ResultReceiver l;
    private final PurchasesListener purchasesListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public k(Context context, PurchasesListener purchasesListener) {
        this.e = context.getApplicationContext();
        this.purchasesListener = purchasesListener;
        this.l = new ResultReceiver(mainHandler) {
            @Override
            protected void onReceiveResult(int responseCode, Bundle answer) {
                purchasesListener.onPurchasesUpdated(responseCode, purchases(answer));
            }
        };
    }

    /** Whether the client is connected to the store. */
    public boolean a() {
        return f != null;
    }

    /** Reports a response code, with no purchases, to the purchases listener. */
    public void a(int responseCode) {
        purchasesListener.onPurchasesUpdated(responseCode, null);
    }

    /** The extra params of a buy intent request. */
    public Bundle a(m params) {
        Bundle extras = new Bundle();
        if (params.d != null) {
            extras.putStringArrayList("skusToReplace", new ArrayList<>(Collections.singletonList(params.d)));
        }
        if (params.e != null) {
            extras.putString("accountId", params.e);
        }
        if (params.f) {
            extras.putBoolean("vr", true);
        }
        if (params.g != 0) {
            extras.putInt("prorationMode", params.g);
        }
        return extras;
    }

    public void startConnection(l listener) {
        f = new a_4(e);
        // The stand-in store takes every request form.
        h = true;
        i = true;
        j = true;
        listener.a(0);
    }

    public void querySkuDetailsAsync(String skuType, List<String> skus, s listener) {
        mainHandler.post(() -> {
            if (!a()) {
                listener.a(-1, null);
                return;
            }
            List<q> details = new ArrayList<>();
            try {
                for (String json : f.skuDetails(skus, skuType)) {
                    details.add(new q(json));
                }
            } catch (JSONException e) {
                listener.a(6, null);
                return;
            }
            listener.a(0, details);
        });
    }

    public void consumeAsync(String purchaseToken, n listener) {
        mainHandler.post(() -> listener.a(a() ? f.consume(purchaseToken) : -1, purchaseToken));
    }

    private static List<JSONObject> purchases(Bundle answer) {
        String json = answer == null ? null : answer.getString("INAPP_PURCHASE_DATA");
        if (json == null) {
            return null;
        }
        try {
            return Collections.singletonList(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }
}

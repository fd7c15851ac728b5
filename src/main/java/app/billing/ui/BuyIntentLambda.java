/*
 * Starts a purchase for the single SKU details object passed to invoke. It wraps the item in a
 * params object, then checks the activity's billing client and the item. Each failed check logs,
 * passes a status code to billingClient.a(int) and starts nothing. When every check passes, it
 * requests a buy-intent bundle from billingClient.f. If that bundle's response code is 0, it
 * starts ProxyBillingActivity with the bundle's pending intent.
 */
package app.billing.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.ProxyBillingActivity;
import com.alriza.onetapxpboost.GoogleSignInActivity;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BuyIntentLambda extends Lambda implements Function1 {
    public BuyIntentLambda(GoogleSignInActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        // A wrong argument type throws ClassCastException here. A null argument passes the cast
        // and fails the check on the next line.
        b.a.a.a.q it = (b.a.a.a.q) o;
        Intrinsics.checkParameterIsNotNull(it, "it");

        // Flow params that only carry the selected SKU details
        b.a.a.a.m params = new b.a.a.a.m();
        params.a = null;
        params.b = null;
        params.c = it;
        params.d = null;
        params.e = null;
        params.f = false;
        // With d null, f false and g 0, isSubscriptionUpdate and hasExtraParams below are both
        // false, so only a reward token in the details can require billingClient.j.
        params.g = 0;

        b.a.a.a.k billingClient = (b.a.a.a.k) GoogleSignInActivity.getBillingClient(activity);
        if (!billingClient.a()) {
            billingClient.a(-1);
        } else {
            b.a.a.a.q details = params.c;
            String skuType = details != null ? details.b_4.optString("type") : params.b;
            String sku = details != null ? details.b_4.optString("productId") : params.a;
            boolean hasRewardToken = details != null && details.b_4.has("rewardToken");
            // Checks stop at the first failure, in this order: a missing SKU, then a missing type
            // (both report 5), then a subscription when billingClient.h is unset (reports -2).
            if (sku == null) {
                b.a.a.b.a_2.c("BillingClient", "Please fix the input params. SKU can't be null.");
                billingClient.a(5);
            } else if (skuType == null) {
                b.a.a.b.a_2.c("BillingClient", "Please fix the input params. SkuType can't be null.");
                billingClient.a(5);
            } else if (skuType.equals("subs") && !billingClient.h) {
                b.a.a.b.a_2.c("BillingClient", "Current client doesn't support subscriptions.");
                billingClient.a(-2);
            } else {
                boolean isSubscriptionUpdate = params.d != null;
                boolean hasExtraParams = params.f || params.e != null || params.g != 0;
                if (isSubscriptionUpdate && !billingClient.i) {
                    b.a.a.b.a_2.c("BillingClient", "Current client doesn't support subscriptions update.");
                    billingClient.a(-2);
                } else if ((!hasExtraParams || billingClient.j) && (!hasRewardToken || billingClient.j)) {
                    try {
                        b.a.a.b.a_2.b("BillingClient",
                                "Constructing buy intent for " + sku + ", item type: " + skuType);
                        Bundle buyIntentBundle;
                        // The request takes one of three forms. With j set, it is an extended call
                        // carrying billingClient.a(params) plus extras. For a subscription update,
                        // the call passes 5 and params.d as a one-element list. Otherwise it is a
                        // plain call passing 3.
                        if (billingClient.j) {
                            Bundle extraParams = billingClient.a(params);
                            extraParams.putString("libraryVersion", "1.2");
                            if (hasRewardToken) {
                                extraParams.putString("rewardToken", details.b_4.optString("rewardToken"));
                                // childDirected is copied into the extras only when
                                // billingClient.b_4 is 1 or 2. Any other value leaves the key out.
                                int childDirected = billingClient.b_4;
                                if (childDirected == 1 || childDirected == 2) {
                                    extraParams.putInt("childDirected", billingClient.b_4);
                                }
                            }
                            int apiVersion = params.a() ? 7 : 6;
                            buyIntentBundle = ((b.a.c.a.a_2.a_3.a_4) billingClient.f).a(apiVersion,
                                    billingClient.e.getPackageName(), sku, skuType, null, extraParams);
                        } else if (isSubscriptionUpdate) {
                            buyIntentBundle = ((b.a.c.a.a_2.a_3.a_4) billingClient.f).a(5,
                                    billingClient.e.getPackageName(), Arrays.asList(new String[]{params.d}),
                                    sku, "subs", null);
                        } else {
                            buyIntentBundle = ((b.a.c.a.a_2.a_3.a_4) billingClient.f).a(3,
                                    billingClient.e.getPackageName(), sku, skuType, null);
                        }

                        // Only a response code of 0 launches the purchase screen. Any other value
                        // is logged and forwarded unchanged to billingClient.a(int).
                        int responseCode = b.a.a.b.a_2.a(buyIntentBundle, "BillingClient");
                        if (responseCode != 0) {
                            b.a.a.b.a_2.c("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                            billingClient.a(responseCode);
                        } else {
                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                            intent.putExtra("result_receiver", billingClient.l);
                            intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                            activity.startActivity(intent);
                        }
                    } catch (RemoteException e) {
                        // A RemoteException from any of the three request forms reports -1. This
                        // is the same code used when billingClient.a() returns false at the start.
                        b.a.a.b.a_2.c("BillingClient",
                                "RemoteException while launching launching replace subscriptions flow: ; for sku: "
                                        + sku + "; try to reconnect");
                        billingClient.a(-1);
                    }
                } else {
                    b.a.a.b.a_2.c("BillingClient", "Current client doesn't support extra params for buy intent.");
                    billingClient.a(-2);
                }
            }
        }
        return Unit.INSTANCE;
    }

    public final GoogleSignInActivity activity;
}

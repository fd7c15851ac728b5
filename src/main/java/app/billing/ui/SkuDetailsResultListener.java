/*
 * Handles a SKU details response. Code 0 logs the code and passes the list to
 * GoogleSignInActivity.showSkuDetails. Any other code is logged and nothing else changes.
 */
package app.billing.ui;

import com.alriza.onetapxpboost.GoogleSignInActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SkuDetailsResultListener implements b.a.a.a.s {
    public SkuDetailsResultListener(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int billingresponseCode, List<b.a.a.a.q> skuDetailsList) {

        if (billingresponseCode == 0) {
            String msg = "querySkuDetailsAsync, responseCode: " + billingresponseCode;
            System.out.println(msg);

            // A null list with code 0 throws here, so showSkuDetails is never handed null.
            Intrinsics.checkExpressionValueIsNotNull(skuDetailsList, "skuDetailsList");
            GoogleSignInActivity.showSkuDetails(activity, skuDetailsList);
        } else {
            String msg2 = "Can't querySkuDetailsAsync, responseCode: " + billingresponseCode;
            System.out.println(msg2);
        }

    }

    public final GoogleSignInActivity activity;
}

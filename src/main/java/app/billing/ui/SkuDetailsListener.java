/*
 * Receives the response to a SKU details query. With code 0 it logs the code and hands the list to
 * GoogleSignInActivity.showSkuDetails. Any other code is only logged, and the screen stays as it
 * was.
 */
package app.billing.ui;

import com.alriza.onetapxpboost.GoogleSignInActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SkuDetailsListener implements b.a.a.a.s {
    public SkuDetailsListener(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int billingresponseCode, List<b.a.a.a.q> skuDetailsList) {

        if (billingresponseCode == 0) {
            String msg = "querySkuDetailsAsync, responseCode: " + billingresponseCode;
            System.out.println(msg);

            // If the list is null while the code is 0, this check throws before showSkuDetails is
            // reached.
            Intrinsics.checkExpressionValueIsNotNull(skuDetailsList, "skuDetailsList");
            GoogleSignInActivity.showSkuDetails(activity, skuDetailsList);
        } else {
            String msg2 = "Can't querySkuDetailsAsync, responseCode: " + billingresponseCode;
            System.out.println(msg2);
        }

    }

    public final GoogleSignInActivity activity;
}

/*
 * Receives the result of a multiple-purchase request and reports it: success is printed and shown
 * as a long Toast, and any other outcome is only printed.
 */
package app.billing.ui;

import android.widget.Toast;

import com.alriza.onetapxpboost.GoogleSignInActivity;

public final class MultiplePurchaseListener implements b.a.a.a.n {
    public final GoogleSignInActivity activity;

    public MultiplePurchaseListener(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    public final void a(int responseCode, String purchasesToken) {
        // Success needs code 0 and a non-null token, so code 0 with a null token counts as
        // failure.
        if (responseCode == 0 && purchasesToken != null) {
            System.out.println("AllowMultiplePurchases success, responseCode: " + responseCode);
            Toast.makeText(this.activity, "MultiplePurchase:" + responseCode, Toast.LENGTH_LONG).show();
            return;
        }
        System.out.println("Can't allowMultiplePurchases, responseCode: " + responseCode);
    }
}

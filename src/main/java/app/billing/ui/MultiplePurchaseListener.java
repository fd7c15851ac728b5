package app.billing.ui;

import android.widget.Toast;

import com.alriza.onetapxpboost.GoogleSignInActivity;

public final class MultiplePurchaseListener implements b.a.a.a.n {
    public final GoogleSignInActivity activity;

    public MultiplePurchaseListener(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    /**
     * Success needs both response code 0 and a non-null token. Any other combination is only
     * printed to stdout, with no toast.
     */
    public final void a(int responseCode, String purchasesToken) {
        if (responseCode == 0 && purchasesToken != null) {
            String str = "AllowMultiplePurchases success, responseCode: " + responseCode;
            System.out.println(str);
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.activity, "MultiplePurchase:" + responseCode, 1).show();
            return;
        }
        String str = "Can't allowMultiplePurchases, responseCode: ";
        System.out.println(str + responseCode);
    }
}

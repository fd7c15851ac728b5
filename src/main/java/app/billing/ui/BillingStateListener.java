/*
 * Logs billing connection events to standard output. a() reports a disconnect, and a(int) logs OK
 * for response code 0 and the raw code for any other value.
 */
package app.billing.ui;

public final class BillingStateListener implements b.a.a.a.l {
    public void a() {
        String billingMsg = "BILLING | onBillingServiceDisconnected | DISCONNECTED";
        System.out.println(billingMsg);

    }

    public void a(int billingresponseCode) {
        if (billingresponseCode == 0) {
            String billingMsg = "BILLING | startConnection | RESULT OK";
            System.out.println(billingMsg);
        } else {
            String billingMsg = "BILLING | startConnection | RESULT: " + billingresponseCode;
            System.out.println(billingMsg);
        }

    }
}

package b.a.a.a;

import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the Play billing library's purchases listener (the library is not served here):
 * it gets each purchase flow's response code and, when paid, the purchases as the store's JSON.
 */
public interface PurchasesListener {
    void onPurchasesUpdated(int responseCode, List<JSONObject> purchases);
}

package b.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Play billing library's SKU details (the library is not served here): the
 * store's JSON of one product.
 */
public class q {
    public final JSONObject b_4;

    public q(String json) throws JSONException {
        b_4 = new JSONObject(json);
    }
}

package b.b.a.a.i.f;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Stand-in part of Firebase Remote Config (Firebase is not served here): saves the active values
 * for the context, so that they are there on the next start.
 */
public class n implements Runnable {
    public static final String ACTIVE = "remote_config_active";
    private final Context context;
    private final Map<String, String> values;

    public n(Context context, Map<String, String> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public void run() {
        SharedPreferences.Editor editor = context.getSharedPreferences(ACTIVE, Context.MODE_PRIVATE).edit().clear();
        for (Map.Entry<String, String> value : values.entrySet()) {
            editor.putString(value.getKey(), value.getValue());
        }
        editor.apply();
    }
}

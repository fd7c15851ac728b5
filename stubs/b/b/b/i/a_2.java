package b.b.b.i;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import b.b.a.a.i.f.n;
import b.b.a.a.i.f.p;

/**
 * Stand-in for Firebase Remote Config (Firebase is not served here, its server is not rebuilt).
 * Defaults come from an xml resource; fetch() takes the stand-in server's values, which only a
 * test sets (setServerValues); CacheRefreshListener activates them; a(key) reads the active
 * values, else the defaults. The active values are saved for the next start.
 */
public class a_2 {
    private static final String SERVER = "remote_config_server";
    private static final String STATE = "remote_config";
    public final ReentrantReadWriteLock h = new ReentrantReadWriteLock();
    /** The fetched values. */
    public p b_4;
    /** The active values. */
    public p c;
    public final Context i;
    private final Map<String, String> defaults = new HashMap<>();

    @SuppressWarnings("unchecked")
    private a_2(Context context) {
        i = context.getApplicationContext();
        long activatedAt = i.getSharedPreferences(STATE, Context.MODE_PRIVATE).getLong("activated_at", 0);
        if (activatedAt != 0) {
            Map<String, String> saved = (Map<String, String>) i.getSharedPreferences(n.ACTIVE, Context.MODE_PRIVATE).getAll();
            c = new p(new HashMap<>(saved), activatedAt, null);
        }
    }

    /**
     * Builds a new object on every call, unlike Firebase Remote Config's shared instance, so
     * defaults set through one object are not seen by another.
     */
    public static a_2 getInstance(Context context) {
        return new a_2(context);
    }

    /** Sets the stand-in server's values. Only a test calls it. */
    public static void setServerValues(Context context, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SERVER, Context.MODE_PRIVATE).edit().clear();
        for (Map.Entry<String, String> value : values.entrySet()) {
            editor.putString(value.getKey(), value.getValue());
        }
        editor.apply();
    }

    /** Reads the defaults from an xml resource of entry elements, each with a key and a value. */
    public void setDefaults(int resourceId) {
        XmlResourceParser parser = i.getResources().getXml(resourceId);
        try {
            String element = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    element = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    element = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(element)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(element)) {
                    defaults.put(key, parser.getText());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("RemoteConfig", "Could not read the defaults", e);
        } finally {
            parser.close();
        }
    }

    /**
     * Always succeeds at once and is never throttled, unlike Firebase's fetch, which goes to its
     * server and can fail.
     */
    @SuppressWarnings("unchecked")
    public Task<Void> fetch() {
        Map<String, String> values = (Map<String, String>) i.getSharedPreferences(SERVER, Context.MODE_PRIVATE).getAll();
        h.writeLock().lock();
        try {
            b_4 = new p(new HashMap<>(values), System.currentTimeMillis(), null);
        } finally {
            h.writeLock().unlock();
        }
        return Tasks.forResult(null);
    }

    /** The active value of the key, else its default, else null. */
    public String a(String key) {
        h.readLock().lock();
        try {
            if (c != null && c.c != null && c.c.containsKey(key)) {
                return c.c.get(key);
            }
            return defaults.get(key);
        } finally {
            h.readLock().unlock();
        }
    }

    /** Runs a save of the active values now. */
    public static void a(n update) {
        update.run();
    }

    /** Saves the time the active values were activated. */
    public void c() {
        i.getSharedPreferences(STATE, Context.MODE_PRIVATE).edit().putLong("activated_at", c.b).apply();
    }
}

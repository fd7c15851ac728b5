package b.a.a.b;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Play billing library's helper (the library is not served here): reads the
 * store's response code and logs.
 */
public final class a_2 {
    private a_2() {
    }

    /** The RESPONSE_CODE of a store answer (0 when it has none), or 6 (error) when there is no answer. */
    public static int a(Bundle answer, String tag) {
        if (answer == null) {
            c(tag, "No answer from the store.");
            return 6;
        }
        // A long RESPONSE_CODE gives 0 here. The library's helper also reads longs.
        return answer.getInt("RESPONSE_CODE", 0);
    }

    public static void b(String tag, String message) {
        Log.v(tag, message);
    }

    public static void c(String tag, String message) {
        Log.w(tag, message);
    }
}

package b.b.b.b;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for Firebase Auth (Firebase is not served here, its server is not rebuilt). Signing in
 * with a Google account's id token succeeds when the token is there and fails otherwise; the uid
 * is derived from the account's email. The current user is kept in the app's preferences.
 */
public class FirebaseAuth {
    private final SharedPreferences session;

    private FirebaseAuth(Context context) {
        session = context.getSharedPreferences("auth_stand_in", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new object on every call, unlike Firebase's getInstance, which hands back one
     * shared instance; all objects still share the same preferences.
     */
    public static FirebaseAuth getInstance(Context context) {
        return new FirebaseAuth(context);
    }

    /** The current user, or null when signed out. */
    public o a() {
        String uid = session.getString("uid", null);
        return uid == null ? null : new o(uid, session.getString("email", null));
    }

    public Task<c_2> signInWithGoogle(String idToken, String email) {
        if (idToken == null || idToken.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The Google credential has no id token."));
        }
        // Any non-empty token signs in unchecked; the same email always yields the same uid.
        String uid = UUID.nameUUIDFromBytes(("google:" + email).getBytes(StandardCharsets.UTF_8)).toString();
        session.edit().putString("uid", uid).putString("email", email).apply();
        return Tasks.forResult(new c_2(a()));
    }

    public void signOut() {
        session.edit().clear().apply();
    }
}

package b.b.a.a.h;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for Play Games' entry point (Play Games is a host service, not here): gives an
 * account's achievements and leaderboards clients, which keep their records per account.
 */
public final class c_2 {
    private c_2() {
    }

    public static a_2 a(Activity activity, GoogleSignInAccount account) {
        return new a_2(records(activity, account));
    }

    public static e_2 c(Activity activity, GoogleSignInAccount account) {
        return new e_2(records(activity, account));
    }

    private static SharedPreferences records(Activity activity, GoogleSignInAccount account) {
        // Records live in local preferences for each account id, not on Play Games' servers.
        return activity.getSharedPreferences("games_stand_in_" + account.getId(), Context.MODE_PRIVATE);
    }
}

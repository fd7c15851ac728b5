/*
 * Handles a click that opens a fixed profile page. It first tries the page restricted to one app
 * package, and falls back to any handler when that app is missing. Both paths show the same toast
 * and pass an achievement string to b.b.a.a.h.c_2.a for the last signed-in account. They then pass
 * a leaderboard string and a number to c_2.c and post an AchievementRunnable after 13000 ms. They
 * differ only in that number and in the runnable's first argument.
 */
package app.billing.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.alriza.onetapxpboost.GoogleSignInActivity;
import com.alriza.onetapxpboost.R;

import kotlin.jvm.internal.Intrinsics;
import unnamed.AchievementRunnable;

public final class InstagramClickListener implements View.OnClickListener {
    public InstagramClickListener(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Uri webpage = Uri.parse("http://instagram.com/example_studio");
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

        String instagram = "com.instagram.android";
        // Restricting the intent to one package makes startActivity throw
        // ActivityNotFoundException when the package is absent, and that exception is what routes
        // control to the catch branch.
        intent.setPackage(instagram);
        try {
            activity.startActivity(intent);
            Toast.makeText(
                    activity,
                    "Follow Us \n& Unlock your Achievement",
                    Toast.LENGTH_LONG)
                    .show();
            // getLastSignedInAccount returns null when no account is signed in. throwNpe then
            // raises a NullPointerException that is not caught here, so the click fails after the
            // page has already opened.
            GoogleSignInAccount achievementAccount = GoogleSignIn.getLastSignedInAccount(activity);
            if (achievementAccount == null) {
                Intrinsics.throwNpe();
            }
            b.b.a.a.h.c_2.a(activity, achievementAccount)
                    .a(activity.getString(R.string.achievement_instagram_achievement));
            GoogleSignInAccount leaderboardAccount = GoogleSignIn.getLastSignedInAccount(activity);
            if (leaderboardAccount == null) {
                Intrinsics.throwNpe();
            }
            b.b.a.a.h.c_2.c(activity, leaderboardAccount)
                    .a(activity.getString(R.string.leaderboard_leaderboard), 50000L);
            (new Handler()).postDelayed(new AchievementRunnable(0, this), 13000L);
        } catch (ActivityNotFoundException e) {
            // Instagram app missing: open the profile in any browser instead
            Uri webpage2 = Uri.parse("http://instagram.com/example_studio");
            // Without a package the system picks any handler for the address. If none exists, this
            // call throws ActivityNotFoundException out of onClick, because it runs inside the
            // catch block.
            Intent intent2 = new Intent(Intent.ACTION_VIEW, webpage2);
            activity.startActivity(intent2);
            Toast.makeText(
                    activity,
                    "Follow Us \n& Unlock your Achievement",
                    Toast.LENGTH_LONG)
                    .show();
            GoogleSignInAccount achievementAccount = GoogleSignIn.getLastSignedInAccount(activity);
            if (achievementAccount == null) {
                Intrinsics.throwNpe();
            }
            b.b.a.a.h.c_2.a(activity, achievementAccount)
                    .a(activity.getString(R.string.achievement_instagram_achievement));
            GoogleSignInAccount leaderboardAccount = GoogleSignIn.getLastSignedInAccount(activity);
            if (leaderboardAccount == null) {
                Intrinsics.throwNpe();
            }
            // This branch passes 200000 to the leaderboard call and 1 to AchievementRunnable,
            // where the app branch passes 50000 and 0.
            b.b.a.a.h.c_2.c(activity, leaderboardAccount)
                    .a(activity.getString(R.string.leaderboard_leaderboard), 200000L);
            (new Handler()).postDelayed(new AchievementRunnable(1, this), 13000L);
        }

    }

    public final GoogleSignInActivity activity;
}

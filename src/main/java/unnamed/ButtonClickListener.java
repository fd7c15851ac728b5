/*
 * Handles clicks for a GoogleSignInActivity, and kind picks one of three actions. Kind 0 calls the
 * activity's own handler. Kind 1 opens this app's store page. Kind 2 opens the listing named by
 * the config only when a config flag allows it. Kinds 1 and 2 then pass the last signed-in Google
 * account to c_2.a and c_2.c and call a on each result with a string resource, plus a fixed number
 * for the second. They do this on the store-app path or, if that fails, on the web fallback.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import b.b.a.a.h.a_2;
import b.b.a.a.h.c_2;
import b.b.a.a.h.e_2;
import app.billing.ui.ViewIds;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import com.alriza.onetapxpboost.GoogleSignInActivity;
import com.alriza.onetapxpboost.R;

import java.util.Objects;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View object) {
        // Every branch casts target to GoogleSignInActivity, so it must be one; a kind outside 0
        // to 2 reaches throw null.
        switch (this.kind) {
            case 0 : {
                GoogleSignInActivity.handleClick((GoogleSignInActivity)this.target);
                return;
            }
            case 1 : {

                // The toast appears before either page opens, whichever page ends up being used.
                Toast.makeText((Context) target, "Give 5-star Rating \n"+"& Check your Achievement", Toast.LENGTH_SHORT).show();
                final String appPackageName = ((GoogleSignInActivity) target).getPackageName();
                // Open the store page, falling back to the web page when no store app is installed
                try {
                    ((GoogleSignInActivity)this.target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    // Only runs if the store intent resolved; otherwise the catch repeats these
                    // calls after the web fallback, so they run once either way. requireNonNull
                    // throws if getLastSignedInAccount returns null.
                    a_2 achievements = c_2.a((GoogleSignInActivity) target, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount((GoogleSignInActivity) target)));

                    achievements.a(((GoogleSignInActivity) target).getString(R.string.achievement_rate_achievement));

                    e_2 leaderboards = c_2.c((GoogleSignInActivity) target, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount((GoogleSignInActivity) target)));
                    // This path passes 150000 with the leaderboard string, while case 2 passes
                    // 80000 with it.
                    leaderboards.a(((GoogleSignInActivity) target).getString(R.string.leaderboard_leaderboard), 150000L);
                } catch (android.content.ActivityNotFoundException anfe) {
                    ((GoogleSignInActivity)this.target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

                    a_2 achievements = c_2.a((GoogleSignInActivity) target, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount((GoogleSignInActivity) target)));
                    achievements.a(((GoogleSignInActivity) target).getString(R.string.achievement_rate_achievement));

                    e_2 leaderboards = c_2.c((GoogleSignInActivity) target, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount((GoogleSignInActivity) target)));
                    leaderboards.a(((GoogleSignInActivity) target).getString(R.string.leaderboard_leaderboard), 150000L);
                }
        return;
            }
            case 2 : {
                // Both values are read from the activity's config by key on every click, so config
                // changes take effect on the next click.
                String appId = GoogleSignInActivity.getConfig((GoogleSignInActivity)this.target).a("App_Id");
                String linkButtonEnabled = GoogleSignInActivity.getConfig((GoogleSignInActivity)this.target).a("xp_linkbutton");
                Button button = (Button)((GoogleSignInActivity)this.target).findCachedViewById(ViewIds.disconnectButton);
                // Boolean.parseBoolean is true only for "true", ignoring case. So a null or any
                // other value disables the button and skips the store step.
                button.setEnabled(Boolean.parseBoolean(linkButtonEnabled));
                if (Boolean.parseBoolean(linkButtonEnabled)) {
                    try {
                        final String appPackageName = appId;
                        ((GoogleSignInActivity) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

                        a_2 achievements = c_2.a((GoogleSignInActivity) target, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount((GoogleSignInActivity) target)));

                        // Unlike case 1, this path uses achievement_more_xp.
                        achievements.a(((GoogleSignInActivity) target).getString(R.string.achievement_more_xp));

                        e_2 leaderboards = c_2.c((GoogleSignInActivity) target, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount((GoogleSignInActivity) target)));
                        leaderboards.a(((GoogleSignInActivity) target).getString(R.string.leaderboard_leaderboard), 80000L);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        ((GoogleSignInActivity)this.target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=" + 4619988116632070762L)));

                        // When no store app handles the link, the fallback opens a web page built
                        // from a fixed id instead of the App_Id listing, then makes the same two
                        // calls.
                        a_2 achievements = c_2.a((GoogleSignInActivity) target, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount((GoogleSignInActivity) target)));
                        achievements.a(((GoogleSignInActivity) target).getString(R.string.achievement_more_xp));

                        e_2 leaderboards = c_2.c((GoogleSignInActivity) target, Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount((GoogleSignInActivity) target)));
                        leaderboards.a(((GoogleSignInActivity) target).getString(R.string.leaderboard_leaderboard), 80000L);
                    }
                }
                return;
            }
        }
        throw null;
    }

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}

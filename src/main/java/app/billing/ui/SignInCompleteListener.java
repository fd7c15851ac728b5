/*
 * Handles the result of a credential sign-in task for GoogleSignInActivity. On success it reads
 * the current account from the activity's auth object, shows success on the sign-in button, stores
 * the account and calls onSignedIn. On failure it shows failure on the button, logs the exception,
 * shows a Snackbar and clears the stored user. In both cases onSignInFinished runs last.
 */
package app.billing.ui;

import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.alriza.onetapxpboost.GoogleSignInActivity;
import com.alriza.onetapxpboost.LoadingButton;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class SignInCompleteListener implements OnCompleteListener<b.b.b.b.c_2> {
    public final GoogleSignInActivity activity;

    @Override
    public final void onComplete(Task<b.b.b.b.c_2> task) {
        // A null task is rejected by the Kotlin null check before isSuccessful is reached.
        if (task == null) {
            Intrinsics.checkParameterIsNotNull(task, "task");
            throw null;
        }
        if (task.isSuccessful()) {
            Log.d("GoogleActivity", "signInWithCredential:success");
            b.b.b.b.o account = GoogleSignInActivity.getAuth(this.activity).a();
            LoadingButton signInButton = (LoadingButton) this.activity.findCachedViewById(ViewIds.signInButton);
            // The sign-in button view must be present; if the lookup returns null, a
            // NullPointerException is thrown, so neither the user nor the finish callback is
            // updated.
            if (signInButton != null) {
                signInButton.showSuccess();
                GoogleSignInActivity.setUser(this.activity, account);
                this.activity.onSignedIn();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            LoadingButton signInButton = (LoadingButton) this.activity.findCachedViewById(ViewIds.signInButton);
            if (signInButton != null) {
                signInButton.showFailure();
                Log.w("GoogleActivity", "signInWithCredential:failure", task.getException());
                Snackbar.make(this.activity.findCachedViewById(ViewIds.main_layout), "Authentication Failed.", Snackbar.LENGTH_SHORT).show();
                GoogleSignInActivity.setUser(this.activity, null);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        this.activity.onSignInFinished();
    }

    public SignInCompleteListener(GoogleSignInActivity activity) {
        this.activity = activity;
    }
}

/*
 * When the task completes, passes null to GoogleSignInActivity.setUiState for the held activity.
 * The task must be non-null, but whether it succeeded is never checked.
 */
package app.billing.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.alriza.onetapxpboost.GoogleSignInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SignOutCompleteListener implements OnCompleteListener<Void> {
    public SignOutCompleteListener(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Void> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        GoogleSignInActivity.setUiState(activity, null);
    }

    public final GoogleSignInActivity activity;
}

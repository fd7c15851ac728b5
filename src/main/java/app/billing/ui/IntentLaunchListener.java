/*
 * When the task succeeds, starts the returned intent for a result. It uses the request code from
 * GoogleSignInActivity.getRequestCode, so the activity can match the reply to this request.
 */
package app.billing.ui;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;
import com.alriza.onetapxpboost.GoogleSignInActivity;

public final class IntentLaunchListener implements OnSuccessListener<Intent> {
    public IntentLaunchListener(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Intent result) {
        activity.startActivityForResult(result, GoogleSignInActivity.getRequestCode(activity));
    }

    public final GoogleSignInActivity activity;
}

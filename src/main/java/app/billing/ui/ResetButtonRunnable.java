/*
 * FailureAnimationLambda posts this runnable. When run, it resets that lambda's button through
 * LoadingButton.reset.
 */
package app.billing.ui;

import com.alriza.onetapxpboost.LoadingButton;

public final class ResetButtonRunnable implements Runnable {
    public ResetButtonRunnable(FailureAnimationLambda action) {
        this.action = action;
    }

    @Override
    public final void run() {
        LoadingButton.reset(this.action.button);
    }

    public final FailureAnimationLambda action;
}

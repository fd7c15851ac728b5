/*
 * Runs at the end of a failure animation. If the button resets after failure, a
 * ResetButtonRunnable is posted on the button with a 1000 ms delay. Otherwise the button's
 * animation end action, if one is set, receives ResultCode.FAILED.
 */
package app.billing.ui;

import android.animation.ValueAnimator;

import com.alriza.onetapxpboost.LoadingButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FailureAnimationLambda extends Lambda implements Function1 {
    public FailureAnimationLambda(LoadingButton button, ValueAnimator firstAnimator, ValueAnimator secondAnimator,
                                  ValueAnimator thirdAnimator) {
        super(1);
        this.button = button;
    }

    @Override
    public Object invoke(Object it) {
        // The two branches exclude each other: a button that resets after failure never reports
        // FAILED to its end action from here.
        if (this.button.getResetAfterFailed()) {
            this.button.postDelayed(new ResetButtonRunnable(this), 1000L);
        } else {
            Function1<ResultCode, Unit> animationEndAction = this.button.getAnimationEndAction();
            if (animationEndAction != null) {

                animationEndAction.invoke(ResultCode.FAILED);

            }
        }
        return Unit.INSTANCE;
    }

    public final LoadingButton button;
}

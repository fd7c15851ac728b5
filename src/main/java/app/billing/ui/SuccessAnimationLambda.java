/*
 * Runs at the end of a success animation and passes ResultCode.SUCCESSFUL to the button's
 * animation end action. When no action is set, it does nothing.
 */
package app.billing.ui;

import android.animation.ValueAnimator;

import com.alriza.onetapxpboost.LoadingButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SuccessAnimationLambda extends Lambda implements Function1 {
    public SuccessAnimationLambda(LoadingButton button, ValueAnimator firstAnimator, ValueAnimator secondAnimator) {
        super(1);
        this.button = button;
    }

    @Override
    public Object invoke(Object it) {
        // Unlike FailureAnimationLambda, this has no reset branch, so a success is reported to the
        // end action whenever one is set.
        Function1<ResultCode, Unit> animationEndAction = this.button.getAnimationEndAction();
        if (animationEndAction != null) {
            animationEndAction.invoke(ResultCode.SUCCESSFUL);
        }
        return Unit.INSTANCE;
    }

    public final LoadingButton button;
}

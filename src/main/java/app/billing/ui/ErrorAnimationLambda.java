package app.billing.ui;

import com.alriza.onetapxpboost.LoadingButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * When invoked, puts the held button into STATE_FAILED. The argument is ignored.
 */
public final class ErrorAnimationLambda extends Lambda implements Function1 {
    public ErrorAnimationLambda(LoadingButton button) {
        super(1);
        this.button = button;
    }

    @Override
    public Object invoke(Object it) {
        LoadingButton.setState(this.button, LoadingButton.STATE_FAILED);
        return Unit.INSTANCE;
    }

    public final LoadingButton button;
}

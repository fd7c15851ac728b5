/*
 * When invoked, re-enables the held button and then calls LoadingButton.finishReset on it. The
 * argument is ignored and Unit is returned.
 */
package app.billing.ui;

import com.alriza.onetapxpboost.LoadingButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EnableButtonLambda extends Lambda implements Function1 {
    public EnableButtonLambda(LoadingButton button) {
        super(1);
        this.button = button;
    }

    @Override
    public Object invoke(Object it) {
        button.setEnabled(true);
        LoadingButton.finishReset(this.button);
        return Unit.INSTANCE;
    }

    public final LoadingButton button;
}

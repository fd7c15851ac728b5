/*
 * When invoked, puts the held button into its loading display through LoadingButton.showLoading.
 * The argument is ignored and Unit is returned.
 */
package app.billing.ui;

import com.alriza.onetapxpboost.LoadingButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowLoadingLambda extends Lambda implements Function1 {
    public ShowLoadingLambda(LoadingButton button) {
        super(1);
        this.button = button;
    }

    @Override
    public Object invoke(Object it) {
        LoadingButton.showLoading(this.button);
        return Unit.INSTANCE;
    }

    public final LoadingButton button;
}

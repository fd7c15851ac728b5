package app.billing.ui;

import android.animation.Animator;
import android.graphics.Matrix;

import com.alriza.onetapxpboost.LoadingButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadingButtonHideAction extends Lambda implements Function1 {
    public final LoadingButton button;

    /**
     * Does the same as LoadingButtonResetAction: STATE_BUTTON, then finished set to true. The
     * argument must be an Animator or null.
     */
    @Override
    public Object invoke(Object animation) {
        Animator animator = (Animator) animation;
        LoadingButton.setState(this.button, LoadingButton.STATE_BUTTON);
        LoadingButton.setFinished(this.button, true);
        return Unit.INSTANCE;
    }

    /**
     * Only the button is kept; matrix and flags are not stored.
     */
    public LoadingButtonHideAction(LoadingButton button, Matrix matrix, int flags) {
        super(1);
        this.button = button;
    }
}

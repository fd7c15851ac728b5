package app.billing.ui;

import android.animation.Animator;
import android.graphics.Matrix;

import com.alriza.onetapxpboost.LoadingButton;

public final class LoadingButtonResetAction extends c.b.b.g implements c.b.a.b_2 {
    public final LoadingButton button;

    /**
     * Runs once the animation ends. The argument must be an Animator or null, or the cast throws
     * ClassCastException.
     */
    @Override
    public Object a(Object animation) {
        Animator animator = (Animator) animation;
        // State is set before the finished flag. LoadingButtonHideAction uses the same order.
        LoadingButton.setState(this.button, 2);
        LoadingButton.setFinished(this.button, true);
        return c.h.a;
    }

    /**
     * Only the button is kept; matrix and flags are not stored.
     */
    public LoadingButtonResetAction(LoadingButton button, Matrix matrix, int flags) {
        super(1);
        this.button = button;
    }
}

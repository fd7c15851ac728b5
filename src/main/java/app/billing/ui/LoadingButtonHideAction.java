package app.billing.ui;

import android.animation.Animator;
import android.graphics.Matrix;

import com.alriza.onetapxpboost.LoadingButton;

public final class LoadingButtonHideAction extends c.b.b.g implements c.b.a.b_2 {
    public final LoadingButton button;

    /**
     * Does the same as LoadingButtonResetAction: state 2, then finished set to true. The argument
     * must be an Animator or null.
     */
    @Override
    public Object a(Object animation) {
        Animator animator = (Animator) animation;
        LoadingButton.setState(this.button, 2);
        LoadingButton.setFinished(this.button, true);
        return c.h.a;
    }

    /**
     * Only the button is kept; matrix and flags are not stored.
     */
    public LoadingButtonHideAction(LoadingButton button, Matrix matrix, int flags) {
        super(1);
        this.button = button;
    }
}

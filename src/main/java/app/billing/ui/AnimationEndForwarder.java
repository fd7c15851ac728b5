package app.billing.ui;

import android.animation.Animator;

/**
 * Forwards only the end event to the callback; repeat, start and cancel do nothing here.
 */
public final class AnimationEndForwarder implements Animator.AnimatorListener {
    public final c.b.a.b_2 callback;

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    /**
     * On Android a cancelled animation still gets onAnimationEnd, so the callback also runs after
     * a cancel.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        this.callback.a(animation);
    }

    public AnimationEndForwarder(c.b.a.b_2 callback) {
        this.callback = callback;
    }
}

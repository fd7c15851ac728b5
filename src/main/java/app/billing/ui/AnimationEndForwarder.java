/*
 * Adapts a one-argument function to Animator.AnimatorListener so that only the end of an animation
 * triggers work; start, repeat and cancel events are ignored.
 */
package app.billing.ui;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;

public final class AnimationEndForwarder implements Animator.AnimatorListener {
    public final Function1 callback;

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The finished Animator itself is passed as the function's argument.
        this.callback.invoke(animation);
    }

    public AnimationEndForwarder(Function1 callback) {
        this.callback = callback;
    }
}

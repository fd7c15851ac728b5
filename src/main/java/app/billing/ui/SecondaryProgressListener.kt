/*
 * Copies each Int frame of an animator into the LoadingButton's secondary value, which onDraw uses
 * as the spinner arc's sweep angle, then redraws so the arc visibly grows and shrinks.
 */
package app.billing.ui

import android.animation.ValueAnimator
import com.alriza.onetapxpboost.LoadingButton

// The flag is part of the constructor callers use; it is not read here.
class SecondaryProgressListener(
    private val button: LoadingButton,
    flag: Boolean
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Sets the secondary value; the animator must produce Int values, or the cast throws.
        LoadingButton.setSecondaryProgressValue(button, animation.animatedValue as Int)
        button.invalidate()
    }
}

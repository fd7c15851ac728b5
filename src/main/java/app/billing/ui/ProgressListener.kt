/*
 * Copies each Int frame of an animator into the LoadingButton's progress value, which onDraw adds
 * to the spinner arc's start angle, then redraws the button.
 */
package app.billing.ui

import android.animation.ValueAnimator
import com.alriza.onetapxpboost.LoadingButton

// The flag is part of the constructor callers use; it is not read here.
class ProgressListener(private val button: LoadingButton, flag: Boolean) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values; a Float value makes this cast throw.
        LoadingButton.setProgressValue(button, animation.animatedValue as Int)
        button.invalidate()
    }
}

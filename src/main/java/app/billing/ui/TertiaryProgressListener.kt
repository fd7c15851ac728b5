/*
 * Passes each Int frame into the button's tertiary value, which onDraw adds to the spinner arc's
 * start angle, then redraws it.
 */
package app.billing.ui

import android.animation.ValueAnimator
import com.alriza.onetapxpboost.LoadingButton

class TertiaryProgressListener(private val button: LoadingButton) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Sets the tertiary value; the animator must supply Int values.
        LoadingButton.setTertiaryProgressValue(button, animation.animatedValue as Int)
        button.invalidate()
    }
}

/*
 * On each frame, sets a LoadingButton's stroke width and animated width from the animator's float
 * value, then redraws.
 */
package app.billing.ui

import android.animation.ValueAnimator
import com.alriza.onetapxpboost.LoadingButton

class WidthSlideListener(private val button: LoadingButton) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float

        LoadingButton.getStrokePaint(button).strokeWidth = LoadingButton.getBaseStrokeWidth(button) * (2 + 4 * progress)
        // Progress 0.5 on a button 200 pixels wide gives 100.
        LoadingButton.setAnimatedWidth(button, progress * button.width)

        button.invalidate()
    }
}

/*
 * Updates a LoadingButton's fade alpha and stroke width from each animation frame's float value,
 * then redraws it.
 */
package app.billing.ui

import android.animation.ValueAnimator
import com.alriza.onetapxpboost.LoadingButton

class FadeStrokeListener(private val button: LoadingButton) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float

        // With alpha fraction 1 and progress 0.5, 127.5 truncates to 127.
        LoadingButton.getFadePaint(button).alpha = (255 * LoadingButton.getAlphaFraction(button) * progress).toInt()
        LoadingButton.getStrokePaint(button).strokeWidth = LoadingButton.getBaseStrokeWidth(button) * (2 + 4 * progress)

        button.invalidate()
    }
}

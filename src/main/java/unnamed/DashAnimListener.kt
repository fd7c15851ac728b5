/*
 * The flag picks the effect. Flag 0 copies an Int animator value into the button's dash progress.
 * Flag 1 shifts the first dash paint's phase using the second intervals and length.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.DashPathEffect
import com.alriza.onetapxpboost.LoadingButton

class DashAnimListener(private val flag: Int, private val target: Any) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (flag) {
            0 -> {
                // Flag 0 needs an Int-valued animator, or the cast throws.
                val button = target as LoadingButton
                LoadingButton.setDashProgressValue(button, animation.animatedValue as Int)
                button.invalidate()
            }
            1 -> {
                val button = target as LoadingButton
                // The phase is length*(1-progress), so a length of 40 at 0.25 gives 30, falling to
                // 0 at 1.
                LoadingButton.getFirstDashPaint(button).pathEffect = DashPathEffect(
                    LoadingButton.getSecondDashIntervals(button), LoadingButton.getSecondDashLength(
                        button
                    ) - LoadingButton.getSecondDashLength(button) * (animation.animatedValue as Float)
                )
                button.invalidate()
            }
            else -> throw NullPointerException()
        }
    }
}

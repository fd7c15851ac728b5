/*
 * Applies one of three per-frame effects to a LoadingButton, chosen by type. Type 0 stores an Int
 * animator value as dash progress, and types 1 and 2 shift the phase of the first or second dash
 * paint. Both phase cases read the first dash intervals and length, each of the three redraws, and
 * any other type throws.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.DashPathEffect
import com.alriza.onetapxpboost.LoadingButton

class MultiPhaseListener(private val type: Int, private val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (this.type) {
            0 -> {
                val button = target as LoadingButton
                // Type 0 needs an Int-valued animator, because a float value fails the cast.
                LoadingButton.setDashProgressValue(button, animation.animatedValue as Int)
                button.invalidate()
            }
            1 -> {
                val button = target as LoadingButton
                // A new DashPathEffect is built each frame with phase length*(1-progress), so a
                // length of 20 at progress 0.5 gives 10.
                LoadingButton.getFirstDashPaint(button).setPathEffect(
                    DashPathEffect(
                        LoadingButton.getFirstDashIntervals(
                            button
                        ), LoadingButton.getFirstDashLength(button) - LoadingButton.getFirstDashLength(
                            button
                        ) * (animation.animatedValue as Float)
                    )
                )
                button.invalidate()
            }
            2 -> {
                val button = target as LoadingButton
                LoadingButton.getSecondDashPaint(button).setPathEffect(
                    DashPathEffect(
                        LoadingButton.getFirstDashIntervals(
                            button
                        ), LoadingButton.getFirstDashLength(button) - LoadingButton.getFirstDashLength(
                            button
                        ) * (animation.animatedValue as Float)
                    )
                )
                button.invalidate()
            }
            else -> throw NullPointerException()
        }
    }
}

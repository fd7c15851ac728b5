/*
 * Scales one LoadingButton path about the button's centre on each animation frame, reusing the
 * given Matrix, then redraws.
 */
package app.billing.ui

import android.animation.ValueAnimator
import android.graphics.Matrix
import com.alriza.onetapxpboost.LoadingButton

class SinglePathScaleListener(
    private val button: LoadingButton,
    private val matrix: Matrix,
    private val height: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float

        matrix.setScale(
            progress,
            progress,
            (button.width / 2).toFloat(),
            (height / 2).toFloat()
        )

        // The path is changed in place, so each frame's scale multiplies the last: 0.5 applied
        // twice gives 0.25.
        LoadingButton.getSingleScalePath(button)!!.transform(matrix)

        button.invalidate()
    }
}

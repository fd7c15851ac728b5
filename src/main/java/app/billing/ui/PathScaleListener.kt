/*
 * Scales two LoadingButton paths about the button's centre on every frame with one shared Matrix,
 * then redraws.
 */
package app.billing.ui

import android.animation.ValueAnimator
import android.graphics.Matrix
import com.alriza.onetapxpboost.LoadingButton

class PathScaleListener(
    private val button: LoadingButton,
    private val matrix: Matrix,
    private val height: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float

        // The pivot uses integer halves, so a width of 301 pivots at x 150.
        matrix.setScale(
            progress,
            progress,
            (button.width / 2).toFloat(),
            (height / 2).toFloat()
        )

        // transform changes each path in place, so frames compound: 0.9 followed by 0.9 leaves
        // 0.81.
        LoadingButton.getFirstScalePath(button)!!.transform(matrix)
        LoadingButton.getSecondScalePath(button)!!.transform(matrix)

        button.invalidate()
    }
}

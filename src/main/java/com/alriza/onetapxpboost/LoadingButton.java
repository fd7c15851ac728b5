/*
 * Draws a button that morphs between its normal look and a circle, using a small state machine
 * plus values that animators write through static accessors. showLoading saves and hides the
 * background and collapses the shape, and onCollapseEnd then runs an endless three-part spinner.
 * showSuccess and showFailure stop any morph or spinner, show a coloured disc and draw a check
 * mark or a cross by animating dash phases and scale. reset stops everything and expands the shape
 * back, and finishReset restores the saved background. onDraw renders the current state and
 * values, and only an idle, finished button uses Button's own drawing.
 */
package com.alriza.onetapxpboost;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import app.billing.ui.AnimationEndForwarder;
import app.billing.ui.ButtonAnimationEndLambda;
import app.billing.ui.EnableButtonLambda;
import app.billing.ui.ErrorAnimationLambda;
import app.billing.ui.FadeStrokeListener;
import app.billing.ui.FailureAnimationLambda;
import app.billing.ui.LoadingButtonResetAction;
import app.billing.ui.PathScaleListener;
import app.billing.ui.ProgressListener;
import app.billing.ui.ResultCode;
import app.billing.ui.SecondaryProgressListener;
import app.billing.ui.ShowLoadingLambda;
import app.billing.ui.SinglePathScaleListener;
import app.billing.ui.SuccessAnimationLambda;
import app.billing.ui.TertiaryProgressListener;
import app.billing.ui.WidthSlideListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.DashAnimListener;
import unnamed.LoadingButtonAction;
import unnamed.MultiPhaseListener;

/**
 * A button that collapses into a circle with a spinner while loading, then draws a check mark on
 * success or a cross on failure, and expands back into the button on reset.
 */
public class LoadingButton extends Button {
    /** Expanding from the circle back into the button. */
    public static final int STATE_EXPANDING = 0;
    /** The expand is over. */
    public static final int STATE_EXPANDED = 1;
    /** The button's shape: idle once finished, else collapsing. */
    public static final int STATE_BUTTON = 2;
    /** Collapsed into the circle, with the spinner. */
    public static final int STATE_LOADING = 3;
    /** Drawing the check mark or the cross. */
    public static final int STATE_RESULT = 4;
    /**
     * onDraw tests state >= STATE_RESULT, so this state and the next draw the disc and marks just
     * like STATE_RESULT; the numeric order of these constants matters.
     */
    public static final int STATE_FAILED = 5;
    public static final int STATE_SUCCEEDED = 6;

    /**
     * Length of one collapse or expand, in milliseconds.
     */
    private static final long MORPH_DURATION = 300L;
    /**
     * Total result time: success runs its three animators together for 500 ms, while failure
     * splits the time into two 250 ms steps.
     */
    private static final long RESULT_DURATION = 500L;

    /**
     * state and finished together gate onDraw and every transition; only STATE_BUTTON with
     * finished true counts as the idle button.
     */
    private int state = STATE_BUTTON;
    private boolean finished = true;
    private boolean resetAfterFailed;
    private Function1<ResultCode, Unit> animationEndAction;

    /** The label's opacity while the shape morphs, as a share of full. */
    private final float alphaFraction = 1f;
    /**
     * One density-independent pixel, in pixels; the outline width and the radius inset are
     * multiples of it.
     */
    private final float baseStrokeWidth;
    /**
     * Half the shape's thickness, set in onSizeChanged; it stays zero until the first layout.
     */
    private float radius;
    /**
     * Full width of the shape in pixels: the view's width at rest and 0 when the shape is a bare
     * circle.
     */
    private float animatedWidth;
    /**
     * progressValue plus tertiaryProgressValue is the spinner's start angle and
     * secondaryProgressValue is its sweep, all in degrees; dashProgressValue is the disc's alpha,
     * from 0 to 255.
     */
    private int progressValue;
    private int secondaryProgressValue;
    private int tertiaryProgressValue;
    private int dashProgressValue;

    /** The shape, drawn as a round-capped line as thick as the circle. */
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * An outline drawn over the shape in a lighter colour, 2 dp wide.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The label while the shape morphs. */
    private final Paint fadePaint;
    /**
     * The white spinner arc, 3 dp wide.
     */
    private final Paint spinnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The disc behind the check mark or the cross. */
    private final Paint resultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These paints carry the DashPathEffects that reveal the marks. The check mark uses only the
     * first paint, and the cross uses one paint per stroke.
     */
    private final Paint firstDashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondDashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The intervals and lengths are rebuilt in showSuccess and showFailure and read back through
     * the static getters.
     */
    private float[] firstDashIntervals;
    private float[] secondDashIntervals;
    private float firstDashLength;
    private float secondDashLength;

    /**
     * One matrix is passed to both scale listeners and to the reset action, so every result
     * animation and the reset share it.
     */
    private final Matrix scaleMatrix = new Matrix();
    /** The marks at full size; the scale paths are copies that the scale listeners transform. */
    private final Path checkPath = new Path();
    private final Path crossFirstPath = new Path();
    private final Path crossSecondPath = new Path();
    private Path singleScalePath;
    private Path firstScalePath;
    private Path secondScalePath;

    /**
     * The background saved when the hand-drawn shape takes over, so that finishReset can put it
     * back.
     */
    private Drawable buttonBackground;
    /**
     * The latest morph, kept so that later calls can tell whether a collapse or an expand is still
     * running.
     */
    private ValueAnimator morphAnimator;
    private AnimatorSet spinner;
    private AnimatorSet result;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a density of 2, the outline is 4 px wide, the spinner 6 px and the marks 8 px.
        float density = getResources().getDisplayMetrics().density;
        baseStrokeWidth = density;
        fillPaint.setColor(0xFF1E88E5);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(0xFF90CAF9);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2 * baseStrokeWidth);
        // Copies the button's own text paint so the hand-drawn label keeps its size and typeface,
        // drawn in white and centred on x.
        fadePaint = new Paint(getPaint());
        fadePaint.setColor(0xFFFFFFFF);
        fadePaint.setTextAlign(Paint.Align.CENTER);
        spinnerPaint.setColor(0xFFFFFFFF);
        spinnerPaint.setStyle(Paint.Style.STROKE);
        spinnerPaint.setStrokeWidth(3 * density);
        // Both cross strokes and the check mark use round-capped white lines, 4 dp wide.
        for (Paint mark : new Paint[]{firstDashPaint, secondDashPaint}) {
            mark.setColor(0xFFFFFFFF);
            mark.setStyle(Paint.Style.STROKE);
            mark.setStrokeCap(Paint.Cap.ROUND);
            mark.setStrokeWidth(4 * density);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Leaves a 4 dp margin so the 2 dp outline fits inside the view, and never drops below 1
        // px. With density 2 and a height of 96, the radius is 48 - 8 = 40.
        radius = Math.max(h / 2f - 4 * baseStrokeWidth, 1f);
        // The line is as thick as the circle's diameter, so its round caps make a full-height
        // pill; that is 80 px in the example.
        fillPaint.setStrokeWidth(radius * 2);
        // A resize puts the shape back at full width, even if an animation is running.
        animatedWidth = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The idle button uses Button's own drawing, background included; every other state draws
        // the shape by hand.
        if (state == STATE_BUTTON && finished) {
            super.onDraw(canvas);
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // half is the straight part between the round caps. A width of 300 with radius 40 gives
        // 110, and the caps add 40 on each side for 300 in all. At widths of 80 or less half
        // clamps to 0, leaving the circle.
        float half = Math.max(animatedWidth / 2f - radius, 0f);
        canvas.drawLine(cx - half, cy, cx + half, cy, fillPaint);
        // The outline follows the same pill, with corners rounded by the full radius.
        canvas.drawRoundRect(cx - half - radius, cy - radius, cx + half + radius, cy + radius, radius, radius, strokePaint);
        if (state == STATE_LOADING) {
            float r = radius / 2;
            // For example, a rotation of 90 plus an offset of 180 gives a start angle of 270
            // degrees, with the sweep swinging between 30 and 270.
            canvas.drawArc(cx - r, cy - r, cx + r, cy + r, progressValue + tertiaryProgressValue,
                    secondaryProgressValue, false, spinnerPaint);
        } else if (state >= STATE_RESULT) {
            // The disc fades in as dashProgressValue rises from the 0 that startResult sets.
            resultPaint.setAlpha(dashProgressValue);
            canvas.drawCircle(cx, cy, radius, resultPaint);
            // Only one kind of mark is non-null at a time: startResult nulls both, and then the
            // success or the failure path sets its own.
            if (singleScalePath != null) {
                canvas.drawPath(singleScalePath, firstDashPaint);
            }
            if (firstScalePath != null) {
                canvas.drawPath(firstScalePath, firstDashPaint);
                // showFailure always sets secondScalePath together with firstScalePath, so it is
                // not null here.
                canvas.drawPath(secondScalePath, secondDashPaint);
            }
        } else {
            // The label is drawn while the shape collapses or expands. Subtracting half of descent
            // plus ascent puts the text's middle on cy; an ascent of -30 and a descent of 8 put
            // the baseline 11 px below cy.
            canvas.drawText(getText().toString(), cx, cy - (fadePaint.descent() + fadePaint.ascent()) / 2, fadePaint);
        }
    }

    /** Collapses into the loading circle, once a running morph is over. */
    public static void showLoading(LoadingButton button) {
        // Nothing happens now in this case; ShowLoadingLambda is added as an end listener on the
        // running morph instead.
        if (button.morphAnimator != null && button.morphAnimator.isRunning()) {
            button.morphAnimator.addListener(new AnimationEndForwarder(new ShowLoadingLambda(button)));
            return;
        }
        // Only the idle button can start loading, so a second tap during loading or during a
        // result does nothing.
        if (button.state != STATE_BUTTON || !button.finished) {
            return;
        }
        button.setEnabled(false);
        button.finished = false;
        // The background is saved before it is removed, so the hand-drawn shape isn't covered by
        // it and finishReset can restore it.
        button.buttonBackground = button.getBackground();
        button.setBackground(null);
        button.morph(false);
    }

    /** Starts the spinner. */
    public static void onCollapseEnd(LoadingButton button) {
        // Three endless Int animators work together. The start angle turns by rotation plus
        // offset, and the sweep swings between 30 and 270 degrees and back every 700 ms. The
        // listeners cast each value to Int, so all three must stay ofInt.
        ValueAnimator rotation = ValueAnimator.ofInt(0, 360);
        rotation.setDuration(1000L);
        rotation.addUpdateListener(new ProgressListener(button, true));
        ValueAnimator sweep = ValueAnimator.ofInt(30, 270);
        sweep.setDuration(700L);
        sweep.setRepeatMode(ValueAnimator.REVERSE);
        sweep.addUpdateListener(new SecondaryProgressListener(button, true));
        ValueAnimator offset = ValueAnimator.ofInt(0, 360);
        offset.setDuration(2100L);
        offset.addUpdateListener(new TertiaryProgressListener(button));
        for (ValueAnimator animator : new ValueAnimator[]{rotation, sweep, offset}) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // A new set replaces the old one on each call, and it is kept so that startResult and
        // reset can cancel it.
        button.spinner = new AnimatorSet();
        button.spinner.playTogether(rotation, sweep, offset);
        button.spinner.start();
    }

    public void showSuccess() {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius / 2;
        // startResult must run first, since it clears the mark paths and sets the state before the
        // check mark is built.
        startResult(0xFF43A047);
        // With a radius of 40, r is 20, and the check runs from (cx-20, cy) down to (cx-6.7,
        // cy+13.3), then up to (cx+20, cy-13.3).
        checkPath.reset();
        checkPath.moveTo(cx - r, cy);
        checkPath.lineTo(cx - r / 3, cy + r * 2 / 3);
        checkPath.lineTo(cx + r, cy - r * 2 / 3);
        singleScalePath = new Path(checkPath);
        // The path's length is about 18.9 for the short stroke plus 37.7 for the long one, 56.6 in
        // the example.
        firstDashLength = (float) (Math.hypot(r * 2 / 3, r * 2 / 3) + Math.hypot(r * 4 / 3, r * 4 / 3));
        firstDashIntervals = new float[]{firstDashLength, firstDashLength};
        // Dash and gap both equal the whole length, and a phase of that length starts inside the
        // gap, so the mark starts hidden; moving the phase toward 0 draws it in.
        firstDashPaint.setPathEffect(new DashPathEffect(firstDashIntervals, firstDashLength));

        ValueAnimator scale = ValueAnimator.ofFloat(0f, 1f);
        scale.addUpdateListener(new SinglePathScaleListener(this, scaleMatrix, getHeight()));
        ValueAnimator dash = ValueAnimator.ofFloat(0f, 1f);
        dash.addUpdateListener(new MultiPhaseListener(1, this));
        ValueAnimator disc = ValueAnimator.ofInt(0, 255);
        disc.addUpdateListener(new MultiPhaseListener(0, this));
        // setDuration on the set applies 500 ms to every child and overrides their own durations.
        result = new AnimatorSet();
        result.playTogether(scale, dash, disc);
        result.setDuration(RESULT_DURATION);
        result.addListener(new AnimationEndForwarder(new ButtonAnimationEndLambda(this)));
        result.addListener(new AnimationEndForwarder(new SuccessAnimationLambda(this, scale, dash)));
        result.start();
    }

    public void showFailure() {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius / 2;
        // startResult must run first here too, before the cross paths are rebuilt.
        startResult(0xFFE53935);
        crossFirstPath.reset();
        // The strokes are two diagonals of a square whose side is 2r; with r at 20, each is
        // hypot(40, 40), about 56.6.
        crossFirstPath.moveTo(cx - r, cy - r);
        crossFirstPath.lineTo(cx + r, cy + r);
        crossSecondPath.reset();
        crossSecondPath.moveTo(cx + r, cy - r);
        crossSecondPath.lineTo(cx - r, cy + r);
        firstScalePath = new Path(crossFirstPath);
        secondScalePath = new Path(crossSecondPath);
        // Both strokes of the cross have the same length.
        firstDashLength = (float) Math.hypot(2 * r, 2 * r);
        secondDashLength = firstDashLength;
        firstDashIntervals = new float[]{firstDashLength, firstDashLength};
        // The second stroke reuses the first stroke's interval array.
        secondDashIntervals = firstDashIntervals;
        firstDashPaint.setPathEffect(new DashPathEffect(firstDashIntervals, firstDashLength));
        secondDashPaint.setPathEffect(new DashPathEffect(secondDashIntervals, secondDashLength));

        ValueAnimator scale = ValueAnimator.ofFloat(0f, 1f);
        scale.addUpdateListener(new PathScaleListener(this, scaleMatrix, getHeight()));
        ValueAnimator firstStroke = ValueAnimator.ofFloat(0f, 1f);
        firstStroke.addUpdateListener(new DashAnimListener(1, this));
        ValueAnimator secondStroke = ValueAnimator.ofFloat(0f, 1f);
        secondStroke.addUpdateListener(new MultiPhaseListener(2, this));
        ValueAnimator disc = ValueAnimator.ofInt(0, 255);
        disc.addUpdateListener(new DashAnimListener(0, this));
        for (ValueAnimator animator : new ValueAnimator[]{scale, firstStroke, secondStroke, disc}) {
            animator.setDuration(RESULT_DURATION / 2);
        }
        result = new AnimatorSet();
        // Each step is 250 ms. The first stroke, the scale and the disc run together, and the
        // second stroke starts after the first ends, 500 ms in all.
        result.play(firstStroke).with(scale).with(disc);
        result.play(secondStroke).after(firstStroke);
        result.addListener(new AnimationEndForwarder(new ErrorAnimationLambda(this)));
        result.addListener(new AnimationEndForwarder(new FailureAnimationLambda(this, scale, firstStroke, secondStroke)));
        result.start();
    }

    /** Ends a running collapse and the spinner, and shows the circle in the result's colour. */
    private void startResult(int color) {
        // end rather than cancel lets the morph reach its final values and fire its end listeners
        // before the result takes over.
        if (morphAnimator != null && morphAnimator.isRunning()) {
            morphAnimator.end();
        }
        // The spinner repeats forever, so it must be cancelled here or it would keep writing
        // angles.
        if (spinner != null) {
            spinner.cancel();
        }
        // Covers a result shown straight from the idle button, which showLoading never prepared,
        // by saving and removing the background here instead.
        if (state == STATE_BUTTON && finished) {
            buttonBackground = getBackground();
            setBackground(null);
        }
        setEnabled(false);
        finished = false;
        state = STATE_RESULT;
        // A width of 0 draws the shape as the bare circle.
        animatedWidth = 0f;
        dashProgressValue = 0;
        resultPaint.setColor(color);
        // Clearing both mark paths stops onDraw from showing an old mark; the caller then sets the
        // one it needs.
        singleScalePath = null;
        firstScalePath = null;
    }

    /** Expands back into the button, which is enabled again at the end. */
    public static void reset(LoadingButton button) {
        // Whatever the state, a running collapse or expand is finished first, and then the spinner
        // and the result animation are stopped.
        if (button.morphAnimator != null && button.morphAnimator.isRunning()) {
            button.morphAnimator.end();
        }
        if (button.spinner != null) {
            button.spinner.cancel();
        }
        if (button.result != null) {
            button.result.cancel();
        }
        // An idle button needs no expand, so on an idle button reset only stops animators.
        if (button.state == STATE_BUTTON && button.finished) {
            return;
        }
        ValueAnimator expand = button.morph(true);
        // These listeners run once the expand ends, after the morph's own end action, which morph
        // registered first.
        expand.addListener(new AnimationEndForwarder(new LoadingButtonResetAction(button, button.scaleMatrix, 0)));
        expand.addListener(new AnimationEndForwarder(new EnableButtonLambda(button)));
    }

    /** Puts the button's own look back once the expand is over. */
    public static void finishReset(LoadingButton button) {
        // Restores the background saved by showLoading or startResult, and nulls the mark paths so
        // that a later result starts clean.
        button.setBackground(button.buttonBackground);
        button.singleScalePath = null;
        button.firstScalePath = null;
        button.secondScalePath = null;
        button.invalidate();
    }

    private ValueAnimator morph(boolean expanding) {
        // The fraction runs from 1 to 0 for a collapse and from 0 to 1 for an expand.
        ValueAnimator morph = expanding ? ValueAnimator.ofFloat(0f, 1f) : ValueAnimator.ofFloat(1f, 0f);
        morph.setDuration(MORPH_DURATION);
        morph.addUpdateListener(new WidthSlideListener(this));
        morph.addUpdateListener(new FadeStrokeListener(this));
        morph.addListener(new AnimationEndForwarder(new LoadingButtonAction(1, this, expanding)));
        // The start action runs at once, before the first frame, while the end action waits for
        // the morph to end.
        new LoadingButtonAction(0, this, expanding).invoke(null);
        // The animator is stored before start, so a call made from one of its listeners sees this
        // morph as running.
        morphAnimator = morph;
        morph.start();
        return morph;
    }

    public boolean getResetAfterFailed() {
        return resetAfterFailed;
    }

    public void setResetAfterFailed(boolean resetAfterFailed) {
        this.resetAfterFailed = resetAfterFailed;
    }

    public Function1<ResultCode, Unit> getAnimationEndAction() {
        return animationEndAction;
    }

    public void setAnimationEndAction(Function1<ResultCode, Unit> animationEndAction) {
        this.animationEndAction = animationEndAction;
    }

    /**
     * These static accessors let the listener classes read and write the private fields; setState
     * redraws, while the plain setters leave invalidate to their caller.
     */
    public static int getState(LoadingButton button) {
        return button.state;
    }

    public static void setState(LoadingButton button, int state) {
        button.state = state;
        button.invalidate();
    }

    public static void setFinished(LoadingButton button, boolean finished) {
        button.finished = finished;
    }

    public static Paint getFadePaint(LoadingButton button) {
        return button.fadePaint;
    }

    public static float getAlphaFraction(LoadingButton button) {
        return button.alphaFraction;
    }

    public static Paint getStrokePaint(LoadingButton button) {
        return button.strokePaint;
    }

    public static float getBaseStrokeWidth(LoadingButton button) {
        return button.baseStrokeWidth;
    }

    /** The paint whose round-capped line draws the shape. */
    public static Paint getAnimationTarget(LoadingButton button) {
        return button.fillPaint;
    }

    public static float getRadius(LoadingButton button) {
        return button.radius;
    }

    public static void setAnimatedWidth(LoadingButton button, float width) {
        button.animatedWidth = width;
    }

    public static void setProgressValue(LoadingButton button, int value) {
        button.progressValue = value;
    }

    public static void setSecondaryProgressValue(LoadingButton button, int value) {
        button.secondaryProgressValue = value;
    }

    public static void setTertiaryProgressValue(LoadingButton button, int value) {
        button.tertiaryProgressValue = value;
    }

    public static void setDashProgressValue(LoadingButton button, int value) {
        button.dashProgressValue = value;
    }

    /** The check mark, set back to its full size so that a scale applies to it whole; null before showSuccess. */
    public static Path getSingleScalePath(LoadingButton button) {
        if (button.singleScalePath != null) {
            button.singleScalePath.set(button.checkPath);
        }
        return button.singleScalePath;
    }

    /** The cross's first stroke, set back to its full size; null before showFailure. */
    public static Path getFirstScalePath(LoadingButton button) {
        if (button.firstScalePath != null) {
            button.firstScalePath.set(button.crossFirstPath);
        }
        return button.firstScalePath;
    }

    /** The cross's second stroke, set back to its full size; null before showFailure. */
    public static Path getSecondScalePath(LoadingButton button) {
        if (button.secondScalePath != null) {
            button.secondScalePath.set(button.crossSecondPath);
        }
        return button.secondScalePath;
    }

    public static Paint getFirstDashPaint(LoadingButton button) {
        return button.firstDashPaint;
    }

    public static Paint getSecondDashPaint(LoadingButton button) {
        return button.secondDashPaint;
    }

    public static float[] getFirstDashIntervals(LoadingButton button) {
        return button.firstDashIntervals;
    }

    public static float getFirstDashLength(LoadingButton button) {
        return button.firstDashLength;
    }

    public static float[] getSecondDashIntervals(LoadingButton button) {
        return button.secondDashIntervals;
    }

    public static float getSecondDashLength(LoadingButton button) {
        return button.secondDashLength;
    }
}

/*
 * Drives the main screen's sign-in button through its loading, success and failure animations
 * under Robolectric. It moves the main looper's clock forward in fixed millisecond steps, so each
 * animation can end before the state is checked. Every test starts from showLoading(), which
 * builds the activity, records each ResultCode given to the animation-end action in results, and
 * leaves the button disabled. States are read through LoadingButton's static getState.
 */
package com.alriza.onetapxpboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.billing.ui.ResultCode;
import kotlin.Unit;

/** The sign-in button's animations, on the button of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoadingButtonTest {
    private LoadingButton button;
    private final List<ResultCode> results = new ArrayList<>();

    @Before
    public void showLoading() {
        button = Robolectric.buildActivity(GoogleSignInActivity.class).setup().get().findViewById(R.id.signInButton);
        // The end action returns Unit.INSTANCE because it is a Kotlin function type. Each call
        // appends its ResultCode, so a test can check both which results came and how many.
        button.setAnimationEndAction(result -> {
            results.add(result);
            return Unit.INSTANCE;
        });
        LoadingButton.showLoading(button);
        assertFalse(button.isEnabled());
    }

    /**
     * Advances the main looper's clock by millis and runs every task due by then, which is how
     * animations and delayed posts progress in these tests.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void loadingCollapsesIntoTheSpinner() {
        // The tests take 400 ms as enough for the collapse into the spinner to end. The button
        // stays disabled after it.
        idle(400);
        assertEquals(LoadingButton.STATE_LOADING, LoadingButton.getState(button));
        assertFalse(button.isEnabled());
    }

    @Test
    public void successReportsSuccessful() {
        idle(400);
        button.showSuccess();
        idle(600);
        assertEquals(LoadingButton.STATE_SUCCEEDED, LoadingButton.getState(button));
        assertEquals(List.of(ResultCode.SUCCESSFUL), results);
    }

    @Test
    public void failureReportsFailedOrResets() {
        button.setResetAfterFailed(false);
        // Failure is shown straight from loading here, without the 400 ms collapse first. With
        // resetting off, the button settles in STATE_FAILED.
        button.showFailure();
        idle(600);
        assertEquals(LoadingButton.STATE_FAILED, LoadingButton.getState(button));
        assertEquals(List.of(ResultCode.FAILED), results);

        // In the second round resetting is on. The button is reset and loaded again, is still
        // disabled 1000 ms after the failure, and is enabled in STATE_BUTTON 1000 ms later.
        button.setResetAfterFailed(true);
        LoadingButton.reset(button);
        idle(400);
        LoadingButton.showLoading(button);
        idle(400);
        button.showFailure();
        idle(1000);
        assertFalse(button.isEnabled());
        idle(1000);
        assertTrue(button.isEnabled());
        assertEquals(LoadingButton.STATE_BUTTON, LoadingButton.getState(button));
        // The reset-after-failure round is expected to add no result, so only the first FAILED
        // stays.
        assertEquals(1, results.size());
    }
}

/*
 * Runs the main activity under Robolectric with native graphics, prints the visible views and
 * writes a PNG of the window with the particle view's frame composited beneath it. The
 * SurfaceViewWithSurface shadow makes every SurfaceView hand out the one shared SURFACE, so the
 * particle view draws into a Bitmap that the test owns. A latch lets the test wait for the first
 * posted frame. The layout must be measured before the frame Bitmap is sized from it, and a frame
 * must be posted before the window is composed.
 */
package com.alriza.onetapxpboost;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;

/**
 * The start: plays Android's part under Robolectric. It launches the main screen as the launcher
 * would, prints the views it shows and saves the window, with the particle view's surface
 * composited under it, as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Start.SurfaceViewWithSurface.class)
public class Start {
    /**
     * Static because Robolectric creates the shadow instances itself, so only a static field links
     * them to the test.
     */
    private static final Surface SURFACE = new Surface();

    /** The surface that the system gives a SurfaceView: a picture to draw frames in. */
    static final class Surface extends ShadowSurfaceView.FakeSurfaceHolder {
        /**
         * Must be set before surfaceCreated, since lockCanvas draws into it.
         */
        Bitmap frame;
        /**
         * Drops to zero at the first post. Later countDown calls change nothing, so await returns
         * once one frame is whole.
         */
        final CountDownLatch posted = new CountDownLatch(1);

        @Override
        public Canvas lockCanvas() {
            // Every lock wraps the same Bitmap, so it holds whatever was drawn last when the test
            // composites it.
            return new Canvas(frame);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            posted.countDown();
        }
    }

    @Implements(SurfaceView.class)
    public static class SurfaceViewWithSurface extends ShadowSurfaceView {
        /**
         * Replaces SurfaceView.getHolder for every SurfaceView created during the test.
         */
        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return SURFACE;
        }
    }

    @Test
    public void start() throws Exception {
        GoogleSignInActivity activity = Robolectric.buildActivity(GoogleSignInActivity.class).setup().get();
        // Runs the posted startup and layout tasks so the views have their sizes before the frame
        // is made from them.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        print(window);
        // Takes the particle view as the first child of main_layout. Any other first child would
        // fail this cast.
        ParticleView particles = (ParticleView) ((ViewGroup) activity.findViewById(R.id.main_layout)).getChildAt(0);
        // Matches the particle view's size. A zero width or height makes createBitmap throw.
        SURFACE.frame = Bitmap.createBitmap(particles.getWidth(), particles.getHeight(), Bitmap.Config.ARGB_8888);
        // Calls the holder callback by hand, since no real surface is created. await has no
        // timeout, so the test blocks until the view posts a frame.
        particles.surfaceCreated(SURFACE);
        SURFACE.posted.await();
        particles.surfaceDestroyed(SURFACE);

        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        // The window shows the surface through a hole in its background.
        window.setBackground(null);
        window.draw(canvas);
        int[] at = new int[2];
        // The view's offset within the window, used to draw the frame exactly where the view sits.
        particles.getLocationInWindow(at);
        Paint under = new Paint();
        // DST_OVER paints the frame only beneath existing pixels. Opaque parts of the window cover
        // it and transparent ones let it show, as a surface shows behind its window.
        under.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        canvas.drawBitmap(SURFACE.frame, at[0], at[1], under);
        // The path is relative to the working directory. The target folder must exist, or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png");
    }

    private static void print(View view) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() != View.NO_ID) {
            // Views that extend TextView, such as buttons, also print their text in quotes.
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + " ("
                    + view.getClass().getSimpleName() + ")" + text);
        } else if (view instanceof ParticleView) {
            System.out.println("(ParticleView) " + ((ParticleView) view).particleCount + " particles");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Animates drifting circles on a SurfaceView and joins nearby pairs with lines that grow fainter
 * with distance. Particles are created once the view first has a size. A background thread draws
 * frames only between surfaceCreated and surfaceDestroyed. That thread shares the two Paint
 * objects and the Path with drawLine, and it moves the particles in place each frame.
 */
package com.alriza.onetapxpboost;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.billing.ui.StyleableIds;

import java.util.ArrayList;
import java.util.List;

import kotlin.random.Random;

public final class ParticleView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Filled only by onSizeChanged and only while empty; the render thread reads and moves its
     * entries.
     */
    public final List<Particle> particles;
    /**
     * Null until the first surfaceCreated and reset to null in surfaceDestroyed, so each new
     * surface gets a fresh thread, since a Thread can be started only once.
     */
    public RenderThread renderThread;

    public int particleCount = 20;
    public int minRadius = 5;
    public int maxRadius = 10;
    public boolean drawLines = true;
    public int backgroundColor = Color.BLACK;
    public int particleColor = Color.GREEN;
    public int lineColor = Color.GREEN;

    /**
     * The render thread sets particlePaint's alpha for each particle, and drawLine sets
     * linePaint's alpha for each pair, so alpha is always set right before a draw.
     */
    public final Paint particlePaint;
    public final Paint linePaint;
    public final Path linePath = new Path();

    public ParticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        particles = new ArrayList();
        particlePaint = new Paint();
        linePaint = new Paint();
        particlePaint.setAntiAlias(true);
        particlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        particlePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(2);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.ParticleView, 0, 0);
        // Each getter falls back to the field's current value, so an attribute missing from the
        // layout keeps the default above.
        drawLines = ta.getBoolean(R.styleable.ParticleView_drawLines, drawLines);
        particleCount = ta.getInt(R.styleable.ParticleView_particleCount, particleCount);
        minRadius = ta.getInt(R.styleable.ParticleView_minRadius, minRadius);
        maxRadius = ta.getInt(R.styleable.ParticleView_maxRadius, maxRadius);
        lineColor = ta.getColor(R.styleable.ParticleView_lineColor, lineColor);
        backgroundColor = ta.getColor(R.styleable.ParticleView_backgroundColor, backgroundColor);
        ta.recycle();
        // Paint colors are fixed here; later writes to the color fields do not reach the paints.
        particlePaint.setColor(particleColor);
        linePaint.setColor(lineColor);
        // Random.nextInt(from, until) needs until > from, so maxRadius is forced above minRadius;
        // e.g. minRadius 0 and maxRadius 0 become 1 and 2, which gives radius 1 every time.
        if (particleCount > 50) particleCount = 50;
        if (minRadius <= 0) minRadius = 1;
        if (maxRadius <= minRadius) maxRadius = minRadius + 1;
        if (getHolder() != null) getHolder().addCallback(this);
    }

    /**
     * The distance is truncated to an int and the alpha is 250 - dist, so it stays between 26 and
     * 250; e.g. offsets of 60 and 80 give dist 100 and alpha 150. Resetting linePath keeps
     * segments from adding up across calls.
     */
    public final void drawLine(Canvas canvas, Particle p, Particle p2) {
        int dist = (int) Math.sqrt((p.y - p2.y) * (p.y - p2.y) + (p.x - p2.x) * (p.x - p2.x));
        // Only connect particles that are close to each other; closer ones get a more opaque line
        if (dist < 225) {
            linePath.moveTo(p.x, p.y);
            linePath.lineTo(p2.x, p2.y);
            linePaint.setAlpha(250 - dist);
            canvas.drawPath(linePath, linePaint);
            linePath.reset();
        }
    }

    /**
     * Positions need the width and height, so particles are made here; later resizes keep them.
     * nextInt excludes its upper bound, so the radius runs from minRadius to maxRadius - 1, each
     * velocity from -2 to 1, and alpha from 150 to 254.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (particles.size() == 0) {
            for (int i = 0; i < particleCount; ++i) {
                particles.add(new Particle(Random.Default.nextInt(minRadius, maxRadius), Random.Default.nextInt(0, getWidth()), Random.Default.nextInt(0, getHeight()), Random.Default.nextInt(-2, 2), Random.Default.nextInt(-2, 2), Random.Default.nextInt(150, 255)));
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (renderThread == null) renderThread = new RenderThread();
        renderThread.start();
    }

    /**
     * Clearing running ends the loop after its current frame, and join waits for it, so no canvas
     * is locked once the surface is gone. An interrupt during join is ignored, and the thread is
     * still dropped.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (renderThread != null) {
            renderThread.running = false;
            try {
                renderThread.join();
            } catch (InterruptedException ignored) {
            }
            renderThread = null;
        }
    }

    /**
     * equals and hashCode compare all six fields by value, even though the render thread changes x
     * and y in place.
     */
    public static final class Particle {
        public float radius;
        public float x;
        public float y;
        public int vx;
        public int vy;
        public int alpha;

        public Particle(float radius, float x, float y, int vx, int vy, int alpha) {
            this.radius = radius;
            this.x = x;
            this.y = y;
            this.vx = vx;
            this.vy = vy;
            this.alpha = alpha;
        }

        /**
         * Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which matches
         * the floatToIntBits values in hashCode.
         */
        @Override
        public boolean equals(Object o)
        {
            if (this != o) {
                if (o instanceof Particle) {
                    Particle particle = (Particle)o;
                    return Float.compare(this.radius, particle.radius) == 0 && Float.compare(this.x, particle.x) == 0 && Float.compare(this.y, particle.y) == 0 && this.vx == particle.vx && this.vy == particle.vy && this.alpha == particle.alpha;
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = Float.floatToIntBits(this.radius);
            i = i * 31 + Float.floatToIntBits(this.x);
            i = i * 31 + Float.floatToIntBits(this.y);
            i = i * 31 + this.vx;
            i = i * 31 + this.vy;
            i = i * 31 + this.alpha;
            return i;
        }

        @Override
        public String toString()
        {
            return "Particle(radius=" + this.radius + ", x=" + this.x + ", y=" + this.y + ", vx=" + this.vx + ", vy=" + this.vy + ", alpha=" + this.alpha + ")";
        }

    }

    private final class RenderThread extends Thread {
        /**
         * volatile, so the false written from the UI thread in surfaceDestroyed is seen at the
         * loop's next check.
         */
        public volatile boolean running;

        public RenderThread() {
            super();
            running = true;
        }

        @Override
        public void run() {
            while (running) {
                Canvas c = null;
                try {
                    c = getHolder().lockCanvas();
                    SurfaceHolder holder = getHolder();
                    synchronized (holder) {
                        c.drawColor(backgroundColor);
                        // The loop covers particleCount entries, so it relies on onSizeChanged
                        // having filled the list.
                        for (int i = 0, s = particleCount; i < s; i++) {
                            // Velocities are whole pixels per frame; e.g. x 1 with vx -2 gives -1,
                            // and the wrap below moves it to getWidth().
                            particles.get(i).x += particles.get(i).vx;
                            particles.get(i).y += particles.get(i).vy;
                            // Wrap particles around the view edges
                            if (particles.get(i).x < 0) particles.get(i).x = getWidth();
                            else if (particles.get(i).x > getWidth()) particles.get(i).x = 0;
                            if (particles.get(i).y < 0) particles.get(i).y = getHeight();
                            else if (particles.get(i).y > getHeight()) particles.get(i).y = 0;
                            // Each particle is compared with all particleCount particles, so a
                            // close pair is drawn once from each end.
                            if (drawLines) {
                                for (int j = 0, s2 = particleCount; j < s2; j++) {
                                    drawLine(c, particles.get(i), particles.get(j));
                                }
                            }
                            particlePaint.setAlpha(particles.get(i).alpha);

                            c.drawCircle(particles.get(i).x, particles.get(i).y, particles.get(i).radius, particlePaint);
                        }
                    }
                } catch (Exception e) {
                    // Any exception in a frame, including a null canvas from lockCanvas, is
                    // printed and the next frame is tried; the finally posts a canvas only if it
                    // was locked.
                    e.printStackTrace();
                } finally {
                    if (c != null) {
                        getHolder().unlockCanvasAndPost(c);
                    }
                }
            }
        }
    }

    /**
     * Skips reading attributes and clamping, so the field defaults apply with the same paint
     * setup.
     */
    public ParticleView(Context context) {
        super(context);
        particles = new ArrayList<Particle>();
        particlePaint = new Paint();
        linePaint = new Paint();
        particlePaint.setAntiAlias(true);
        particlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        particlePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(2);
        if (getHolder() != null) getHolder().addCallback(this);
    }
}

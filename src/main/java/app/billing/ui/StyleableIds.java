/*
 * Re-exports the generated ParticleView attribute array so code in this package can reach it.
 */
package app.billing.ui;

import com.alriza.onetapxpboost.R;

/**
 * Styleable attribute arrays of the app's own views, from res/values/attrs.xml.
 */
public final class StyleableIds {
    public static final int[] ParticleView = R.styleable.ParticleView;
}

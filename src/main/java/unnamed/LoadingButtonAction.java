/*
 * Function1 callback that moves a LoadingButton between paired states. Kind 0 sets expanding or
 * button, and on expanding it widens the animation target's stroke and redraws. Kind 1 sets
 * expanded or loading, and on loading it calls onCollapseEnd.
 */
package unnamed;

import com.alriza.onetapxpboost.LoadingButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback whose argument is ignored. kind picks which state is set, and expanding chooses
 * between the paired values. An unknown kind throws a NullPointerException.
 */
public final class LoadingButtonAction
extends Lambda
implements Function1 {
    public final boolean expanding;
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0 : {
                LoadingButton.setState((LoadingButton)this.target, this.expanding ? LoadingButton.STATE_EXPANDING : LoadingButton.STATE_BUTTON);
                if (LoadingButton.getState((LoadingButton)this.target) == LoadingButton.STATE_EXPANDING) {
                    // The stroke width becomes the full diameter; e.g. radius 20 gives 40.
                    LoadingButton.getAnimationTarget((LoadingButton)this.target).setStrokeWidth(LoadingButton.getRadius((LoadingButton)this.target) * 2);
                    ((LoadingButton)this.target).invalidate();
                }
                return Unit.INSTANCE;
            }
            case 1 : {
                LoadingButton.setState((LoadingButton)this.target, this.expanding ? LoadingButton.STATE_EXPANDED : LoadingButton.STATE_LOADING);
                if (!this.expanding) {
                    // Runs only after the state has been set to STATE_LOADING.
                    LoadingButton.onCollapseEnd((LoadingButton)this.target);
                }
                return Unit.INSTANCE;
            }
        }
        throw null;
    }

    public LoadingButtonAction(int kind, Object target, boolean expanding) {
        // Arity 1 for the Kotlin Lambda base, matching Function1's single argument.
        super(1);
        this.kind = kind;
        this.target = target;
        this.expanding = expanding;
    }
}

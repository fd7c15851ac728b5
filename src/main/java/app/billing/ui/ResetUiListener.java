/*
 * When a task completes, clears the activity's UI state and hides the products list and the
 * instagram and achievement buttons. The task's result is not inspected, so this also runs after a
 * failed task.
 */
package app.billing.ui;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.alriza.onetapxpboost.GoogleSignInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetUiListener implements OnCompleteListener<Void> {
    public ResetUiListener(GoogleSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Void> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The UI state is cleared first, so it is reset even if a later view lookup throws.
        GoogleSignInActivity.setUiState(activity, null);

        // Each lookup is null-checked before use. A layout missing any of the three ids makes this
        // listener throw instead of skipping that view.
        RecyclerView products = (RecyclerView) activity.findView(ViewIds.products);
        Intrinsics.checkExpressionValueIsNotNull(products, "products");
        products.setVisibility(View.GONE);

        Button instagram = (Button) activity.findView(ViewIds.instagram);
        Intrinsics.checkExpressionValueIsNotNull(instagram, "instagram");
        instagram.setVisibility(View.GONE);

        Button achievement = (Button) activity.findView(ViewIds.achievement);
        Intrinsics.checkExpressionValueIsNotNull(achievement, "achievement");
        achievement.setVisibility(View.GONE);

    }

    public final GoogleSignInActivity activity;
}

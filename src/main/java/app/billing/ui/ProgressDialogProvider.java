/*
 * A zero-argument function that builds a new ProgressDialog bound to the given LoadingActivity
 * each time it is invoked.
 */
package app.billing.ui;

import android.app.ProgressDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProgressDialogProvider extends Lambda<ProgressDialog> implements Function0<ProgressDialog> {
    public final LoadingActivity context;

    public ProgressDialog invoke() {
        // Nothing is cached, so repeated calls return separate dialogs.
        return new ProgressDialog(this.context);
    }

    public ProgressDialogProvider(LoadingActivity loadingActivity) {
        super(0);
        this.context = loadingActivity;
    }
}

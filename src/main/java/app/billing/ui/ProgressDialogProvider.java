package app.billing.ui;

import android.app.ProgressDialog;

public final class ProgressDialogProvider extends c.b.b.g<ProgressDialog> implements c.b.a.a_2<ProgressDialog> {
    public final LoadingActivity context;

    /**
     * Builds a new dialog on every call, with the activity as its context. Callers must keep the
     * instance if they want one shared dialog.
     */
    public Object a() {
        return new ProgressDialog(this.context);
    }

    public ProgressDialogProvider(LoadingActivity loadingActivity) {
        super(0);
        this.context = loadingActivity;
    }
}

/*
 * Handles completion of a config fetch task for GoogleSignInActivity. On success it promotes
 * fetched cache values to active while holding the cache's write lock. It then calls
 * onConfigFetched on the activity whether or not the fetch succeeded.
 */
package app.billing.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.alriza.onetapxpboost.GoogleSignInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CacheRefreshListener implements OnCompleteListener<Void> {
    public final GoogleSignInActivity activity;

    @Override
    public final void onComplete(Task<Void> task) {
        if (task == null) {
            Intrinsics.checkParameterIsNotNull(task, "task");
            throw null;
        }
        if (task.isSuccessful()) {
            b.b.b.i.a_2 cache = GoogleSignInActivity.getConfig(this.activity);
            cache.h.writeLock().lock();
            try {
                // Promote the fetched values to active when they are newer than the active ones
                if (cache.b_4 != null && (cache.c == null || cache.b_4.b > cache.c.b)) {
                    // The fetch time is kept so the new placeholder for fetched values still
                    // records it after the entry moves to active and is stamped with the current
                    // time.
                    long fetchTime = cache.b_4.b;
                    cache.c = cache.b_4;
                    cache.c.b = System.currentTimeMillis();
                    cache.b_4 = new b.b.a.a.i.f.p(null, fetchTime, null);
                    b.b.a.a.i.f.n update = new b.b.a.a.i.f.n(cache.i, cache.c.c);
                    b.b.b.i.a_2.a(update);
                    cache.c();
                }
            } finally {
                // Unlocking in finally releases the write lock even if the promotion throws.
                cache.h.writeLock().unlock();
            }
        }
        GoogleSignInActivity.onConfigFetched(this.activity);
    }

    public CacheRefreshListener(GoogleSignInActivity activity) {
        this.activity = activity;
    }
}

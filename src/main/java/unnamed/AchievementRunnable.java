/*
 * Plays a sound clip that frees itself when done and shows a long toast, both on the activity held
 * by the InstagramClickListener passed as target.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.Toast;

import app.billing.ui.InstagramClickListener;

import com.alriza.onetapxpboost.R;

public final class AchievementRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 : {
                // Both kinds do the same thing; target must be an InstagramClickListener, or the
                // cast throws.
                MediaPlayer player = MediaPlayer.create(((InstagramClickListener)this.target).activity, R.raw.ta_da_sound_click);
                // The player releases itself when playback completes, so no reference has to be
                // kept to free it.
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
                Toast.makeText(((InstagramClickListener)this.target).activity, "Hurrah! Your Instagram Achievement is Unlocked !!", Toast.LENGTH_LONG).show();
                return;
            }
            case 1 : {
                MediaPlayer player = MediaPlayer.create(((InstagramClickListener)this.target).activity, R.raw.ta_da_sound_click);
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
                Toast.makeText(((InstagramClickListener)this.target).activity, "Hurrah! Your Instagram Achievement is Unlocked !!", Toast.LENGTH_LONG).show();
                return;
            }
        }
        throw null;
    }

    /**
     * kind picks the branch in run, and any value other than 0 or 1 reaches throw null, a
     * NullPointerException.
     */
    public AchievementRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}

package b.b.a.a.h;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Play Games' achievements client (Play Games is a host service, not here): keeps the
 * account's unlocked achievement ids.
 */
public final class a_2 {
    public static final String SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    private final SharedPreferences records;

    a_2(SharedPreferences records) {
        this.records = records;
    }

    /** Unlocks the achievement. */
    public void a(String achievementId) {
        Set<String> unlocked = new HashSet<>(getUnlocked());
        unlocked.add(achievementId);
        records.edit().putStringSet("unlocked", unlocked).apply();
    }

    public Set<String> getUnlocked() {
        return records.getStringSet("unlocked", Collections.emptySet());
    }

    /** The intent of Play Games' achievements screen, with the unlocked ids it lists. */
    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent(SHOW_ACHIEVEMENTS).putStringArrayListExtra("unlocked", new ArrayList<>(getUnlocked())));
    }
}

package b.b.a.a.h;

import android.content.SharedPreferences;

/**
 * Stand-in for Play Games' leaderboards client (Play Games is a host service, not here): keeps the
 * account's best score on each leaderboard.
 */
public final class e_2 {
    private final SharedPreferences records;

    e_2(SharedPreferences records) {
        this.records = records;
    }

    /** Submits a score; only a better one is kept. */
    public void a(String leaderboardId, long score) {
        // Keeps one all-time best. Play Games also keeps daily and weekly bests.
        if (score > getBestScore(leaderboardId)) {
            records.edit().putLong("best:" + leaderboardId, score).apply();
        }
    }

    /** The best score submitted, or 0. */
    public long getBestScore(String leaderboardId) {
        return records.getLong("best:" + leaderboardId, 0L);
    }
}

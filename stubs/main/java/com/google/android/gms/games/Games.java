// Stand-in for Google Play Games services (sign-in and leaderboard services are not rebuilt here):
// the leaderboards keep, on this device, the best score submitted for each leaderboard id.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {
    public static final Object API = new Object();
    public static final Object SCOPE_GAMES = new Object();

    public static void signOut(GoogleApiClient client) {
        client.disconnect();
    }

    public static final class Leaderboards {
        public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_LEADERBOARD";
        public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
        public static final String EXTRA_SCORE = "score";

        private static final Map<String, Long> best = new HashMap<>();

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            best.merge(leaderboardId, score, Math::max);
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent(ACTION_SHOW)
                    .putExtra(EXTRA_LEADERBOARD_ID, leaderboardId)
                    .putExtra(EXTRA_SCORE, best.getOrDefault(leaderboardId, 0L));
        }
    }
}

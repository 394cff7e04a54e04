/*
 * Drives the whole game the way a player would, through RunningGame's helpers: frames of real
 * elapsed time, taps at world points, and presses on buttons once GAME OVER shows. Private state
 * is read back by reflection through field(). Each test checks one visible behaviour, from splash
 * to play, kicking, bouncing, scoring effects, game over, replay, leaderboard, sharing, leaving
 * and sign-in. The results depend on the Play services classes here: the client connects on the
 * main looper's next turn, and the leaderboard keeps the highest score submitted for each id.
 */
package com.garvora.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** One test a job of ../shared/JOBS.md, through the running game. */
public class JobsTest extends RunningGame {
    /**
     * A single 16 ms frame is not enough to pass the one-second splash. The -1 default means the
     * preference check fails unless a 0 was actually stored.
     */
    @Test
    public void startShowsSplashThenGameWithStoredBest() throws Exception {
        gl.frame(16);
        assertTrue(game.getScreen() instanceof SplashScreen);
        GameScreen screen = play();
        assertEquals(0, launcher.getSharedPreferences("game", Context.MODE_PRIVATE).getInt("BEST_SCORE", -1));
        assertEquals(0, screen.bestScore);
    }

    /**
     * The ball rests at x 285, and the right wall limit 720 − 150 gives it a 150-wide body, so its
     * centre is x 360. A tap at x 300 lies left of that centre, so the ball must fly right and up,
     * away from the tap, at a fixed speed of 2400. The happy emoji is placed at x 360, the ball's
     * centre.
     */
    @Test
    public void kickSendsBallAwayFromTapAndScores() throws Exception {
        GameScreen screen = play();
        gl.tap(300, 20);
        gl.frame(16);
        Ball ball = field(screen, "ball");
        assertEquals(1, screen.score);
        assertTrue(ball.velocity.x > 0 && ball.velocity.y > 0);
        assertEquals(2400, ball.velocity.len(), 1);
        assertEquals(-14, ball.rotationSpeed, 0);
        assertEquals(1, soundsPlayed());
        assertTrue(field(screen, "emoji"));
        Sprite[] happy = field(screen, "happyEmoji");
        assertTrue(Arrays.asList(happy).contains(field(screen, "currentEmoji")));
        assertEquals(360, field(screen, "emojiX"), 0);
        assertEquals(150, field(screen, "emojiStartY"), 0);
    }

    /**
     * The tap at (600, 1000) is far from the resting ball, so nothing is kicked and the score
     * stays 0. The unhappy emoji starts exactly at the tap point.
     */
    @Test
    public void missRaisesUnhappyEmojiAtTap() throws Exception {
        GameScreen screen = play();
        gl.tap(600, 1000);
        gl.frame(16);
        assertEquals(0, screen.score);
        Sprite[] unhappy = field(screen, "unhappyEmoji");
        Sprite emoji = field(screen, "currentEmoji");
        assertTrue(Arrays.asList(unhappy).contains(emoji));
        assertEquals(600, emoji.getX(), 0);
        assertEquals(1000, field(screen, "emojiStartY"), 0);
    }

    /**
     * This is a fresh Ball stepped by hand; play() runs first only so that the game is loaded.
     * Trace: x 650 already lies past the right limit 570 (720 − 150), so x is pinned to 570 and
     * both velocity.x and spin change sign. Then x −10 lies below 0, so x is pinned to 0 and both
     * signs flip back.
     */
    @Test
    public void ballBouncesOffBothWalls() throws Exception {
        play();
        Ball ball = new Ball(game);
        ball.x = 650;
        ball.velocity.set(300, 0);
        ball.rotationSpeed = 8;
        ball.update(0.016f);
        assertEquals(720 - 150, ball.x, 0);
        assertEquals(-300, ball.velocity.x, 0);
        assertEquals(-8, ball.rotationSpeed, 0);
        ball.x = -10;
        ball.update(0.016f);
        assertEquals(0, ball.x, 0);
        assertEquals(300, ball.velocity.x, 0);
        assertEquals(8, ball.rotationSpeed, 0);
    }

    /**
     * The score is set directly, and one frame lets GameScreen react to it. At 20 only the first
     * pair of lines swings and no firework is lit. At 50 the second pair and both fireworks start.
     */
    @Test
    public void linesAndFireworksJoinAsScoreGrows() throws Exception {
        GameScreen screen = play();
        screen.score = 20;
        gl.frame(16);
        assertFalse(((Line) field(screen, "rightLine1")).isPaused);
        assertFalse(((Line) field(screen, "leftLine1")).isPaused);
        assertTrue(((Line) field(screen, "rightLine2")).isPaused);
        assertFalse(((Firework) field(screen, "firework1")).isActive);
        screen.score = 50;
        gl.frame(16);
        assertFalse(((Line) field(screen, "rightLine2")).isPaused);
        assertFalse(((Line) field(screen, "leftLine2")).isPaused);
        assertTrue(((Firework) field(screen, "firework1")).isActive);
        assertTrue(((Firework) field(screen, "firework2")).isActive);
    }

    /**
     * gameOver() makes one kick, so the score is 1, which beats the stored 0. That 1 becomes the
     * best, is saved, and is submitted to "best_score", whose intent reports the highest submitted
     * value. The extra 100 ms frame plays the second sound and counts one game over. At a count of
     * 1, no ad dialog appears.
     */
    @Test
    public void gameOverStoresAndSubmitsNewBestOnce() throws Exception {
        GameScreen screen = gameOver();
        assertTrue(field(screen, "gameOver"));
        assertEquals(1, screen.bestScore);
        assertEquals(1, launcher.getSharedPreferences("game", Context.MODE_PRIVATE).getInt("BEST_SCORE", -1));
        GoogleApiClient client = field(launcher, "mGoogleApiClient");
        assertEquals(1L, Games.Leaderboards.getLeaderboardIntent(client, "best_score").getLongExtra(Games.Leaderboards.EXTRA_SCORE, -1));
        Sprite[] unhappy = field(screen, "unhappyEmoji");
        assertSame(unhappy[0], field(screen, "currentEmoji"));
        gl.frame(100);
        assertEquals(2, soundsPlayed());
        assertEquals(1, (int) field(screen, "gameoverCounter"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * press() first waits out the GAME OVER delay, then lets the Replay button finish its click
     * animation. Only the round's state is reset; the best score is kept.
     */
    @Test
    public void replayResetsScoreAndBall() throws Exception {
        GameScreen screen = gameOver();
        press(100, 330);
        Ball ball = field(screen, "ball");
        assertFalse(field(screen, "gameOver"));
        assertEquals(0, screen.score);
        assertEquals(285, ball.x, 0);
        assertEquals(0, ball.y, 0);
        assertEquals(1, screen.bestScore);
    }

    /**
     * The live NetworkInfo is saved so that it can be restored. Offline, the press only shows a
     * toast and starts nothing. Online, the same press starts the leaderboard for result with
     * request code 100, carrying the best score.
     */
    @Test
    public void leaderboardNeedsNetworkThenOpensWithBest() throws Exception {
        gameOver();
        ConnectivityManager cm = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        press(350, 330);
        assertEquals("You need an internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        shadowOf(cm).setActiveNetworkInfo(online);
        press(350, 330);
        org.robolectric.shadows.ShadowActivity.IntentForResult board = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(100, board.requestCode);
        assertEquals(1L, board.intent.getLongExtra(Games.Leaderboards.EXTRA_SCORE, -1));
    }

    /**
     * The share text must end with the current best, and the same text is also put under
     * "sms_body" for messaging apps.
     */
    @Test
    public void shareSendsBestScore() throws Exception {
        gameOver();
        press(590, 330);
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share it", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Soccer Ball - New Android Game", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains("https://play.google.com/store/apps/details?id=") && body.endsWith("my best score is 1"));
        assertEquals(body, send.getStringExtra("sms_body"));
    }

    /**
     * Back opens an ExitDialog. Its exit_no button only dismisses it; the second Back opens a
     * fresh dialog, whose exit_yes button finishes the launcher.
     */
    @Test
    public void backAsksBeforeLeaving() throws Exception {
        launcher.onBackPressed();
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.exit_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(launcher.isFinishing());
        launcher.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_yes).performClick();
        assertTrue(launcher.isFinishing());
    }

    /**
     * Stopping the activity disconnects the client. A suspension starts a reconnect that stays
     * pending until idle() runs the posted task.
     */
    @Test
    public void signInFollowsLifecycle() throws Exception {
        GoogleApiClient client = field(launcher, "mGoogleApiClient");
        assertTrue(launcher.getSignedInGPGS());
        controller.stop();
        assertFalse(client.isConnected());
        launcher.onConnectionSuspended(1);
        assertTrue(client.isConnecting());
        idle();
        assertTrue(client.isConnected());
        launcher.signoutGPGS();
        assertFalse(launcher.getSignedInGPGS());
    }

    @Test
    public void messageShowsShortToast() throws Exception {
        launcher.showMessage("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }
}

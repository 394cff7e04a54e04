/*
 * Pins down the thresholds and small state machines that the jobs rest on: when a kick scores and
 * how much it spins, how lines swing, the stages of a firework, and the click animation of
 * buttons. It also covers the ad shown at the fourth game over, how the stored best survives, and
 * the branches of Play Games sign-in. Most tests load the game with play(), then build Line,
 * Firework and UIElement objects directly and step them with fixed deltas instead of real frames.
 */
package com.garvora.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The rules and branches that the jobs rest on. */
public class RulesTest extends RunningGame {
    /**
     * A tap on the ball's centre line (x 360) gives spin 6, and the score going from 9 to 10
     * starts rightLine1. A second kick made at once, while the happy emoji still rises, does not
     * score. After 600 ms it scores again, and going from 13 to 14 starts leftLine1.
     */
    @Test
    public void kickSpinIsClampedAndScoresOnlyWithoutRisingEmoji() throws Exception {
        GameScreen screen = play();
        Ball ball = field(screen, "ball");
        screen.score = 9;
        gl.tap(360, 10);
        gl.frame(16);
        assertEquals(6, ball.rotationSpeed, 0);
        assertEquals(10, screen.score);
        assertFalse(((Line) field(screen, "rightLine1")).isPaused);
        gl.tap(ball.originX, ball.y + 10);
        gl.frame(16);
        assertEquals(10, screen.score);
        gl.frame(600);
        screen.score = 13;
        gl.tap(ball.originX, ball.y + 10);
        gl.frame(16);
        assertEquals(14, screen.score);
        assertFalse(((Line) field(screen, "leftLine1")).isPaused);
    }

    /**
     * Each line starts just off its own side of the screen. Stepping by 50 ms, it swings out to
     * about 70 degrees (±4), never past 0 the wrong way: negative for the left line, positive for
     * the right. It is back at 0 once it pauses. The 100-step cap stops a line that never pauses
     * from looping forever.
     */
    @Test
    public void linesSwingOutAndBackToPaused() throws Exception {
        play();
        for (boolean left : new boolean[] {false, true}) {
            Line line = new Line(game.lineT, left ? -game.lineT.getWidth() : game.viewportW, 0, left);
            line.start();
            float widest = 0;
            for (int i = 0; i < 100 && !line.isPaused; i++) {
                line.update(0.05f);
                widest = Math.max(widest, Math.abs(line.sprite.getRotation()));
                assertTrue(left ? line.sprite.getRotation() <= 0 : line.sprite.getRotation() >= 0);
            }
            assertTrue(line.isPaused);
            assertEquals(0, line.sprite.getRotation(), 0);
            assertEquals(70, widest, 4);
        }
    }

    /**
     * Within at most 300 steps of 16 ms (4.8 s), the state may only rise, from MOVING_UP through
     * to EXPLOSION. When the firework goes out, it must have reached targetY, be showing sprite2,
     * and have its scale within 0.12 of the expected value.
     */
    @Test
    public void fireworkRisesCollapsesBurstsAndGoesOut() throws Exception {
        play();
        Firework firework = new Firework(game);
        firework.start();
        assertEquals(firework.MOVING_UP, firework.state);
        int lastState = firework.state;
        for (int i = 0; i < 300 && firework.isActive; i++) {
            firework.update(0.016f);
            assertTrue(firework.state >= lastState);
            lastState = firework.state;
        }
        assertFalse(firework.isActive);
        assertEquals(firework.EXPLOSION, lastState);
        assertTrue(firework.y >= firework.targetY);
        assertEquals(firework.sprite2, firework.sprite);
        assertEquals(firework.scale, firework.sprite.getScaleX(), 0.12f);
    }

    /**
     * update() on its own leaves the scale at 1. After doClick(), the scale peaks near 1.3 (±0.06)
     * and is back to exactly 1 when isFinishedClick() turns true. reset() clears that flag. A
     * button with a text label ends with its font scale at 1.5.
     */
    @Test
    public void buttonGrowsShrinksThenReportsClick() throws Exception {
        play();
        UIElement button = new UIElement(game.replayButtonT, 26, 295);
        button.update(0.02f);
        assertEquals(1, button.getScaleX(), 0);
        button.doClick();
        float largest = 1;
        for (int i = 0; i < 50 && !button.isFinishedClick(); i++) {
            button.update(0.02f);
            largest = Math.max(largest, button.getScaleX());
        }
        assertTrue(button.isFinishedClick());
        assertEquals(1, button.getScaleX(), 0);
        assertEquals(1.3f, largest, 0.06f);
        button.reset();
        assertFalse(button.isFinishedClick());
        UIElement textButton = new UIElement(game.replayButtonT, 26, 295, "REPLAY", game.font1);
        textButton.doClick();
        for (int i = 0; i < 50 && !textButton.isFinishedClick(); i++) textButton.update(0.02f);
        assertEquals(1.5f, (Float) field(textButton, "fontScale"), 0);
    }

    /**
     * set() looks only at GameScreen's own declared fields, and a counter of 3 makes this game
     * over the fourth. Showing the ad uses up the loaded interstitial. Dismissing the dialog calls
     * onAdClosed, and after idle() a new ad is loaded.
     */
    @Test
    public void everyFourthGameOverShowsAnAdThatReloads() throws Exception {
        GameScreen screen = play();
        set(screen, "gameoverCounter", 3);
        gl.tap(360, 10);
        for (int i = 0; i < 10; i++) gl.frame(100);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        InterstitialAd interstitial = field(launcher, "interstitial");
        assertFalse(interstitial.isLoaded());
        ad.dismiss();
        idle();
        assertTrue(interstitial.isLoaded());
    }

    /**
     * game.create() runs again, so that the stored 5 is read back. A round scoring 1 must lower
     * neither the screen's best nor the stored value.
     */
    @Test
    public void storedBestSurvivesRestartAndLowerScores() throws Exception {
        launcher.getSharedPreferences("game", Context.MODE_PRIVATE).edit().putInt("BEST_SCORE", 5).commit();
        game.create();
        GameScreen screen = gameOver();
        assertEquals(5, screen.bestScore);
        assertEquals(5, launcher.getSharedPreferences("game", Context.MODE_PRIVATE).getInt("BEST_SCORE", -1));
    }

    /**
     * While signed out, asking for the leaderboard starts sign-in and opens no activity. The
     * posted connect completes in idle(), and the next request opens with code 100.
     */
    @Test
    public void leaderboardSignsInFirstWhenSignedOut() throws Exception {
        launcher.signoutGPGS();
        launcher.getLeaderboardGPGS();
        assertNull(shadowOf(launcher).getNextStartedActivityForResult());
        idle();
        assertTrue(launcher.getSignedInGPGS());
        launcher.getLeaderboardGPGS();
        assertEquals(100, shadowOf(launcher).getNextStartedActivityForResult().requestCode);
    }

    /**
     * A failure that arrives before loginGPGS has asked for sign-in is not resolved at all. After
     * loginGPGS, a failure that has a resolution starts it with request code 9001. While that
     * resolution is pending, another failure without a resolution raises no alert.
     */
    @Test
    public void connectionFailuresResolveOnlyAfterAskedSignIn() throws Exception {
        PendingIntent resolution = PendingIntent.getActivity(launcher, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        launcher.onConnectionFailed(new ConnectionResult(4, resolution));
        assertNull(shadowOf(launcher).getLastIntentSenderRequest());

        launcher.loginGPGS();
        launcher.onConnectionFailed(new ConnectionResult(4, resolution));
        assertEquals(9001, shadowOf(launcher).getLastIntentSenderRequest().requestCode);
        launcher.loginGPGS();
        launcher.onConnectionFailed(new ConnectionResult(4, null));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A cancelled sign-in result shows the signin_failure alert, and a further failure leaves
        // the latest alert with that same message.
        launcher.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        assertEquals(launcher.getString(R.string.signin_failure), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        launcher.onConnectionFailed(new ConnectionResult(4, null));
        assertEquals(launcher.getString(R.string.signin_failure), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // After a fresh loginGPGS, a failure with nothing to resolve shows "Connection failed".
        launcher.loginGPGS();
        launcher.onConnectionFailed(new ConnectionResult(4, null));
        assertEquals("Connection failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // The client is disconnected first, so that the RESULT_OK branch is seen to reconnect it
        // once idle() runs the posted connect.
        GoogleApiClient client = field(launcher, "mGoogleApiClient");
        client.disconnect();
        launcher.onActivityResult(9001, Activity.RESULT_OK, null);
        idle();
        assertTrue(client.isConnected());
    }
}

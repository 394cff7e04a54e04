package com.garvora.football;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Gdx;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

/** The launcher started as Android starts it, its frames drawn by the GL-thread stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningGame {
    ActivityController<AndroidLauncher> controller;
    AndroidLauncher launcher;
    GLThreadStandIn gl;
    Main game;

    @Before
    public void startLauncher() {
        // The lifecycle steps run in the order Android uses before a test begins.
        controller = Robolectric.buildActivity(AndroidLauncher.class).create().start().resume().visible();
        launcher = controller.get();
        // Made after the launcher, because it reads Gdx.graphics; its surface creates Main, so
        // game is read only after this.
        gl = new GLThreadStandIn();
        game = (Main) Gdx.app.getApplicationListener();
    }

    /** Draws frames past the splash; the next frames draw GameScreen. */
    GameScreen play() throws Exception {
        // 1100 ms is more than the splash's one second.
        gl.frame(1100);
        gl.frame(16);
        return (GameScreen) game.getScreen();
    }

    /** Kicks the ball straight up from the floor and draws frames until it has fallen. */
    GameScreen gameOver() throws Exception {
        GameScreen screen = play();
        gl.tap(360, 10);
        for (int i = 0; i < 10; i++) gl.frame(100);
        return screen;
    }

    /** Taps a button once GAME OVER shows and draws its grow-and-shrink. */
    void press(float x, float y) throws Exception {
        gl.frame(1100);
        gl.tap(x, y);
        for (int i = 0; i < 8; i++) gl.frame(50);
        idle();
    }

    /** Runs what waits on the main thread: connections, dialogs' closing. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    int soundsPlayed() throws Exception {
        // Reads the audio backend's private soundPool and counts what Robolectric's shadow
        // recorded.
        return ((List<?>) field(shadowOf((android.media.SoundPool) field(Gdx.audio, "soundPool")), "playedSounds")).size();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // Walks up superclasses, since the field may be inherited; rethrows once none is left.
        for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) throw e;
            }
        }
    }

    static void set(Object owner, String name, Object value) throws Exception {
        // Only the owner's own class is searched, unlike field(), so an inherited name throws.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }
}

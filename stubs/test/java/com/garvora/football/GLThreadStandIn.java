// Stand-in for GLSurfaceView's GL thread, which under Robolectric waits for a surface that never
// comes: it gives libGDX's renderer a 720x1280 surface (which creates Main) and draws frames on the
// calling thread; taps go to the game's view as a touch screen would send them.
package com.garvora.football;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class GLThreadStandIn {
    static final int WIDTH = 720, HEIGHT = 1280;

    /**
     * Every GL10 call but glGetString does nothing and returns null, unlike a real driver.
     */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    private final AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;

    public GLThreadStandIn() {
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, WIDTH, HEIGHT);
    }

    /** Waits millis of real time, which libGDX reads as the frame's delta, then draws a frame. */
    public void frame(long millis) throws InterruptedException {
        Thread.sleep(millis);
        graphics.onDrawFrame(GL);
    }

    /** A finger down and up at world point (x, y); the game sees it on the next frame. */
    public void tap(float x, float y) {
        View view = graphics.getView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, HEIGHT - y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}

/*
 * Animates one firework rocket through three states. It flies in a straight line from a random
 * point on the bottom edge toward a random height, shrinks vertically once it gets there, then
 * swaps to the burst sprite, which grows to a random scale and fades out. start() picks the scale,
 * colour and path and must run before update(delta). update advances the animation each frame and
 * clears isActive when the fade is done.
 */
package com.garvora.football;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.Random;

public class Firework {
    final int MOVING_UP = 1;

    float speed;
    float directionX, directionY;
    private float distance;
    float x,y;
    float startX,startY;
    float targetX,targetY;
    private float alpha;
    float scale;
    boolean isActive;
    private Color[] colors;
    int state;
    Color color;
    float scaleY;
    final int SCALE_DOWN = 2;
    final int EXPLOSION = 3;

    Sprite sprite;
    Sprite sprite1,sprite2;
    private final Main game;

    public Firework(Main game) {
        this.game = game;
        colors = new Color[7];
        colors[0] = Color.BLUE;
        colors[1] = Color.YELLOW;
        colors[2] = Color.GREEN;
        colors[3] = Color.YELLOW;
        colors[4] = Color.RED;
        colors[5] = Color.MAGENTA;
        colors[6] = Color.RED;

        // Sprites
        sprite1 = new Sprite(game.firework1T);
        sprite1.setOrigin(0,0);
        sprite1.setRotation(-45);
        scaleY = 1;

        sprite2 = new Sprite(game.firework2T);
        sprite2.setOriginCenter();

        // Objects
        speed = 1500;
        sprite = sprite1;
    }

     public void start ()
     {
         isActive = true;
         alpha = 1.0f;
         // Random objects
         Random rnd = new Random();
         // nextFloat() + 0.5 lies in [0.5, 1.5) and is then clamped to [1.0, 1.4]; this is the
         // final burst scale.
         scale = rnd.nextFloat() + 0.5f;
         if (scale > 1.4f) scale = 1.4f;
         if (scale < 1.0f) scale = 1.0f;
         // Color
         int colorNum = rnd.nextInt(7);
         color = colors[colorNum];
         //Position
         x = rnd.nextFloat() * game.viewportW;
         y = 0;
         startX = x;
         startY = y;
         // targetY lies between 400 and 200 + viewportH/2. targetX is fixed at 400, so each rocket
         // heads toward x = 400.
         targetY = (rnd.nextFloat() * (game.viewportH/2.0f - 200.0f)) + 400.0f;
         targetX = 400;
         // Direction
         state = MOVING_UP;
         distance = (float)Math.sqrt(Math.pow(targetX-x,2) + Math.pow(targetY-y,2));
         // Dividing by the distance makes (directionX, directionY) a unit vector, so speed is the
         // distance covered per second along the path.
         directionX = (targetX - x)/distance;
         directionY = (targetY - y)/distance;
         // Sprite
         sprite = sprite1;

         sprite2.setScale(0.5f);

         scaleY =1;

        // Rotation
        double angle = Math.atan2(startY - targetY, startX - targetX) - Math.PI / 2;
        // Change sprite
        sprite.setScale (scaleY);
        sprite.setX(startX);
        sprite.setY(startY);
        sprite.setRotation((float)Math.toDegrees(angle));
        sprite.setColor(color);
    }

    public void update(float delta)
    {
        // Once y reaches targetY, the else branch runs every frame, so the SCALE_DOWN block below
        // also re-runs during the explosion. With scaleY already at or below zero, that block just
        // re-selects sprite2 and recentres it.
        if (y < targetY) {
            x += directionX * speed * delta;
            y += directionY * speed * delta;
            sprite.setX(x);
            sprite.setY(y);
        }
        else
        {
            state = SCALE_DOWN;
        }

        // Rocket is scaling down
        if (state == SCALE_DOWN)
        {
            if (scaleY > 0) {
                // Shrinks by 5 per second, so going from 1 to zero takes about 0.2s.
                scaleY = scaleY - (5 * delta);
                sprite.setScale(1, scaleY);
            }
            else
            {
                state = EXPLOSION;
                sprite = sprite2;
                sprite.setX(x - (sprite2.getWidth()/2.0f));
                sprite.setY(y - (sprite2.getHeight()/2.0f));
                sprite.setColor(color);
            }
        }

        // Explosion
        if (state == EXPLOSION)
        {
            float currentScale = sprite.getScaleX();
            // This check runs before the frame's fade, so isActive clears one frame after alpha
            // drops below 0.1.
            if (alpha < 0.1){
                isActive = false;
            }

            if (currentScale < scale) {
                // Grows at 7 per second from the 0.5 set in start, for example to a scale of 1.2
                // in 0.1s. After that, alpha falls by 2 per second, going from 1 to below 0.1 in
                // about 0.45s.
                currentScale = currentScale + (7 * delta);
                sprite.setScale(currentScale);
            }
            else {
                if (alpha > 0.1) {
                    alpha = alpha - (2 * delta);
                }
                sprite.setAlpha(alpha);
            }
        }

    }
}

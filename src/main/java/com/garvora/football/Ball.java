/*
 * Holds a ball's position, velocity and sprite, and moves it each frame. Its height follows a
 * parabola in the jump time t, while x moves at velocity.x and bounces off the viewport sides.
 * Callers set velocity, startPoint and jump, call resetJump to restart t, and call update(delta)
 * every frame, which syncs the sprite, the bounds and the top-centre origin.
 */
package com.garvora.football;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Ball {
    private final Main game;

    Vector2 velocity;
    Vector2 startPoint;

    Sprite sprite;
    Rectangle bounds;
    float originX, originY;
    float x,y;
    float gravity;
    boolean jump;
    float t;

    float rotationSpeed = 0.0f;
    float mass = 1.0f;
    float power;

    private Texture texture;

    /**
     * Not used.
     */
    private final float targetFPS = 17f / 1000.0f;

    public Ball(Main game) {
        this.game = game;
        velocity = new Vector2();
        startPoint = new Vector2();
        gravity = -6700.0f;
        jump = false;
        power = 2400.0f;

        texture = game.ballT;
        sprite = new Sprite(texture);
        bounds = new Rectangle();

        resetBall();
    }

    public void resetBall() {
        x = game.viewportW/2 - sprite.getWidth()/2;
        y = 0;
        rotationSpeed = 0;
        sprite.setRotation(0);
    }

    public float getY(float t) {
        // Height after t seconds above startPoint.y. For example, with velocity.y 2400 and a start
        // of 0 at t = 0.1: 0.5 * -6700 * 0.01 + 240 = 206.5. The ball peaks at t = 2400/6700 ≈
        // 0.36s.
        return 0.5f * gravity * t * t + velocity.y * t + startPoint.y;
    }
    void setY(float y) {this.y = y;}

    public void resetJump (){t = 0;}

    public void update(float delta) {
        if (jump) {
            x += velocity.x * delta;
            y = getY(t);
        }
        // t advances even while jump is false, so resetJump must be called when a jump starts, or
        // the parabola begins mid-flight.
        t += delta;

        // we set the sprite to it's new position
        sprite.setX(x);
        sprite.setY(y);
        // we rotate the sprite
        sprite.setRotation (sprite.getRotation() + rotationSpeed);

        // Check for collisions
        bounds.set(x , y , sprite.getWidth(),sprite.getHeight());
        // Origin
        originX = x + (sprite.getWidth()/2);
        // originY is the top edge, so the origin is the top-centre of the sprite.
        originY = y + sprite.getHeight();
        // Check for collisions with frame
        // right
        if (x + sprite.getWidth() > game.viewportW) {
            // Clamps back to the edge, then mirrors velocity.x and the spin so the ball moves back
            // inward.
            x = game.viewportW - sprite.getWidth();
            velocity.set(velocity.x * -1.0f, velocity.y);
            rotationSpeed *= -1.0f;

        }
        // left
        if (x < 0) {
            x = 0;
            velocity.set(velocity.x * -1.0f, velocity.y);
            rotationSpeed *= -1.0f;
        }
    }
}

/*
 * Swings a sprite around its bottom-left corner and back, then pauses it again. start picks the
 * first direction from the side flag, update advances the swing at 80 degrees per second, and
 * reset returns it to rest.
 */
package com.garvora.football;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Line {
	Sprite sprite;
	public int state;
	
	public boolean isLeftLine;
	final int ROTATE_RIGHT = 1;
	final int ROTATE_LEFT = 2;
	public boolean isPaused;
	private float rot;
	
	public Line(Texture t, float x, float y, boolean flag) {
		sprite = new Sprite(t);
		sprite.setY(y);
		sprite.setX(x);
		
		sprite.setOrigin(0, 0); //Povorot vokrug levogo nizhnego ugla
		
		isLeftLine = flag;
		isPaused = true;
	    rot = 0;
	}
	
	public void start() {
		isPaused = false;
		if(isLeftLine) state = ROTATE_RIGHT;
		else state = ROTATE_LEFT;
	}
	
	public void reset() {
		rot = 0;
		sprite.setRotation(rot);
		isPaused = true;
	}
	
	/**
	 * Left lines turn negative to -70 and back to about -5, while right lines turn positive to 70
	 * and back to 5. Each leg takes about 0.875 s, and at the end the line sets isPaused and rot
	 * returns to 0.
	 */
	public void update(float delta) {
		if(isLeftLine) {
			if(state == ROTATE_RIGHT) {
				if(Math.abs(rot % 360) < 70) rot -= 80 * delta;
				else state = ROTATE_LEFT;
			}
			
			if(state == ROTATE_LEFT) {
				if(rot % 360 < -5) rot += 80 * delta;
				else {
					isPaused = true;
					rot = 0;
				}
			}
		}
		
		if(isLeftLine == false) {
			if(state == ROTATE_LEFT) {
				if(rot % 360 < 70) rot += 80 * delta;
				else state = ROTATE_RIGHT;
			}
			
			if(state == ROTATE_RIGHT) {
				if(rot % 360 > 5) rot -= 80 * delta;
				else {
					isPaused = true;
					rot = 0;
				}
			}
		}
		sprite.setRotation(rot);
	}
}

package com.garvora.football;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

/**
 * A sprite button that grows to about 1.3x when clicked, shrinks back to 1, and then reports
 * isFinishedClick until reset is called.
 */
public class UIElement extends Sprite {
	//Text
	private float textX;
	private float textY;
	
	private boolean isFinished = false;
	private boolean isFinishedClick = false;
	private boolean click = false;
	
	private float speed;
	private boolean scaleUp;
	
	private String text;
	private BitmapFont font;  //Shrift
	private BitmapFont.BitmapFontData fontData; //Masshtaby
	
	private float fontScale; //Masshtab shrifta
	private GlyphLayout layout;
	private float textW;
	
	private float textH;
	
	public UIElement(Texture t, float x, float y) {
		super(t);
		
		// The origin is set to the centre so the click scale grows evenly around the middle.
		super.setOrigin(t.getWidth() / 2, t.getHeight() / 2);
		super.setX(x);
		super.setY(y);
		
		speed = 1900f;
		scaleUp = true;  //Pri click frame uvelichivaetsa
	}
	
	public UIElement(Texture t, float x, float y, String text, BitmapFont font) {
		super(t);
		
		super.setOrigin(t.getWidth() / 2, t.getHeight() / 2);
		super.setX(x);
		super.setY(y);
		
		this.text = text;
		this.font = font;
		// This is the font's shared data. Setting the scale here changes it for every user of
		// that font.
		fontData = this.font.getData();
		fontScale = 1.5f;
		fontData.setScale(fontScale);
		layout = new GlyphLayout();
		layout.setText(this.font, this.text);
		textW = layout.width;
		textH = layout.height;
		
		speed = 1900f;
		scaleUp = true;  //Pri click frame uvelichivaetsa
	}
	
	public void setSpeed(float amount) {
		speed = amount;
	}
	
	public void setY(float y) { 
		super.setY(y);
	}
	
	public void setX(float x) { 
		super.setX(x);
	}
	
	public float getY() {
		return super.getY();
	}
	
	public void reset() {
		isFinished = false;
		isFinishedClick = false;
		click = false;
		scaleUp = true;
	}
	
	public void setTexture(Texture t) {
		super.setTexture(t);
	}
	
	public boolean isFinished() {
		return isFinished;
	}
	
	public boolean isFinishedClick() {
		return isFinishedClick;
	}
	
	public Rectangle getRect() {
		return super.getBoundingRectangle();
	}
	
	/**
	 * This only arms the animation; the click reports as finished once update has played it
	 * through.
	 */
	public void doClick() {
		click = true;
		isFinishedClick = false;
	}
	
	public boolean clicked() {
		return click;
	}
	
	private void PlayScaleAnim(float amount) {
		if(scaleUp) {  // Flag uvelichenie animi razm knopok
			super.setScale(super.getScaleX() + amount);
			if(font != null) fontScale += amount;
		}
		else {
			// Shrinking stops when one more step would reach 1 or less. At that point the scale
			// snaps to exactly 1.0, the text back to 1.5, and the click is marked complete.
			if(super.getScaleX() - amount > 1) {  //umenshenie
				super.setScale(super.getScaleX() - amount);
				if(font != null) fontScale -= amount;
			}
			else {     //Vipolnil scalei
				super.setScale(1.0f);
				if(font != null) fontScale = 1.5f;
				click = false;
				scaleUp = true;
				isFinishedClick = true;
			}
		}
		
		// This check runs after the step, so the peak can overshoot 1.3 by up to one step
		// (2.5*delta).
		if(super.getScaleX() > 1.3f) scaleUp = false;
	}
	
	public void update(float delta) {
		if(click) PlayScaleAnim(2.5f * delta);
	}
	
	public void draw(SpriteBatch batch) {
		super.draw(batch);
		if(text != null) {
			textX = super.getX() + super.getWidth() / 2 - textW / 2; //Centr teksta po X
			textY = super.getY() + textH / 2 + super.getHeight() / 2; //Teks koord
			fontData.setScale(fontScale);
			font.draw(batch, text, textX, textY); //Text draw
		}
	} 
}

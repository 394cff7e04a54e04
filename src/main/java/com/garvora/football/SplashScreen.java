/*
 * Draws the game's ball texture centred on a white screen every frame. Once more than a second of
 * frame time has added up, it switches the game to a new GameScreen. The batch, texture and
 * viewport size it uses all belong to the shared Main instance, so this screen owns nothing and
 * its empty dispose() frees nothing.
 */
package com.garvora.football;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * Shows the ball on the field for a second, then hands over to GameScreen.
 */
public class SplashScreen implements Screen {
	
	final Main game;
	
	OrthographicCamera camera;
	
	private float timer;
	
	public SplashScreen(final Main gam) {
		this.game = gam;
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false, game.viewportW, game.viewportH);
	}
	
	@Override
	public void show() {

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		
		game.batch.begin();
		game.batch.draw(game.ballT, (game.viewportW - game.ballT.getWidth()) / 2, (game.viewportH - game.ballT.getHeight()) / 2);
		game.batch.end();
		
		// With 16 ms frames the timer first passes 1.0 on the 63rd frame (63 × 0.016 = 1.008), so
		// the splash shows for 63 frames.
		timer += delta;
		if(timer > 1.0f) {
			game.setScreen(new GameScreen(game));
			dispose();
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {

	}

}

/*
 * Game entry point that builds every shared resource once in create and then hands control to the
 * splash screen. Screens reach the batch, textures, fonts, GlyphLayout, stored preferences,
 * viewport size and platform handler through the public fields. render only passes each frame to
 * the active screen. dispose frees the textures.
 */
package com.garvora.football;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class Main extends Game {
	public SpriteBatch batch;
	public ActionResolver handler;
	
	public Texture ballT;       //Obj clacca Texture
	public Texture happy1T;
	public Texture happy2T;
	public Texture happy3T;
	
	public Texture unhappy1T;
	public Texture unhappy2T;
	public Texture unhappy3T;
	
	public Texture lineT;
	public Texture firework1T;
	public Texture firework2T;
	public Texture replayButtonT;
	public Texture leaderboardsButtonT;
	public Texture shareButtonT;
	
	public float viewportW;   //Rasmer kadra
	public float viewportH;
	
	public BitmapFont font;
	public BitmapFont font1;
	public BitmapFont font2;
	public GlyphLayout fontLayout;
	
	public Preferences pref;
	
	public Main(ActionResolver handler) {
		this.handler = handler;
	}
	
	@Override
	public void create () {
		
		// BEST_SCORE is seeded with 0 and flushed when absent, so later getInteger reads find a
		// stored value.
		pref = Gdx.app.getPreferences("game");
		
		if(pref.contains("BEST_SCORE") == false) {
			pref.putInteger("BEST_SCORE", 0);
			pref.flush();        //Zapisyvaem v pref
		}
		
		batch = new SpriteBatch();
		
		ballT = new Texture(Gdx.files.internal("ball.png"));
		
		happy1T = new Texture(Gdx.files.internal("happy-emoji1.png"));
		happy2T = new Texture(Gdx.files.internal("happy-emoji2.png"));
		happy3T = new Texture(Gdx.files.internal("happy-emoji3.png"));
		
		unhappy1T = new Texture(Gdx.files.internal("unhappy-emoji1.png"));
		unhappy2T = new Texture(Gdx.files.internal("unhappy-emoji2.png"));
		unhappy3T = new Texture(Gdx.files.internal("unhappy-emoji3.png"));
		
		lineT = new Texture(Gdx.files.internal("line.png"));
		firework1T = new Texture(Gdx.files.internal("firework-1.png"));
		firework2T = new Texture(Gdx.files.internal("firework-2.png"));
		replayButtonT = new Texture(Gdx.files.internal("replay-button.png"));
		shareButtonT = new Texture(Gdx.files.internal("share-button.png"));
		leaderboardsButtonT = new Texture(Gdx.files.internal("leaderboards-button.png"));
		
		FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal("font.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter par = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// One parameter object is reused for all three fonts: each generateFont reads the size set
		// just before it, giving 210 for the score, 42 for the best-score label and 72 for the
		// game-over title.
		par.size = 210;
		
		font = gen.generateFont(par);
		font.setColor(0, 132f/255f, 1f, 1);
		
		par.size = 42;
		font1 = gen.generateFont(par);
		font1.setColor(0, 0, 0, 1);
		
		par.size = 72;
		font2 = gen.generateFont(par);
		font2.setColor(0, 0, 0, 1);
		
		gen.dispose();
		
		fontLayout = new GlyphLayout();    //Opredelyaet ob'em teksta
		
		// This is the virtual resolution, which the screens' cameras are set to.
		viewportW = 720;
		// These must be set before any screen is built, because GameScreen's constructor reads
		// them for its camera and line positions.
		viewportH = 1280;
		
		setScreen(new SplashScreen(this));
	}
	
	@Override
	public void render () {
		// Game.render forwards the frame to the current screen, so this override adds nothing.
		super.render();
	}
	
	@Override
	public void dispose() {
		// The sounds are freed by GameScreen.dispose, not here.
		ballT.dispose();  //Udalili vse texturi iz pamyati
		
		happy1T.dispose();
		happy2T.dispose();
		happy3T.dispose();
		
		unhappy1T.dispose();
		unhappy2T.dispose();
		unhappy3T.dispose();
		
		lineT.dispose();
		firework1T.dispose();
		firework2T.dispose();
		
		replayButtonT.dispose();
		shareButtonT.dispose();
		leaderboardsButtonT.dispose();
	}
}

/*
 * Runs one round of a keep-the-ball-up game, all driven from render: each frame it reads a tap,
 * kicks the ball away from the tap point, advances ball physics, animates a rising emoji, checks
 * whether the ball fell off the bottom, and draws. Shared flags link these steps: while emoji is
 * true, taps do not score, and on the game-over screen the buttons ignore taps. gameOver blocks
 * the miss emoji and new line and firework starts. Score thresholds start the sweeping lines and
 * fireworks. Replay resets lines, score and ball on this same screen.
 */
package com.garvora.football;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class GameScreen implements Screen {
	
	final Main game;
	
	OrthographicCamera camera;
	
	/**
	 * An interstitial is requested on each game over whose running count is a multiple of this, so
	 * the 4th, 8th, 12th and so on.
	 */
	private int adsCounter = 4;
	
	private String googlePlayLink = "https://play.google.com/store/apps/details?id=com.example.football";
	
	private float redC;  //Koordinaty osnovnogo zveta
	private float greenC;
	private float blueC;
	private float timer;
	private float emojiX; //X emodzi v moment t
	private float emojiY; //y emodzi v moment t
	private float emojiStartY; //Kakoy y stavim v nachale anim
	private float scoreTextY;
	
	private float angle; //Ygol tapa
	
	int score; //Schet
	int bestScore; 
	
	private boolean gameOver;
	private boolean emoji; //Delaem li bolshuy emodzi
	
	private int gameoverCounter;
	
	private Sprite currentEmoji;
	
	private Ball ball;
	
	private UIElement replayButton; 
	private UIElement leaderboardsButton;
	private UIElement shareButton;
	
	private Sprite[] happyEmoji;
	private Sprite[] unhappyEmoji;

	private Firework firework1;
	private Firework firework2;
	
	private Line rightLine1;
	private Line rightLine2;
	private Line leftLine1;
	private Line leftLine2;
	
	private Sound ballSound;
	private Sound gameoverSound; 
	
	/**
	 * Reused for every tap: it holds screen coordinates until camera.unproject rewrites it in
	 * place as world coordinates.
	 */
	private Vector3 touchPos;
	
	Vector2 startPoint;
	Vector2 clickPoint;
	Vector2 tmp;		
	
	public GameScreen(final Main gam) {
		this.game = gam;
		ball = new Ball(game);
		
		redC = 1.0f;
		greenC = 1.0f;
		blueC = 1.0f;
		scoreTextY = 1000.0f;
		
		// Main.create writes 0 under this key when it is absent, so the first run reads 0.
		bestScore = game.pref.getInteger("BEST_SCORE");
		
		replayButton = new UIElement(game.replayButtonT, 26, 295);
		leaderboardsButton = new UIElement(game.leaderboardsButtonT, 257, 295);
		shareButton = new UIElement(game.shareButtonT, 488, 295);
		
		happyEmoji = new Sprite[3];
		happyEmoji[0] = new Sprite(game.happy1T);
		happyEmoji[1] = new Sprite(game.happy2T);
		happyEmoji[2] = new Sprite(game.happy3T);
		
		unhappyEmoji = new Sprite[3];
		unhappyEmoji[0] = new Sprite(game.unhappy1T);
		unhappyEmoji[1] = new Sprite(game.unhappy2T);
		unhappyEmoji[2] = new Sprite(game.unhappy3T);
		
		firework1 = new Firework(game);
		firework2 = new Firework(game);
	
		// Right lines start at x = viewportW and left lines one texture width left of 0, so both
		// sit just outside the camera's view until they rotate.
		rightLine1 = new Line(game.lineT, game.viewportW, 0.0f, false);
		rightLine2 = new Line(game.lineT, game.viewportW, 0.0f, false);
		leftLine1 = new Line(game.lineT, -game.lineT.getWidth(), 0.0f, true);
		leftLine2 = new Line(game.lineT, -game.lineT.getWidth(), 0.0f, true);	
		
		ballSound = Gdx.audio.newSound(Gdx.files.internal("tap_ball.wav"));
		gameoverSound = Gdx.audio.newSound(Gdx.files.internal("gameover.wav"));
		
		touchPos = new Vector3();
		
		startPoint = new Vector2();
		clickPoint = new Vector2();
		tmp = new Vector2();
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false, game.viewportW, game.viewportH);
	}
	
	/**
	 * Cubic ease-out: it returns b at t = 0 and b + c at t = d, with fast early motion. With d =
	 * 0.5, c = 500 and t = 0.25, t/d - 1 = -0.5, cubed gives -0.125, so the result is b + 437.5.
	 */
	float emojiTween(float t, float b, float c, float d) {      //T-timer B-start Y C-smeshchenie Y D-time
		return c * ((t = t / d - 1) * t * t + 1) + b;         //Formula emodzi
	}
	
	@Override
	public void show() {

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(redC, greenC, blueC, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		 
		camera.update();
		
		game.batch.setProjectionMatrix(camera.combined);
		
		if(Gdx.input.justTouched()) {
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0); //touchPos=vector3 x,y,z
			camera.unproject(touchPos);                          //Perevodit v koordinaty kamery
			
			// A tap on the ball kicks it even while an emoji is rising; only the scoring block
			// below waits for the emoji to finish.
			if(ball.bounds.contains(touchPos.x, touchPos.y)) {
					ball.startPoint.set(ball.x, ball.y);
					startPoint.set(ball.originX, ball.originY);         //Tochka c centr v ball
					clickPoint.set(touchPos.x, touchPos.y);				//Tochka tapa
					// Center minus tap points from the finger toward the center, so the ball flies
					// away from the tap: tapping straight below gives angle 90 and velocity (0,
					// power), straight up.
					tmp.set(startPoint).sub(clickPoint);				//Dalnost ot nazhatia do centra 
					angle = tmp.angle();	                            //Rasschitivaetsyan ygol v gradusah                    
					ball.velocity.set(ball.power, 0);                   //X V   
					ball.velocity.rotate(angle);                        //y V  Rotate vectora
					ball.resetJump();                                   
					ball.jump = true;
					// Faster sideways kicks spin harder, with magnitude kept between 6 and 14. vx
					// = 200 gives -4, raised to -6; vx = 0 gives 0, which takes the else branch
					// and becomes 6; vx = -1000 gives 20, capped at 14.
					ball.rotationSpeed = -ball.velocity.x / 50;		
					if(ball.rotationSpeed > -6 && ball.rotationSpeed < 6) {  //Minimalnaya skorost vrashcheniya
						if(ball.rotationSpeed < 0) ball.rotationSpeed = -6;
						else ball.rotationSpeed = 6;
					}
					if(ball.rotationSpeed > 14) ball.rotationSpeed = 14;
					if(ball.rotationSpeed < -14) ball.rotationSpeed = -14;
					
					ballSound.play();
					if(emoji == false) {     //Proverka zapuchcheno di dvizhenie
						
						Random rand = new Random();                   //Sozdanie obiekta class rand
						int emojin = rand.nextInt(3);          //Ot 0 do 2
						
						emoji = true;                         //Anim emodzi         so skorosti y
						timer = 0;
						//Stavlu emodzi poverh mach
						emojiX = ball.sprite.getX() + ball.sprite.getWidth() / 2;
						emojiY = ball.sprite.getY() + ball.sprite.getHeight();
						emojiStartY = emojiY;
						currentEmoji = happyEmoji[emojin];
						currentEmoji.setX(emojiX);
						currentEmoji.setY(emojiY);
						
						score++;
						// Below 20 the first pair of lines sweeps only when these exact scores are
						// reached; from 20 on, the block further down restarts them whenever they
						// stop.
						if(score == 10) rightLine1.start();  //Zapusk linii
						if(score == 14) leftLine1.start();
						if(score == 17) rightLine1.start();
						if(score == 19) leftLine1.start();
					}
			}
			
			else if(! emoji && ! gameOver) {
				Random rand = new Random();                   //Sozdanie obiekta class rand
				int emojin = rand.nextInt(3);          //Ot 0 do 2
						
				emoji = true;                         //Anim emodzi         so skorosti y
				timer = 0;
				//Stavlu emodzi v tochku tapa
				emojiX = touchPos.x;
				emojiY = touchPos.y;
				emojiStartY = emojiY;
				currentEmoji = unhappyEmoji[emojin];
				currentEmoji.setX(emojiX);
				currentEmoji.setY(emojiY);
				
			}
			
			// Buttons accept clicks only after the game-over emoji has finished rising.
			if(gameOver && !emoji) {
				 if(replayButton.getRect().contains(touchPos.x, touchPos.y)) replayButton.doClick();
				 if(leaderboardsButton.getRect().contains(touchPos.x, touchPos.y)) leaderboardsButton.doClick();
				 if(shareButton.getRect().contains(touchPos.x, touchPos.y)) shareButton.doClick();
			}
		}
		
		
		ball.update(delta);   //Poderzhka fizik
		
		if(emoji == true) {
			timer += delta;     //Vrem v sec
			// The emoji rises 500 units over 0.5 s during play and over 1 s after game over. The
			// tween equals exactly 500 at t = d, so the strict test below ends the animation only
			// on the first frame after the duration.
			if(gameOver == false) emojiY = emojiTween(timer, emojiStartY, 500, 0.5f);
			else{
				emojiY = emojiTween(timer, emojiStartY, 500, 1f);
			}
			currentEmoji.setY(emojiY);  //Dvigaem emodzi po y
			
			if((emojiY - emojiStartY) > 500) emoji = false;  //Konec animacii emodzi
		}
		
		
		
		// Moving the sprite to -1000 keeps this condition true on later frames, so the gameOver
		// flag is what makes the block run once per fall.
		if(ball.sprite.getY() < 0 - ball.sprite.getHeight()) {                                             //Kogda mach upal konec igri
			if(gameOver == false) {
				gameoverCounter++;                  
				if(gameoverCounter % adsCounter == 0) game.handler.showInterstitials();
				gameOver = true; //Flag konec
				//Sbros vsex linii
				rightLine1.reset();
				rightLine2.reset();
				leftLine1.reset();
				leftLine2.reset();
				
				timer = 0;  //Sbros taimera
				gameoverSound.play();
				
				emoji = true;  //Delaem emodzi opechalennuyu
				
				emojiX = ball.sprite.getX() + ball.sprite.getWidth() / 2;
				emojiY = 0;
				emojiStartY = emojiY;
				currentEmoji = unhappyEmoji[0];
				currentEmoji.setX(emojiX);
				currentEmoji.setY(emojiY);
				// A new best is saved and flushed at once; it is sent to the handler's leaderboard
				// only if the player is signed in.
				if(score > bestScore) {
					if(game.handler.getSignedInGPGS()) {
						game.handler.submitScoreGPGS(score);
					}
					game.pref.putInteger("BEST_SCORE", score);
					game.pref.flush();
					System.out.println("NEW BESTSCORE");
					bestScore = score;
				}
				ball.jump = false;
				ball.sprite.setY(-1000); //Ubiraem mach za ekran
			}
		}
		
		//Ozhidanie ispolneniya animacii knopok pered reset
		if(gameOver && !emoji) {
				// Each button's scale animation advances only while it is visible.
				replayButton.update(delta);
				leaderboardsButton.update(delta);
				shareButton.update(delta);
		}
				// isFinishedClick stays true until reset, so each handler resets its button first;
				// otherwise the action would repeat every frame.
				if(replayButton.isFinishedClick()) { 
					replayButton.reset();
					//funkciya sbrosa linii
					rightLine1.reset();
					rightLine2.reset();
					leftLine1.reset();
					leftLine2.reset();
					score = 0;                 //Schet na 0
					ball.resetBall();         //mach na mesto
					gameOver = false;
					bestScore = game.pref.getInteger("BEST_SCORE");
				} 
			
				if(leaderboardsButton.isFinishedClick()) {
					leaderboardsButton.reset();
					if(game.handler.isInternetConnection()) game.handler.getLeaderboardGPGS();
					else game.handler.showMessage("You need an internet connection");
				}
				
				if(shareButton.isFinishedClick()) {
					shareButton.reset();
					game.handler.shareIt("Soccer Ball - New Android Game"  , "I am playing this game - " + googlePlayLink + " and my best score is " + bestScore);
				}
		
		if(! rightLine1.isPaused) rightLine1.update(delta);  //Obnovlenie linii
		if(! rightLine2.isPaused) rightLine2.update(delta);
		if(! leftLine1.isPaused) leftLine1.update(delta);
		if(! leftLine2.isPaused) leftLine2.update(delta);
		
		
		// The !gameOver guard matters because the score is not cleared until replay; without it,
		// the lines reset at game over would restart on the game-over screen.
		if(score >= 20 && !gameOver) {                 //Esli score 20
			if(rightLine1.isPaused) rightLine1.start();  //Zapusk pervyh linii
			if(leftLine1.isPaused) leftLine1.start();
		}
		
		if(score >= 40 && !gameOver) {                 //Esli score 40
			if(rightLine2.isPaused) rightLine2.start();  //Zapusk vtoryh linii
			if(leftLine2.isPaused) leftLine2.start();
		}
		
		// Each firework is started only while its isActive flag is false, and the flag is set
		// first.
		if(score >= 30 && !gameOver) {               //30 pervyi feerverk
			if(! firework1.isActive) {
				firework1.isActive = true;
				firework1.start();
			}
		}
		
		if(score >= 50 && !gameOver) {               //50 vtoroi feerverk
			if(! firework2.isActive) {
				firework2.isActive = true;
				firework2.start();
			}
		}
		
		if(firework1.isActive) firework1.update(delta);    //Anim esli vklyuchen
		if(firework2.isActive) firework2.update(delta);
		
		// Draw order sets layering: lines and fireworks behind the ball, the emoji over the ball,
		// and text and buttons on top.
		game.batch.begin();   //Spritbatcher

		//Liniyi
		if(! rightLine1.isPaused) rightLine1.sprite.draw(game.batch);
		if(! rightLine2.isPaused) rightLine2.sprite.draw(game.batch);
		if(! leftLine1.isPaused) leftLine1.sprite.draw(game.batch);
		if(! leftLine2.isPaused) leftLine2.sprite.draw(game.batch);
		//Otrisovka feerverkov
		if(firework1.isActive) firework1.sprite.draw(game.batch);
		if(firework2.isActive) firework2.sprite.draw(game.batch);
		
		ball.sprite.draw(game.batch);
		
		if(emoji) currentEmoji.draw(game.batch, 1f);
		
		//Tekst scheta
		game.fontLayout.setText(game.font, Integer.toString(score));        //Izmerenie razmerov score
		game.font.draw(game.batch, Integer.toString(score), (game.viewportW / 2) - (game.fontLayout.width / 2), scoreTextY + game.fontLayout.height);
		
		game.font1.draw(game.batch, "BEST SCORE: " + bestScore, 30, game.viewportH - 30);
	
		if(gameOver && !emoji) {   //Poka vse dvizhuxiysya ne mozhem nazhat
			replayButton.draw(game.batch);
			leaderboardsButton.draw(game.batch);
			shareButton.draw(game.batch);
			
			game.fontLayout.setText(game.font2, "GAME OVER");
			game.font2.draw(game.batch, "GAME OVER", (game.viewportW / 2) - (game.fontLayout.width / 2), 816);
		}
		
		game.batch.end();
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
		// Only the two sounds made here are freed; the textures belong to Main, which disposes
		// them.
		ballSound.dispose();
		gameoverSound.dispose();
	}

}

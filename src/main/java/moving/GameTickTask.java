/*
 * Per-tick driver of the bike game. Each run first syncs the engine with isRunning and scrolls the
 * far layer. During active play (running and not showing Ready) it then slides the splash, steps
 * the ten incoming sprites and advances the animation. It also raises spawnDue every 50 ticks,
 * ends a hit blink after 100 ticks and repaints. One tickCounter times both the Ready delay and
 * the game-over delay.
 */
package moving;

import java.util.TimerTask;

final class GameTickTask extends TimerTask {
	private BikeGameCanvas canvas;
	private int tickCounter;
	/**
	 * Both limits count ticks. They share tickCounter with the Ready and game-over phases, so each
	 * phase assumes the counter is at zero when it starts.
	 */
	private int readyLimit;
	private int goLimit;
	private int frameCounter;
	private int blinkCounter;

	public GameTickTask(BikeGameCanvas canvas) {
		this.canvas = canvas;
		readyLimit = 100;
		goLimit = 100;
	}

	public final void run() {
		if (!BikeGameCanvas.isRunning) {
			canvas.pauseEngine();
		} else {
			canvas.resumeEngine();
		}

		canvas.farLayer.scrollNear();

		SplashSprite sprite = canvas.splash;

		if (BikeGameCanvas.isRunning && !BikeGameCanvas.showReady) {
			System.out.println("move.......");
			// While offsetX stays within 0..-4000, the splash and its posX slide 2 px per tick. Past
			// that range it resets to offsetX=0, posX=screenWidth. Both width branches use the same step.
			if (sprite.offsetX <= 0 && sprite.offsetX >= -4000) {
				if (AppConfig.screenWidth <= 240) {
					sprite.offsetX -= 2;
					sprite.posX -= 2;
				} else {
					sprite.offsetX -= 2;
					sprite.posX -= 2;
				}
			} else {
				sprite.offsetX = 0;
				sprite.posX = AppConfig.screenWidth;
			}
		}

		AnimatedSprites animated = canvas.nearLayer;

		if (BikeGameCanvas.isRunning && !BikeGameCanvas.showReady) {
			animated.moveLeft();
			animated.incoming1.nextFrame();
			animated.incoming2.nextFrame();
			animated.incoming3.nextFrame();
			animated.incoming4.nextFrame();
			animated.incoming5.nextFrame();
			animated.incoming6.nextFrame();
			animated.incoming7.nextFrame();
			animated.incoming8.nextFrame();
			animated.incoming9.nextFrame();
			animated.incoming10.nextFrame();
		}

		if (BikeGameCanvas.isRunning && !BikeGameCanvas.showReady) {
			canvas.animated.advance();
			canvas.farLayer.scroll();
		}

		// This comes after the movement steps and overrides the resume at the top, so the engine
		// stays paused on Ready, game over, result and menu.
		if (BikeGameCanvas.showReady || BikeGameCanvas.gameOver
				|| BikeGameCanvas.currentState == BikeGameCanvas.resultState
				|| BikeGameCanvas.currentState == BikeGameCanvas.menuState) {
			canvas.pauseEngine();
		}

		// spawnDue only turns true here; clearing it is left to the canvas.
		frameCounter++;
		if (frameCounter == 50) {
			canvas.spawnDue = true;
			frameCounter = 0;
		}

		if (canvas.isBlinking) {
			blinkCounter++;
			if (blinkCounter == 100) {
				canvas.isBlinking = false;
				canvas.isHit = false;
				blinkCounter = 0;
			}
		}

		canvas.repaintScreen();

		// After readyLimit (100) Ready ticks, play starts at level 1 and the engine resumes.
		if (BikeGameCanvas.showReady) {
			System.out.println("ready");
			tickCounter++;
			if (tickCounter == readyLimit) {
				tickCounter = 0;
				BikeGameCanvas.showReady = false;
				canvas.level = 1;
				BikeGameCanvas.isRunning = true;
				canvas.resumeEngine();
			}
		}

		// isRunning is cleared on every game-over tick. After goLimit ticks the result screen is
		// shown if menuScreen exists, otherwise the game switches back to the menu.
		if (BikeGameCanvas.gameOver) {
			BikeGameCanvas.isRunning = false;
			tickCounter++;
			if (tickCounter == goLimit) {
				if (canvas.menuScreen != null) {
					BikeGameCanvas.currentState = BikeGameCanvas.resultState;
				} else {
					BikeGameCanvas.switchToMenu();
				}
				tickCounter = 0;
			}
		}
	}
}

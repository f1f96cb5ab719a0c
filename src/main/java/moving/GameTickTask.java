package moving;

import java.util.TimerTask;

/**
 * Timer task that advances one game tick. It reads and writes the static state flags on
 * BikeGameCanvas.
 */
final class GameTickTask extends TimerTask {
	private BikeGameCanvas canvas;
	private int tickCounter;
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

		canvas.splash.update();

		SplashSprite sprite = canvas.splash;

		if (BikeGameCanvas.isRunning && !BikeGameCanvas.isReady) {
			SplashSprite target = sprite;
			System.out.println("move.......");
			// While x stays within 0..-4000, the splash slides 2 px left and up per tick. Past
			// that range it resets to x=0, y=screenWidth. Both width branches use the same step.
			if (target.x <= 0 && target.x >= -4000) {
				if (AppConfig.screenWidth <= 240) {
					target.x -= 2;
					target.y -= 2;
				} else {
					target.x -= 2;
					target.y -= 2;
				}
			} else {
				target.x = 0;
				target.y = AppConfig.screenWidth;
			}
		}

		AnimatedSprites animated = canvas.animated;

		if (BikeGameCanvas.isRunning && !BikeGameCanvas.isReady) {
			animated.moveLeft();
			animated.game.nextFrame();
			animated.car1.nextFrame();
			animated.car2.nextFrame();
			animated.car3.nextFrame();
			animated.car4.nextFrame();
			animated.car5.nextFrame();
			animated.car6.nextFrame();
			animated.car7.nextFrame();
			animated.car8.nextFrame();
			animated.car9.nextFrame();
		}

		if (BikeGameCanvas.isRunning && !BikeGameCanvas.isReady) {
			canvas.splash.advance();
			canvas.splash.update();
		}

		// This check runs after the resume at the top of the tick. In the ready, game-over, result
		// and paused states, the tick therefore ends with the engine paused.
		if (BikeGameCanvas.isReady || BikeGameCanvas.isGameOver
				|| BikeGameCanvas.gameState == BikeGameCanvas.resultState
				|| BikeGameCanvas.gameState == BikeGameCanvas.pausedState) {
			canvas.pauseEngine();
		}

		// Every 50th tick sets spawnDue, and the counter then restarts at 0.
		frameCounter++;
		if (frameCounter == 50) {
			canvas.spawnDue = true;
			frameCounter = 0;
		}

		// A hit blink lasts 100 ticks. After that, both the blink flag and the hit flag clear.
		if (canvas.isBlinking) {
			blinkCounter++;
			if (blinkCounter == 100) {
				canvas.isBlinking = false;
				canvas.isHit = false;
				blinkCounter = 0;
			}
		}

		canvas.updateAnimation();

		// The ready countdown and the game-over countdown share tickCounter. Each one fires when
		// the counter reaches its limit of 100.
		if (BikeGameCanvas.isReady) {
			System.out.println("ready");
			tickCounter++;
			if (tickCounter == readyLimit) {
				tickCounter = 0;
				BikeGameCanvas.isReady = false;
				canvas.level = 1;
				BikeGameCanvas.isRunning = true;
				canvas.resumeEngine();
			}
		}

		if (BikeGameCanvas.isGameOver) {
			BikeGameCanvas.isRunning = false;
			tickCounter++;
			if (tickCounter == goLimit) {
				// With a menu instance, the game moves to the result state. Without one, it goes
				// straight to the menu.
				if (MainMenu.instance != null) {
					BikeGameCanvas.gameState = BikeGameCanvas.resultState;
				} else {
					BikeGameCanvas.showMenu();
				}
				tickCounter = 0;
			}
		}
	}
}

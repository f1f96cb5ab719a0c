/*
 * Splash timer step: each run advances the sprite frame, increments frameCount and raises offsetY
 * by speed/12. On every run from the 30th on, it starts or stops the midlet according to midp and
 * shows the main menu, then repaints synchronously.
 */
package moving;

import java.util.TimerTask;

final class SplashTimerTask extends TimerTask {
	private SplashCanvas canvas;

	public SplashTimerTask(SplashCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		canvas.sprite.nextFrame();
		canvas.frameCount += 1;
		canvas.offsetY -= canvas.speed / 12;

		System.out.println("count = " + canvas.frameCount);
		if (canvas.frameCount >= 30) {
			if (canvas.midp)
				canvas.midlet.startMidp();
			else {
				canvas.midlet.midpStop();
			}

			canvas.showMainMenu();
		}

		canvas.repaint();
		canvas.serviceRepaints();
	}
}

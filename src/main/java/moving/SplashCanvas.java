package moving;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The splash played at start-up and at Exit. SplashTimerTask moves the sprite up and, after 30
 * frames, starts or stops the MIDlet as midp says.
 */
final class SplashCanvas extends Canvas {
	Midlet midlet;
	Sprite sprite;
	int frameCount;
	int offsetY;
	int speed = 24;
	boolean midp;
	private Timer timer;

	public SplashCanvas(Midlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		try {
			sprite = new Sprite(Image.createImage("/res/splash.png"));
		} catch (IOException e) {
			System.out.println("Image is not loading ");
		}
	}

	// The running flag is read when the splash shows: true at start-up, false after Exit.
	protected final void showNotify() {
		midp = midlet.running;
		frameCount = 0;
		offsetY = AppConfig.screenHeight / 2;
		timer = new Timer();
		timer.schedule(new SplashTimerTask(this), 100L, 100L);
	}

	protected final void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		sprite.setPosition((getWidth() - sprite.getWidth()) / 2, offsetY);
		sprite.paint(g);
	}

	final void showMainMenu() {
		timer.cancel();
		if (midp) {
			midlet.StartMenuScreen();
		}
	}
}

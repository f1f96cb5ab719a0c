package moving;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start of the game: a splash, then the menu of the one game canvas. Exit plays the splash
 * again with the running flag cleared, and the splash then ends the MIDlet.
 */
public final class Midlet extends MIDlet {
	public static String App_Store = "Other";
	public static String App_ID = "moving";
	public static int ScreenNo;

	boolean running = true;
	private BikeGameCanvas game;
	Sound sound = new Sound();

	/**
	 * The game's one sound, the looping engine of the game canvas.
	 */
	final class Sound {
		public final void stop() {
			game.pauseEngine();
		}
	}

	protected final void startApp() {
		Display.getDisplay(this).setCurrent(new SplashCanvas(this));
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
	}

	public final void setRunning(boolean running) {
		this.running = running;
	}

	// Builds the game canvas, which builds the menu canvas
	public final void startMidp() {
		if (game == null) {
			game = new BikeGameCanvas(this);
		}
	}

	public final void midpStop() {
		destroyApp(true);
		notifyDestroyed();
	}

	public final void StartMenuScreen() {
		Display.getDisplay(this).setCurrent(game.menuScreen);
	}

	public final void StartGameScreen() {
		game.startGame();
		Display.getDisplay(this).setCurrent(game);
	}
}

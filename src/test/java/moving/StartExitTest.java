/*
 * Runs in name order on one MIDlet. The first test sees the splash give way to the menu after 30
 * frames or more; the second presses Exit and sees the splash play again with midp false, then the
 * MIDlet end.
 */
package moving;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * The MIDlet's start and end: the splash, the menu, and Exit.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartExitTest {
	static Midlet midlet;

	@Test
	public void a_theStartPlaysTheSplashThenShowsTheMenu() {
		midlet = (Midlet) Emulator.start("moving.Midlet");
		SplashCanvas splash = Emulator.shown(midlet, SplashCanvas.class);
		Emulator.shown(midlet, MenuCanvas.class);
		assertTrue(splash.frameCount >= 30);
	}

	@Test
	public void b_exitPlaysTheSplashAgainAndEndsTheMidlet() {
		MenuCanvas menu = Emulator.shown(midlet, MenuCanvas.class);
		// Row 4, Exit, is centred at y 70 plus 4 times 45, which is 250.
		menu.pointerPressed(120, 250);
		SplashCanvas splash = Emulator.shown(midlet, SplashCanvas.class);
		Emulator.waitFor("the end of the MIDlet", () -> MIDletBridge.getCurrentMIDlet() != midlet);
		assertFalse(splash.midp);
		assertTrue(splash.frameCount >= 30);
	}
}

/*
 * Plays one game on its own timer in three tests that JUnit runs in name order, all sharing one
 * MIDlet, menu and game canvas. Each test starts where the one before it left the game: help and
 * countdown, then the crash and the result, then a new game from the menu.
 */
package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The game as a player meets it, on the game's own timer: help, ready, play, crash, result, and
 * the best score kept.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest {
	static Midlet midlet;
	static MenuCanvas menu;
	static BikeGameCanvas game;

	@BeforeClass
	public static void startAGame() {
		midlet = (Midlet) Emulator.start("moving.Midlet");
		menu = Emulator.shown(midlet, MenuCanvas.class);
		menu.keyPressed(-5);
		game = Emulator.shown(midlet, BikeGameCanvas.class);
	}

	@Test
	public void a_startShowsTheHelpThenReadyThenTheRunningGame() {
		assertEquals("the help image", 0x800080, Emulator.pixel(game, 120, 150));
		assertFalse(BikeGameCanvas.isRunning);

		game.keyPressed(-5);
		assertTrue(BikeGameCanvas.showReady);
		Emulator.waitFor("the countdown", () -> BikeGameCanvas.isRunning && !BikeGameCanvas.showReady);
		// Taken before the first point so the test can show the traffic's x falling as it moves
		// in.
		int trafficX = game.nearLayer.baseX;
		Emulator.waitFor("a point", () -> BikeGameCanvas.score >= 1);
		assertTrue("the traffic comes in", game.nearLayer.baseX < trafficX);
	}

	@Test
	public void b_aGroundedHitEndsTheGameAndTheResultLeadsBackToTheMenu() {
		Emulator.waitFor("the crash", () -> BikeGameCanvas.gameOver);
		// No jump key is pressed, so the crash happens with the bike on the ground.
		assertTrue(game.grounded);
		Emulator.waitFor("the result screen",
				() -> BikeGameCanvas.currentState == BikeGameCanvas.resultState);

		game.keyPressed(-7);
		assertSame(menu, Emulator.shown(midlet, MenuCanvas.class));
	}

	@Test
	public void c_theBestScoreIsStoredAndReadBackByTheNextGame() {
		double best = BikeGameCanvas.score;
		assertTrue(best > 0);
		// The best score is stored as the text of the double, for example "4.0".
		assertEquals(String.valueOf(best), AdsListener.readRecord("MAXscore"));

		// The best score and the fuel are spoiled first, so the new game must restore them from
		// storage and refill them.
		BikeGameCanvas.maxScore = 0;
		game.farLayer.fuelLevel = 1;
		menu.keyPressed(-5);
		assertEquals(best, BikeGameCanvas.maxScore, 0);
		assertEquals(0, BikeGameCanvas.score, 0);
		assertEquals("a full tank", 5, game.farLayer.fuelLevel);
	}
}

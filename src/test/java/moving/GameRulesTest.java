package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the game rests on, with the game's timer stopped and its ticks run here one by one.
 */
public class GameRulesTest {
	static final int BLAST = 0xff4000;
	static Midlet midlet;
	static BikeGameCanvas game;
	GameTickTask ticks;

	@BeforeClass
	public static void startTheGameAndStopItsTimer() throws Exception {
		midlet = (Midlet) Emulator.start("moving.Midlet");
		Emulator.shown(midlet, MenuCanvas.class).keyPressed(-5);
		game = Emulator.shown(midlet, BikeGameCanvas.class);
		game.stopTimer();
		Thread.sleep(50);
	}

	/**
	 * A new game, past the help and the ready countdown, the bike on the ground. MicroEmulator's
	 * pixel-level collision reads the frames of a strip wrongly and throws for all but the first,
	 * so the bike's new sprites start on that frame, in step with the new traffic.
	 */
	@Before
	public void runANewGame() {
		game.startGame();
		game.animated.createSprites();
		game.keyReleased(53);
		ticks = new GameTickTask(game);
		game.keyPressed(-5);
		tick(100);
		assertTrue(BikeGameCanvas.isRunning);
	}

	void tick(int count) {
		for (int i = 0; i < count; i++) {
			ticks.run();
		}
	}

	int ticksUntil(BooleanSupplier condition, int limit) {
		for (int i = 1; i <= limit; i++) {
			ticks.run();
			if (condition.getAsBoolean()) {
				return i;
			}
		}
		throw new AssertionError("not within " + limit + " ticks");
	}

	static int pixel(int x, int y) {
		Image image = Image.createImage(240, 320);
		game.paint(image.getGraphics());
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	@Test
	public void fuelDropsEveryTenWrapsTheCanRefillsItAndAnEmptyTankEndsTheGame() {
		// In the air all along, so the traffic passes under the bike.
		game.keyPressed(53);
		tick(4);
		// The can on the wheel. The climb put the wheel on its last frame, which MicroEmulator's
		// collision can't read, so it goes back to the first.
		game.animated.wheelSprite.setFrameSequence(null);
		game.splash.offsetX = 0;
		game.splash.posX = 40;
		game.farLayer.lapsLeft = 2;
		pixel(0, 0);
		assertEquals(5, game.farLayer.lapsLeft);

		ticksUntil(() -> game.farLayer.lapsLeft == 4, 1000);
		assertEquals("ten wraps of 65 ticks", 650, ticksUntil(() -> game.farLayer.lapsLeft == 3, 1000));
		assertFalse(BikeGameCanvas.gameOver);

		game.farLayer.lapsLeft = 0;
		ticksUntil(() -> BikeGameCanvas.gameOver, 1000);
		assertEquals(-1, game.farLayer.lapsLeft);
		assertNotEquals("no blast when the fuel runs out", BLAST, pixel(60, 250));
	}

	@Test
	public void aHitOnTheGroundShowsTheBlastAndGameOver() {
		ticksUntil(() -> BikeGameCanvas.gameOver, 1000);
		assertEquals(BLAST, pixel(60, 250));
		assertEquals("the game over image", 0xff0000, pixel(120, 130));
		tick(100);
		assertEquals(BikeGameCanvas.moreAppsState, BikeGameCanvas.currentState);
	}

	/** The fill's width on the middle row of the gauge, in the colour of that level. */
	int gauge(int level, int colour) {
		game.farLayer.lapsLeft = level;
		Image image = Image.createImage(240, 320);
		game.paint(image.getGraphics());
		int[] row = new int[120];
		image.getRGB(row, 0, 120, 120, 37, 120, 1);
		int width = 0;
		while (width < 120 && (row[width] & 0xffffff) == colour) {
			width++;
		}
		return width;
	}

	@Test
	public void theFuelGaugeStepsDownWithTheLevel() {
		// no banner over the gauge
		MenuCanvas.adView = null;
		assertEquals(120, gauge(5, 0x00c800));
		assertEquals(100, gauge(4, 0x00c800));
		assertEquals(80, gauge(3, 0x00c800));
		assertEquals(60, gauge(2, 0x00c800));
		assertEquals(40, gauge(1, 0xffff35));
		assertTrue(gauge(0, 0xff0000) > 0);
		assertFalse(BikeGameCanvas.gameOver);
	}

	@Test
	public void aNewGameReadsTheStoredBestScore() throws Exception {
		// nothing stored: the last score becomes the best
		RecordStore.deleteRecordStore("MAXscore");
		BikeGameCanvas.score = 4;
		game.startGame();
		assertEquals(4, BikeGameCanvas.maxScore, 0);
		assertEquals("4.0", AdsListener.readRecord("MAXscore"));

		// a bad record leaves the best score as it was
		AdsListener.writeRecord("MAXscore", "fast");
		BikeGameCanvas.score = 2;
		BikeGameCanvas.maxScore = 9;
		game.startGame();
		assertEquals(9, BikeGameCanvas.maxScore, 0);
		assertEquals("fast", AdsListener.readRecord("MAXscore"));

		// a lower record gives way to a higher score, a higher one stays
		AdsListener.writeRecord("MAXscore", "3.0");
		BikeGameCanvas.score = 5;
		game.startGame();
		assertEquals("5.0", AdsListener.readRecord("MAXscore"));
		AdsListener.writeRecord("MAXscore", "8.0");
		BikeGameCanvas.score = 5;
		game.startGame();
		assertEquals(8, BikeGameCanvas.maxScore, 0);
		assertEquals("8.0", AdsListener.readRecord("MAXscore"));
	}
}

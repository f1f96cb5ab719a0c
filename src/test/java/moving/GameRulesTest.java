package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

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
		return Emulator.pixel(game, x, y);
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
		game.farLayer.fuelLevel = 2;
		pixel(0, 0);
		assertEquals(5, game.farLayer.fuelLevel);

		ticksUntil(() -> game.farLayer.fuelLevel == 4, 1000);
		assertEquals("ten wraps of 65 ticks", 650, ticksUntil(() -> game.farLayer.fuelLevel == 3, 1000));
		assertFalse(BikeGameCanvas.gameOver);

		game.farLayer.fuelLevel = 0;
		ticksUntil(() -> BikeGameCanvas.gameOver, 1000);
		assertEquals(-1, game.farLayer.fuelLevel);
		assertNotEquals("no blast when the fuel runs out", BLAST, pixel(60, 250));
	}

	@Test
	public void aHitOnTheGroundShowsTheBlastAndGameOver() {
		ticksUntil(() -> BikeGameCanvas.gameOver, 1000);
		assertEquals(BLAST, pixel(60, 250));
		assertEquals("the game over image", 0xff0000, pixel(120, 130));
		tick(100);
		assertEquals(BikeGameCanvas.resultState, BikeGameCanvas.currentState);
	}

	/** The fill's width on the middle row of the gauge, in the colour of that level. */
	int gauge(int level, int colour) {
		game.farLayer.fuelLevel = level;
		int[] rgb = Emulator.paint(game);
		int width = 0;
		while (width < 120 && rgb[37 * 240 + 120 + width] == colour) {
			width++;
		}
		return width;
	}

	@Test
	public void theFuelGaugeStepsDownWithTheLevel() {
		// no banner over the gauge
		MenuCanvas.topAdImage = null;
		assertEquals(120, gauge(5, 0x00c800));
		assertEquals(100, gauge(4, 0x00c800));
		assertEquals(80, gauge(3, 0x00c800));
		assertEquals(60, gauge(2, 0x00c800));
		assertEquals(40, gauge(1, 0xffff35));
		assertTrue(gauge(0, 0xff0000) > 0);
		assertFalse(BikeGameCanvas.gameOver);
	}

	/** Stores the record (none for null), starts a game after these scores, and returns the record. */
	String recordAfter(String record, double score, double maxScore) throws Exception {
		if (record == null) {
			RecordStore.deleteRecordStore("MAXscore");
		} else {
			AdsListener.writeRecord("MAXscore", record);
		}
		BikeGameCanvas.score = score;
		BikeGameCanvas.maxScore = maxScore;
		game.startGame();
		return AdsListener.readRecord("MAXscore");
	}

	@Test
	public void aNewGameReadsTheStoredBestScore() throws Exception {
		assertEquals("nothing stored: the last score becomes the best", "4.0", recordAfter(null, 4, 9));
		assertEquals(4, BikeGameCanvas.maxScore, 0);
		assertEquals("a bad record leaves the best score as it was", "fast", recordAfter("fast", 2, 9));
		assertEquals(9, BikeGameCanvas.maxScore, 0);
		assertEquals("a lower record gives way to a higher score", "5.0", recordAfter("3.0", 5, 0));
		assertEquals("a higher one stays", "8.0", recordAfter("8.0", 5, 0));
		assertEquals(8, BikeGameCanvas.maxScore, 0);
	}
}

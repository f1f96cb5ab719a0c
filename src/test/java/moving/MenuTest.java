/*
 * Drives one emulated menu canvas through its key and pointer handlers and checks what it paints,
 * sampling single pixels or counting near-white ones. The class setup starts the MIDlet and waits
 * for the first ad answer. Before each test the menu is shown again, its state is reset and the
 * recorded links are emptied, so no test depends on the screen another one left.
 */
package moving;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The menu, its screens and its banners, driven through the menu canvas's own handlers. Items are
 * 40 high from y 50, 45 apart; the banners end at y 50 and start at y 270.
 */
public class MenuTest {
	/**
	 * The colour at a banner's edge while that banner holds the selection.
	 */
	static final int HIGHLIGHT = 0xf6ea2e;
	static final String STUDIO = "http://www.studio.example/";
	static Midlet midlet;
	static MenuCanvas menu;

	@BeforeClass
	public static void startTheMenu() {
		midlet = (Midlet) Emulator.start("moving.Midlet");
		menu = Emulator.shown(midlet, MenuCanvas.class);
		// Later tests compare the banners with the default image, so the first ad answer, which
		// arrives on another thread, must be handled first.
		Emulator.waitFor("the answer to the ad request", () -> MenuCanvas.topAdImage != null);
	}

	@Before
	public void backToTheMenu() {
		midlet.StartMenuScreen();
		// The state is static and outlives each test, and showing the menu screen does not reset
		// it.
		MenuCanvas.currentState = MenuCanvas.menuState;
		Emulator.shown(midlet, MenuCanvas.class);
		// Emptied so that a later waitForLink sees only the requests made by this test.
		Emulator.links.clear();
	}

	static int pixel(int x, int y) {
		return Emulator.pixel(menu, x, y);
	}

	/** Whether the canvas draws text in white: more than a few near-white pixels. */
	static boolean showsText(Canvas canvas) {
		int white = 0;
		for (int rgb : Emulator.paint(canvas)) {
			// The mask keeps the top three bits of each channel, so any channel of 0xe0 or more
			// counts: 0xf0f0f0 passes, 0xd0ffff fails.
			if ((rgb & 0xe0e0e0) == 0xe0e0e0) {
				white++;
			}
		}
		return white > 50;
	}

	/** Taps the item at this row (0 is Start). */
	static void tap(int row) {
		// A row's middle is 50 plus half of 40, plus 45 for each row above it: row 0 is at y 70,
		// row 3 (About) at y 205.
		menu.pointerPressed(120, 70 + 45 * row);
		menu.pointerReleased(120, 70 + 45 * row);
	}

	@Test
	public void upAndDownMoveTheHighlightOverTheItemsAndBannersAndWrapAround() {
		tap(1);
		// Back from the disclaimer leaves the highlight on the item that opened it.
		menu.keyPressed(-7);
		assertEquals("Disclaimer", 0xffff00, pixel(60, 115));
		menu.keyPressed(-1);
		menu.keyPressed(-1);
		assertEquals("the top banner", HIGHLIGHT, pixel(10, 50));
		// Up from the top banner wraps to the bottom banner, and down then retraces the cycle.
		menu.keyPressed(-1);
		assertEquals("the bottom banner", HIGHLIGHT, pixel(10, 268));
		assertEquals(0x808080, pixel(60, 70));
		menu.keyPressed(-2);
		assertEquals("the top banner again", HIGHLIGHT, pixel(10, 50));
		menu.keyPressed(-2);
		assertEquals("Start", 0xffff00, pixel(60, 70));
	}

	@Test
	public void startDisclaimerHelpAndAboutOpenTheirScreens() {
		tap(0);
		BikeGameCanvas game = Emulator.shown(midlet, BikeGameCanvas.class);
		game.keyPressed(-7);
		Emulator.shown(midlet, MenuCanvas.class);

		tap(1);
		// The states are numbered 4 for the disclaimer, 2 for help and 3 for about.
		assertEquals("the disclaimer", 4, MenuCanvas.currentState);
		menu.keyPressed(-7);
		tap(2);
		assertEquals("the help", 2, MenuCanvas.currentState);
		menu.keyPressed(-7);
		tap(3);
		assertEquals("the about screen", 3, MenuCanvas.currentState);
		menu.keyPressed(-7);
		assertEquals(MenuCanvas.menuState, MenuCanvas.currentState);
	}

	@Test
	public void theScreensShowTheirTextOpenTheirLinksAndGoBack() {
		// The plain menu counts as no text, which lets the check tell the text screens apart from
		// it.
		assertFalse(showsText(menu));
		tap(1);
		assertTrue(showsText(menu));
		menu.keyPressed(-5);
		Emulator.waitForLink(STUDIO);
		menu.keyPressed(-7);
		assertEquals(MenuCanvas.menuState, MenuCanvas.currentState);

		tap(2);
		assertTrue(showsText(menu));
		// A release at y 30 falls on the top banner, which ends at y 50.
		menu.pointerReleased(120, 30);
		Emulator.waitForLink(STUDIO);
		// The back button sits in the bottom-right corner of the 240x320 screen.
		menu.pointerReleased(235, 315);
		assertEquals("the corner button", MenuCanvas.menuState, MenuCanvas.currentState);

		tap(3);
		assertTrue(showsText(menu));
		menu.keyPressed(-5);
		Emulator.waitForLink(AppConfig.privacyUrl);
		menu.keyPressed(-7);
		assertEquals(MenuCanvas.menuState, MenuCanvas.currentState);
	}

	@Test
	public void aboutMovesItsSelectionOverTheBannersAndTheLinkAndWrapsAround() {
		tap(3);
		// A new AboutScreen is built so that its selection starts from its first value, whatever
		// the opened screen did.
		AboutScreen about = new AboutScreen(menu);
		assertEquals("the privacy link", 1, about.selected);
		about.handleKey(-1);
		assertEquals(0, about.selected);
		about.handleKey(-1);
		assertEquals(2, about.selected);
		about.handleKey(-2);
		assertEquals(0, about.selected);
	}

	@Test
	public void theBannersShowTheBundledImageWithoutAnAdAndTheAdWhenOneComes() {
		assertSame(MenuCanvas.defaultAdImage, MenuCanvas.topAdImage);
		assertSame(MenuCanvas.defaultAdImage, MenuCanvas.bottomAdImage);
		// Orange is the colour of the bundled image, and y 30 and y 290 fall inside the top and
		// bottom banners.
		assertEquals(0xff8000, pixel(10, 30));
		assertEquals(0xff8000, pixel(10, 290));
		menu.pointerPressed(120, 20);
		Emulator.waitForLink(STUDIO);

		Image ad = Image.createImage(240, 50);
		Graphics g = ad.getGraphics();
		g.setColor(0x0000ff);
		g.fillRect(0, 0, 240, 50);
		// Built in the layout the fetch uses: element 0 is the image and element 1 the link.
		Vector answer = new Vector();
		answer.addElement(ad);
		answer.addElement("http://ad.example/");
		menu.adsReceived(answer);
		assertEquals(0x0000ff, pixel(10, 30));
		assertEquals(0x0000ff, pixel(10, 290));
		menu.pointerPressed(120, 300);
		Emulator.waitForLink("http://ad.example/");

		// With no image the ad is dropped, and both banners go back to the bundled image.
		answer.setElementAt(null, 0);
		menu.adsReceived(answer);
		assertEquals("an ad without its image", 0xff8000, pixel(10, 30));
		assertEquals(0xff8000, pixel(10, 290));
		// Ends on the same error answer, code 1, that the fetch sends without a network.
		menu.adsReceivedError(1);
	}

	@Test
	public void theRefreshFillsAMissingBannerAndAsksForAdsEvery25Runs() {
		AdRefreshTask refresh = new AdRefreshTask(menu);
		MenuCanvas.topAdImage = null;
		MenuCanvas.bottomAdImage = null;
		refresh.run();
		assertSame(MenuCanvas.defaultAdImage, MenuCanvas.topAdImage);
		assertSame(MenuCanvas.defaultAdImage, MenuCanvas.bottomAdImage);
		assertEquals("http://www.apps.example/", MenuCanvas.adUrl);
		assertEquals("http://www.apps.example/", MenuCanvas.moreGamesUrl);

		// The first run plus these 23 make 24, so the next run is the 25th, the one that asks for
		// ads.
		for (int run = 2; run < 25; run++) {
			refresh.run();
		}
		assertEquals("http://www.apps.example/", MenuCanvas.adUrl);
		refresh.run();
		// The answer arrives on another thread, so the test waits for the new link.
		Emulator.waitFor("the answer to the 25th run", () -> STUDIO.equals(MenuCanvas.adUrl));
	}

	@Test
	public void anotherScreenSizeBlocksInputUntilTheSizeMatchesAgain() {
		menu.sizeChanged(320, 240);
		assertTrue("the notice", showsText(menu));
		// While the size is wrong, fire is ignored and the menu stays current.
		menu.keyPressed(-5);
		assertSame(menu, Emulator.current(midlet));
		menu.sizeChanged(240, 320);
		assertFalse(showsText(menu));

		tap(0);
		BikeGameCanvas game = Emulator.shown(midlet, BikeGameCanvas.class);
		game.sizeChanged(320, 240);
		// The wrong size blocks fire here as well, so the ready countdown does not start.
		game.keyPressed(-5);
		assertFalse(BikeGameCanvas.showReady);
		assertTrue("the notice", showsText(game));
		game.sizeChanged(240, 320);
		game.keyPressed(-5);
		assertTrue(BikeGameCanvas.showReady);
	}

	@Test
	public void wrapTextBreaksAtMarksOnOverflowAndAroundWideWords() {
		Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		assertArrayEquals("a ' !' ends the line and is dropped", new String[] { "one", "two three four" },
				HelpScreen.wrapText("one !two three four", font, 1000));
		assertArrayEquals(new String[] { "aaa bbb", "ccc" },
				HelpScreen.wrapText("aaa bbb ccc", font, font.stringWidth("aaa bbb")));
		// The width of "wwww" is too narrow for the long word, and the long word still gets a line
		// of its own.
		assertArrayEquals("a word wider than the line stands alone", new String[] { "a", "wwwwwwwwww", "b" },
				HelpScreen.wrapText("a wwwwwwwwww b", font, font.stringWidth("wwww")));
		assertEquals(0, HelpScreen.wrapText("", font, 100).length);
	}
}

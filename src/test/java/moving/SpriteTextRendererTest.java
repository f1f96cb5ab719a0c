/*
 * Draws "ABCD" centred on x 100 over black and checks one row. White runs from x 88 to 111, 24
 * pixels or 6 for each of the four characters, with black at 87 and 112. A character missing from
 * the set throws IndexOutOfBoundsException.
 */
package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class SpriteTextRendererTest {
	@Test
	public void drawsEachCharacterCentredOnXAndThrowsForOneItLacks() {
		// Only the emulator is started, which gives the image calls a device to work on.
		Emulator.start(null);
		Image image = Image.createImage(200, 20);
		Graphics g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 200, 20);
		SpriteTextRenderer renderer = new SpriteTextRenderer();
		renderer.drawText(g, "ABCD", 100, 0, 0, 0);
		int[] row = new int[200];
		image.getRGB(row, 0, 200, 0, 8, 200, 1);
		assertEquals(0, row[87] & 0xffffff);
		for (int x = 88; x < 112; x++) {
			assertEquals("x " + x, 0xffffff, row[x] & 0xffffff);
		}
		assertEquals(0, row[112] & 0xffffff);

		try {
			renderer.drawText(g, "é", 100, 0, 0, 0);
			fail();
		} catch (IndexOutOfBoundsException e) {
		}
	}
}

/*
 * Draws a fixed about page with a title, version, credits and a privacy-policy line below the top
 * banner, plus a yellow bar marking which of three targets is selected. handleKey moves selected
 * within firstIndex..lastIndex and, on -5, opens the URL for that selection through the midlet's
 * platformRequest; -7 sets MenuCanvas.currentState to menuState. handlePointer maps touch regions
 * onto that same -5 action or back to the menu. paint and handlePointer call getHeight on
 * MenuCanvas.topAdImage outside any null check, so it has to be set before either runs.
 */
package moving;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AboutScreen {
	private MenuCanvas canvas;
	int height;
	private int width;
	Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	/**
	 * Selection codes as used by paint and handleKey: 0 is the top banner (adUrl), 1 the privacy
	 * line (privacyUrl), baseIndex + 1 = 2 the bottom banner (moreGamesUrl); it starts on the
	 * privacy line.
	 */
	int selected = 1;
	private int baseIndex = 1;
	private int firstIndex;
	private int lastIndex;
	private boolean availableItem[] = { true, true };

	public AboutScreen(MenuCanvas menuCanvas) {
		canvas = menuCanvas;
		height = canvas.getHeight();
		width = canvas.getWidth();
		// With both entries of availableItem true, firstIndex becomes 0 and lastIndex becomes
		// baseIndex + 1 = 2, so selected cycles through 0, 1, 2.
		if (availableItem[0])
			firstIndex = 0;
		else
			firstIndex = 1;
		if (availableItem[1]) {
			lastIndex = baseIndex + 1;
		} else
			lastIndex = baseIndex;
	}

	final void paint(Graphics graphics) {
		height = canvas.getHeight();
		width = canvas.getWidth();
		graphics.setColor(255, 255, 255);

		graphics.setFont(font);
		graphics.drawString("Thunder Raging", width / 2,
				MenuCanvas.topAdImage.getHeight() + 5,
				Graphics.HCENTER | Graphics.TOP);
		graphics.drawString("Version: 1.0.0", width / 2,
				MenuCanvas.topAdImage.getHeight() + 5 + 2 * font.getHeight(),
				Graphics.HCENTER | Graphics.TOP);
		graphics.drawString("Developed By:", width / 2,
				MenuCanvas.topAdImage.getHeight() + 5 + 3 * font.getHeight(),
				Graphics.HCENTER | Graphics.TOP);
		graphics.drawString("Sample Studio", width / 2,
				MenuCanvas.topAdImage.getHeight() + 5 + 4 * font.getHeight(),
				Graphics.HCENTER | Graphics.TOP);

		graphics.setColor(255, 255, 255);
		graphics
				.drawString("Read Privacy policy", width / 2, height
						- MenuCanvas.topAdImage.getHeight()
						- (font.getHeight() + 5), Graphics.HCENTER
						| Graphics.TOP);

		// Any exception thrown while drawing the highlight is swallowed, so the back button below
		// is still drawn.
		try {
			if (MenuCanvas.topAdImage != null && selected == 0) {
				graphics.setColor(246, 234, 46);
				// Two-pixel bar at the lower edge of the top banner, raised by adOffset; the
				// bottom bar sits just above the bottom banner, lowered by the same offset.
				graphics.fillRect(0, MenuCanvas.topAdImage.getHeight() - MenuCanvas.adOffset, width, 2);
			} else if (MenuCanvas.bottomAdImage != null
					&& selected == (baseIndex + 1)) {
				graphics.setColor(246, 234, 46);
				graphics.fillRect(0, height
						- MenuCanvas.topAdImage.getHeight() - 2 + MenuCanvas.adOffset, width, 2);
			} else {
				// underline the privacy policy link
				graphics
						.fillRect(width
								/ 2
								- font
										.stringWidth("Read Privacy policy")
								/ 2, height - MenuCanvas.topAdImage.getHeight()
								- 5, font
								.stringWidth("Read Privacy policy"), 2);
			}
		} catch (Exception e) {
		}

		// The image is anchored LEFT | TOP, so subtracting its width and height puts it flush in
		// the bottom-right corner.
		graphics.drawImage(ImageUtil.backButton, width
				- ImageUtil.backButton.getWidth(), height
				- ImageUtil.backButton.getHeight(), Graphics.LEFT
				| Graphics.TOP);
	}

	protected final void handleKey(int keyCode) {
		switch (keyCode) {
		default:
			break;
		case -7:
			MenuCanvas.currentState = MenuCanvas.menuState;
			break;

		case -6:
			break;
		case -5:
			// Activation depends only on selected; a platformRequest failure is printed and
			// ignored, so the screen stays as it is.
			if (selected == 0) {
				try {
					canvas.midlet.platformRequest(MenuCanvas.adUrl);
				} catch (Exception e) {
					System.out.println("Add");
				}
			} else if (selected == 1) {
				try {
					canvas.midlet.platformRequest(AppConfig.privacyUrl);
				} catch (Exception e) {
					System.out.println("Add");
				}
			}

			else if (selected == baseIndex + 1) {
				try {
					canvas.midlet.platformRequest(MenuCanvas.moreGamesUrl);
				} catch (Exception e) {
					System.out.println("Add");
				}
			}
			break;
		// Moving up from firstIndex wraps to lastIndex: with the range 0..2, pressing -1 at 0
		// gives 2.
		case -1:
			selected--;
			if (selected < firstIndex)
				selected = lastIndex;
			break;
		// Moving down past lastIndex wraps to firstIndex: pressing -2 at 2 gives 0.
		case -2:
			selected++;
			if (selected > lastIndex)
				selected = firstIndex;
			break;
		}
	}

	protected final void handlePointer(int x, int y) {
		// Regions are tested in order: the bottom banner strip minus the back-button corner, then
		// the privacy row, then the top banner, then the back button. The first three call
		// handleKey(-5), so a tap opens whatever is currently selected, not necessarily the region
		// tapped.
		if ((x > 0 && x < width && y > height - MenuCanvas.topAdImage.getHeight() && y < height - ImageUtil.backButton
				.getHeight())
				|| (x > 0
						&& x < width - ImageUtil.backButton.getWidth()
						&& y > height - MenuCanvas.topAdImage.getHeight() && y < height)) {
			handleKey(-5);
		} else if (y >= height - MenuCanvas.topAdImage.getHeight()
				- (font.getHeight() + 5)
				&& y < height - MenuCanvas.topAdImage.getHeight()) {
			handleKey(-5);

		} else if (x > 0 && x < width && y > 0
				&& y < MenuCanvas.topAdImage.getHeight())
			handleKey(-5);

		else if (x > width - ImageUtil.backButton.getWidth()
				&& y > height - ImageUtil.backButton.getHeight())
			MenuCanvas.currentState = MenuCanvas.menuState;
	}
}

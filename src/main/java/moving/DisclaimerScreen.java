/*
 * Draws a wrapped disclaimer between the ad bars of the menu canvas and turns keys and taps into
 * an ad link or a return to the menu. On screens under 240 px tall, each paint clips the text to
 * the strip between the ads and adds 5 to scrollY, so repeated repaints scroll it upward. Once the
 * last line clears the bottom bar, scrollY is set negative and the text starts again from just
 * above that bar. Taller screens draw every line from just under the top ad.
 */
package moving;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class DisclaimerScreen {
	private MenuCanvas canvas;

	int height;
	private int screenWidth;
	private int lineIndex;
	private int lineY;

	private String text = "This app is for fun and entertainment purpose only. The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
	private String[] lines;

	private int scrollY = 0;

	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public DisclaimerScreen(MenuCanvas canvas) {
		this.canvas = canvas;
		height = canvas.getHeight();
		screenWidth = canvas.getWidth();
		// Starting at adOffset makes the first short-screen frame begin adOffset pixels above its
		// usual position.
		scrollY = MenuCanvas.adOffset;
	}

	final void paint(Graphics g) {
		height = canvas.getHeight();
		screenWidth = canvas.getWidth();

		g.setColor(255, 255, 255);

		// Lines are rewrapped on every paint, so a change in canvas width is picked up at the next
		// repaint.
		this.lines = HelpScreen.wrapText(this.text, this.font, this.screenWidth);

		if (height < 240) {
			// Short screen: clip between the ad bars and auto-scroll the text

			this.lineY = (MenuCanvas.topAdImage.getHeight() + 5) - this.scrollY;
			this.lineIndex = 0;

			g.setFont(this.font);

			// The bottom edge uses the top ad's height for both bars; with height 220 and a 40 px
			// ad, the clip covers y 45 to 175.
			g.setClip(0, MenuCanvas.topAdImage.getHeight() + 5, this.screenWidth,
					this.height - 2 * MenuCanvas.topAdImage.getHeight() - 10);

			while (this.lineIndex < this.lines.length) {

				g.drawString(this.lines[this.lineIndex], 2, this.lineY, 0);

				this.lineY += this.font.getHeight();
				this.lineIndex++;
			}

			// lineY now sits just past the last line. While that line still reaches the bottom
			// bar, scrolling continues; when both sides are equal, neither branch runs.
			if ((this.lineY + this.font.getHeight()) > (this.height - MenuCanvas.topAdImage
					.getHeight())) {
				this.scrollY += 5;
			}

			if ((this.lineY + this.font.getHeight()) < (this.height - MenuCanvas.topAdImage
					.getHeight())) {
				// With height 220 and a 40 px ad, scrollY becomes -130, so the next paint starts
				// the first line at 45 + 130 = 175, the bottom of the clip.
				this.scrollY = (-this.height + 2 * (MenuCanvas.topAdImage
						.getHeight() + 5));
			}

			// Restores the full clip so the separators and the back button below are not cut off.
			g.setClip(0, 0, this.screenWidth, this.height);
		} else {
			// Tall screen: draw all lines without scrolling

			this.lineY = MenuCanvas.topAdImage.getHeight() + 5;
			this.lineIndex = 0;

			g.setFont(this.font);

			while (this.lineIndex < this.lines.length) {

				g.drawString(this.lines[this.lineIndex], 2, this.lineY, 0);

				this.lineY += this.font.getHeight();
				this.lineIndex++;
			}
		}

		// Yellow 2 px separators shifted by adOffset; any exception while drawing them is ignored.
		try {
			if (MenuCanvas.topAdImage != null) {
				g.setColor(246, 234, 46);
				g.fillRect(0, MenuCanvas.topAdImage.getHeight() - MenuCanvas.adOffset, this.screenWidth, 2);
			}

			if (MenuCanvas.bottomAdImage != null) {
				g.setColor(246, 234, 46);
				g.fillRect(0, this.height - MenuCanvas.topAdImage.getHeight() - 2 + MenuCanvas.adOffset, this.screenWidth, 2);
			}
		} catch (Exception e) {
			;
		}

		// Anchor 20 is TOP|LEFT, so the button's top-left is placed to put it flush in the
		// bottom-right corner.
		g.drawImage(ImageUtil.backButton, this.screenWidth
				- ImageUtil.backButton.getWidth(), this.height
				- ImageUtil.backButton.getHeight(), 20);
	}

	/**
	 * Only -7 (back to menu) and -5 (open adUrl) act. The other codes listed return with no
	 * effect.
	 */
	protected final void handleKey(int keyCode) {
		switch (keyCode) {
		case -7:
			MenuCanvas.currentState = MenuCanvas.menuState;
			return;
		case -1:
			return;
		case -2:
			return;
		case -5:
			try {
				this.canvas.midlet.platformRequest(MenuCanvas.adUrl);
			} catch (Exception e) {
				System.out.println("Add");
			}
			return;
		case -6:
			return;
		}
	}

	/**
	 * A tap anywhere in the bottom ad strip except the back-button corner, or anywhere in the top
	 * ad strip, opens the ad. Only a tap inside that corner returns to the menu.
	 */
	protected final void handlePointer(int px, int py) {
		if (((px > 0) && (px < this.screenWidth) && (py > this.height
				- MenuCanvas.topAdImage.getHeight()) && (py < this.height
				- ImageUtil.backButton.getHeight()))
				|| ((px > 0)
						&& (px < this.screenWidth
								- ImageUtil.backButton.getWidth()) && (py > this.height
						- MenuCanvas.topAdImage.getHeight()) && (py < this.height))) {
			handleKey(-5);
		} else if ((px > 0) && (px < this.screenWidth) && (py > 0)
				&& (py < MenuCanvas.topAdImage.getHeight())) {
			handleKey(-5);
		} else if ((px > this.screenWidth - ImageUtil.backButton.getWidth())
				&& (py > this.height - ImageUtil.backButton.getHeight())) {
			MenuCanvas.currentState = MenuCanvas.menuState;
			return;
		}
	}
}

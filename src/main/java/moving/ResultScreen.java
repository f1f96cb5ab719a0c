/*
 * Shows the best and current scores over the game background with a prompt to go back, and maps
 * keys and taps to the menu or the ad link. Width and height come from AppConfig until init
 * supplies the canvas size.
 */
package moving;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ResultScreen {
	private BikeGameCanvas canvas;
	private Midlet midlet;
	private int state = 1;

	private int height = AppConfig.screenHeight;
	private int width = AppConfig.screenWidth;

	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public ResultScreen(BikeGameCanvas canvas, Midlet midlet) {
		this.canvas = canvas;
		this.midlet = midlet;
	}

	final void init(int width, int height) {
		this.width = width;
		this.height = height;
	}

	final void paint(Graphics g) {
		g.drawImage(BikeGameCanvas.background, 0, 0, 20);
		g.setFont(this.font);
		g.setColor(255, 255, 255);

		// Anchor 17 is TOP|HCENTER. The four lines stack upward from mid-height at -3, -2, -1 and
		// 0 font heights; with height 320 and a 13 px font, they sit at y 281, 294, 307 and 160...
		// that is, 121, 134, 147 and 160.
		g.drawString("Your Best Score is :", this.width / 2, this.height / 2
				- 3 * this.font.getHeight(), 17);

		// The int cast shows each score as a whole number.
		g.drawString(String.valueOf((int) BikeGameCanvas.maxScore), this.width / 2,
				this.height / 2 - 2 * this.font.getHeight(), 17);

		g.drawString("Your Current Score is :", this.width / 2, this.height / 2
				- this.font.getHeight(), 17);

		g.drawString(String.valueOf((int) BikeGameCanvas.score), this.width / 2,
				this.height / 2, 17);

		// The prompt sits one font height above the bottom ad area, measured with the top ad's
		// height.
		g.drawString("Press Back to Play Again", this.width / 2, this.height
				- MenuCanvas.topAdImage.getHeight() - this.font.getHeight(), 17);

		try {
			if (MenuCanvas.bottomAdImage != null) {
				g.setColor(246, 234, 46);
				g.fillRect(0, this.height - MenuCanvas.bottomAdImage.getHeight()
						- 2 + BikeGameCanvas.touchOffset, this.width, 2);
			}
		} catch (Exception e) {
			;
		}

	}

	/**
	 * -7 goes back through StartMenuScreen, and -5 opens adUrl with any failure ignored. The other
	 * codes do nothing.
	 */
	protected final void handleKey(int keyCode) {
		switch (keyCode) {
		case -7:
			this.midlet.StartMenuScreen();
			return;
		case -1:
			return;
		case -2:
			return;
		case -5:
			try {
				this.canvas.midlet.platformRequest(MenuCanvas.adUrl);
			} catch (Exception e) {
			}
			return;
		case -6:
			return;
		}
	}

	/**
	 * The back-button corner is checked first, so it wins over the bottom ad strip it overlaps.
	 */
	protected final void handlePointer(int px, int py) {
		if ((px > this.width - ImageUtil.backButton.getWidth())
				&& (py > this.height - ImageUtil.backButton.getHeight())) {
			this.midlet.StartMenuScreen();
		} else {
			if (((px > 0) && (px < this.width) && (py > this.height
					- MenuCanvas.topAdImage.getHeight()) && (py < this.height
					- ImageUtil.backButton.getHeight()))
					|| ((px > 0)
							&& (px < this.width
									- ImageUtil.backButton.getWidth()) && (py > this.height
							- MenuCanvas.topAdImage.getHeight()) && (py < this.height))) {
				handleKey(-5);
			} else if ((px > 0) && (px < this.width) && (py > 0)
					&& (py < MenuCanvas.topAdImage.getHeight()))
				handleKey(-5);
			return;
		}
	}
}

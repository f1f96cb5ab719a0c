/*
 * Timer step that repaints the menu and swaps in the default ad image and a fallback link when
 * either ad image is missing.
 */
package moving;

import java.util.TimerTask;

final class AdRefreshTask extends TimerTask {
	private MenuCanvas menu;
	private int tick = 1;

	public AdRefreshTask(MenuCanvas menu) {
		this.menu = menu;
	}

	public final void run() {
		this.menu.repaintScreen();

		if (MenuCanvas.topAdImage == null) {
			MenuCanvas.topAdImage = MenuCanvas.defaultAdImage;
			MenuCanvas.adUrl = "http://www.apps.example/";
		}

		if (MenuCanvas.bottomAdImage == null) {
			MenuCanvas.bottomAdImage = MenuCanvas.defaultAdImage;
			MenuCanvas.moreGamesUrl = "http://www.apps.example/";
		}

		// tick starts at 1 and drops to 0 before the increment, so updateAds runs on every 25th
		// run.
		if (this.tick % 25 == 0) {
			this.menu.updateAds();
			this.tick = 0;
		}
		this.tick += 1;
	}
}

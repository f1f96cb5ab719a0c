package moving;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads the back button that every screen draws in its bottom-right corner.
 */
final class Preloader {
	Preloader() {
		try {
			ImageUtil.backButton = Image.createImage("/res/back.png");
		} catch (IOException e) {
			System.out.println("Image is not loading ");
		}
	}
}

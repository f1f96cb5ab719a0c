package moving;

import javax.microedition.lcdui.Image;

public final class ImageUtil {
	// The back button, drawn in the bottom-right corner; Preloader loads it
	public static Image backButton;

	/**
	 * Scales by picking the nearest source pixel, keeping its alpha.
	 */
	public static Image resize(Image image, int width, int height) {
		int sourceWidth = image.getWidth();
		int sourceHeight = image.getHeight();
		int[] source = new int[sourceWidth * sourceHeight];
		image.getRGB(source, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			int row = y * sourceHeight / height * sourceWidth;
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = source[row + x * sourceWidth / width];
			}
		}
		return Image.createRGBImage(pixels, width, height, true);
	}
}

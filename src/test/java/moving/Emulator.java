package moving;

import static org.junit.Assert.fail;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Starts a MIDlet in MicroEmulator, headless, in this JVM, and keeps the links that it asks the
 * device to open.
 */
public final class Emulator {
	private static final String REQUEST = "MIDlet requests that the device handle the following URL: ";
	public static final List<String> links = new CopyOnWriteArrayList<String>();

	/** Starts the MIDlet (or, with null, only the emulator's launcher) and returns it. */
	public static MIDlet start(String midletClass) {
		Message.addListener((level, title, text, error) -> {
			if (text.startsWith(REQUEST)) {
				links.add(text.substring(REQUEST.length()));
			}
		});
		String[] args = { "--rms", "memory", "--resizableDevice", "240", "320", "--appclassloader", "system" };
		if (midletClass != null) {
			args = java.util.Arrays.copyOf(args, args.length + 1);
			args[args.length - 1] = midletClass;
		}
		Headless.main(args);
		return MIDletBridge.getCurrentMIDlet();
	}

	public static Displayable current(MIDlet midlet) {
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Waits until the MIDlet shows a screen of this type, and returns it. */
	public static <T> T shown(MIDlet midlet, Class<T> type) {
		waitFor("a " + type.getSimpleName(), () -> type.isInstance(current(midlet)));
		return type.cast(current(midlet));
	}

	/** The pixels of the canvas, painted into a 240x320 image, without alpha. */
	public static int[] paint(Canvas canvas) {
		Image image = Image.createImage(240, 320);
		Graphics g = image.getGraphics();
		if (canvas instanceof MenuCanvas) {
			((MenuCanvas) canvas).paint(g);
		} else {
			((BikeGameCanvas) canvas).paint(g);
		}
		int[] rgb = new int[240 * 320];
		image.getRGB(rgb, 0, 240, 0, 0, 240, 320);
		for (int i = 0; i < rgb.length; i++) {
			rgb[i] &= 0xffffff;
		}
		return rgb;
	}

	public static int pixel(Canvas canvas, int x, int y) {
		return paint(canvas)[y * 240 + x];
	}

	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Waits for the device to be asked to open this link, and forgets the links asked so far. */
	public static void waitForLink(String link) {
		waitFor("a request to open " + link, () -> links.contains(link));
		links.clear();
	}
}

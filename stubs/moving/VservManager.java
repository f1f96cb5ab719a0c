package moving;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the end-ad SDK, which can't be had here. With no ad network there is no end ad to
 * show, so showAtEnd only ends the MIDlet.
 */
public final class VservManager {
	private MIDlet midlet;

	public VservManager(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}

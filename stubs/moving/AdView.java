package moving;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad network SDK's ad view, which can't be had here. No ad network is
 * reachable: in test mode a fetch answers one blank test ad, otherwise an error. The fetch runs on
 * UpdateThread.
 */
public final class AdView {
	public static String message = "";

	private MIDlet midlet;
	private int width;
	private AdListener listener;
	private boolean testMode;

	public AdView(MIDlet midlet, String appId, int width, int height, AdListener listener,
			String appStore, String testMode) {
		this.midlet = midlet;
		this.width = width;
		this.listener = listener;
		this.testMode = "true".equals(testMode);
	}

	public void requestAds() {
		fetchAds();
	}

	public void fetchAds() {
		new UpdateThread(this).start();
	}

	/**
	 * The ad is laid out as 0: its image, 1: its link, 2: unused, 3: its image address.
	 */
	static void fetchAds(AdView view) {
		if (!view.testMode) {
			message = "No ad network";
			// 1: no network
			view.listener.adsReceivedError(1);
			return;
		}
		Vector ad = new Vector();
		ad.addElement(Image.createImage(view.width, 50));
		ad.addElement("http://www.apps.example/test-ad");
		ad.addElement(null);
		ad.addElement("http://www.apps.example/test-ad.png");
		message = "Test ad";
		view.listener.adsReceived(ad);
	}

	public void click(String link) {
		try {
			midlet.platformRequest(link);
		} catch (ConnectionNotFoundException e) {
			message = e.toString();
		}
	}
}

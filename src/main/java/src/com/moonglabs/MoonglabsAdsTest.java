/*
 * Sample MIDlet showing a form with commands to fetch an ad, click the last ad and exit. Fetched
 * ads arrive through adsReceived, which refills the form with the ad image (or its URL), the ad
 * message and the image height, and keeps the ad text for the next click. Exit runs destroyApp,
 * which builds a configuration table and asks VservManager to show an end ad.
 */
package src.com.moonglabs;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import moving.AdListener;
import moving.AdView;
import moving.VservManager;

public class MoonglabsAdsTest extends MIDlet implements AdListener, CommandListener {

	private Display display = null;

	public Form form;

	private Command getNewAdsCommand, clickCommand, exitCommand;

	private String adText = null;

	/**
	 * Fixed at 240×320, with this MIDlet as both owner and ad listener.
	 */
	private AdView adView = new AdView(this, "YOUR_APP_ID",
			240, 320, this, "Other", "true");

	public MoonglabsAdsTest() {

		form = new Form("Get Ads");

		getNewAdsCommand = new Command("Get New Ads", Command.OK, 2);
		clickCommand = new Command("Click", Command.ITEM, 2);
		exitCommand = new Command("exit", Command.EXIT, 2);
	}

	@Override
	public void startApp() {
		display = Display.getDisplay(this);

		form.append("Sample Apps");
		form.addCommand(getNewAdsCommand);
		form.addCommand(clickCommand);
		form.addCommand(exitCommand);
		form.setCommandListener(this);
		display.setCurrent(form);
	}

	@Override
	public void pauseApp() {
	}

	@Override
	public void destroyApp(boolean unconditional) {

		String name = "Your_Resource_Name.Extention";
		String template = "staticAd_end.txt";
		vservMidlet = this;
		// This static flag lets only the first call build an end-ad manager; later calls return at
		// once.
		if (isEndInstanceRunning) {
			return;
		}
		isEndInstanceRunning = true;

		// The config table is rebuilt from scratch and passed to the manager with the stored
		// MIDlet.
		configHashTable = new Hashtable();

		configHashTable.put("staticAdOnlyOnFailure", "false");
		configHashTable.put("zoneId", "YOUR_ZONE_ID");
		configHashTable.put("viewMandatory", "true");
		configHashTable.put("staticAdResource", name);
		configHashTable
				.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("staticAdPosition", "0");
		configHashTable.put("staticAdTemplate", template);
		configHashTable.put("showAds", "true");

		// :: The above implemented hashtable data and midlet object is
		// :: to be passed as parameters for the VservManager
		// :: class-object creation.
		new VservManager(vservMidlet, configHashTable).showAtEnd();

	}

	public void commandAction(Command cmd, Displayable displayable) {
		String label = cmd.getLabel();
		if (cmd == getNewAdsCommand) {
			// The form is emptied before the fetch, so it stays blank until adsReceived fills it.
			form.deleteAll();

			adView.fetchAds();
		} else if (cmd == clickCommand) {
			// adText is null until the first ad arrives, so an early click passes null.
			adView.click(adText);

		} else if (cmd == exitCommand) {
			// destroyApp shows the end ad, and the end-ad manager then ends the MIDlet with
			// notifyDestroyed.
			destroyApp(true);
		}
	}

	/**
	 * Expects the image at index 0, the click text at 1 and a URL at 3. Any exception, such as a
	 * shorter vector or a wrong type, ends the update silently and may leave the form partly
	 * filled.
	 */
	public void adsReceived(Vector vector) {
		try {
			Image image = (Image) vector.elementAt(0);
			String imgUrl = (String) vector.elementAt(3);
			form.deleteAll();
			if (image != null) {
				form.append(image);
			} else {
				form.append(imgUrl);
			}
			adText = (String) vector.elementAt(1);
			form.append(AdView.message);
			if (image != null) {
				form.append("image size " + image.getHeight());
			}
			display.setCurrent(form);
		} catch (Exception e) {
		}
	}

	public void adsReceivedError(int errorCode) {
	}

	static Hashtable configHashTable;

	static MIDlet vservMidlet;

	static boolean isEndInstanceRunning;

}

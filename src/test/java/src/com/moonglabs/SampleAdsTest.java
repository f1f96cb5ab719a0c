/*
 * Starts the sample ad MIDlet and fires its commands by finding each by label among the current
 * screen's commands, then calling the command listener with the form. Get New Ads fills the form
 * with the test ad's image, message and size line. Click asks the device to open the ad link, and
 * exit ends the MIDlet through the end ad.
 */
package src.com.moonglabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.ui.CommandUI;

import moving.AdView;
import moving.Emulator;

/**
 * The sample ad MIDlet: Get New Ads, Click and exit with its end ad, through its command listener.
 */
public class SampleAdsTest {
	static MoonglabsAdsTest sample;

	static void command(String label) {
		// Reads the commands from the emulator's current UI, so only commands on the shown screen
		// can be found.
		Vector commands = MIDletBridge.getMIDletAccess(sample).getDisplayAccess().getCurrentUI().getCommandsUI();
		for (Object command : commands) {
			Command c = ((CommandUI) command).getCommand();
			if (c.getLabel().equals(label)) {
				sample.commandAction(c, sample.form);
				return;
			}
		}
		throw new AssertionError("no command " + label);
	}

	static String text(Form form, int index) {
		return ((StringItem) form.get(index)).getText();
	}

	@Test
	public void getNewAdsShowsTheTestAdClickOpensItAndExitShowsTheEndAdOnce() throws Exception {
		sample = (MoonglabsAdsTest) Emulator.start("src.com.moonglabs.MoonglabsAdsTest");
		Emulator.shown(sample, Form.class);

		command("Get New Ads");
		Emulator.waitFor("the test ad", () -> sample.form.size() == 3);
		// The ad is as wide as the 240-pixel screen that the emulator is started with.
		assertEquals(240, ((ImageItem) sample.form.get(0)).getImage().getWidth());
		assertEquals(AdView.message, text(sample.form, 1));
		assertEquals("image size 50", text(sample.form, 2));

		command("Click");
		Emulator.waitForLink("http://www.apps.example/test-ad");

		command("exit");
		Emulator.waitFor("the end of the MIDlet", () -> MIDletBridge.getCurrentMIDlet() != sample);
		MIDlet launcher = MIDletBridge.getCurrentMIDlet();
		assertTrue(MoonglabsAdsTest.isEndInstanceRunning);
		sample.destroyApp(true);
		// The pause gives a second end ad time to start; the assertion below then shows that none
		// did.
		Thread.sleep(200);
		assertSame("no second end ad", launcher, MIDletBridge.getCurrentMIDlet());
		assertNotSame(sample, launcher);
	}
}

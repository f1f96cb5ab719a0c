/*
 * Shared, mutable defaults: a 240×320 screen size, the site host, the privacy link, and store and
 * app identifiers copied from Midlet when the class loads.
 */
package moving;

public final class AppConfig {
	public static int screenWidth = 240;
	public static int screenHeight = 320;

	public static String siteHost = "www.apps.example";

	public static String appStore = Midlet.App_Store;
	public static String appId = Midlet.App_ID;
	public static String privacyUrl = "http://www.apps.example/privacy-policy.html";
}

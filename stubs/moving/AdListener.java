package moving;

import java.util.Vector;

/**
 * Stand-in for the ad network SDK's listener, which can't be had here: what AdView answers to.
 */
public interface AdListener {
	void adsReceived(Vector ads);

	void adsReceivedError(int errorCode);
}

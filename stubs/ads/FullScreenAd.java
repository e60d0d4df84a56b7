// STAND-IN: the full-screen ad service. No ad network is reached; an ad "loads" at once and
// "showing" it is only counted and logged, so the app's ad calls can run under Robolectric.
package ads;

import android.util.Log;

public class FullScreenAd {

	private boolean loaded = false;
	public int shownCount = 0;

	public void load() {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the loaded ad once; an ad that has been shown must be loaded again. */
	public boolean show() {
		if (!loaded) {
			return false;
		}
		loaded = false;
		shownCount++;
		Log.i("FullScreenAd", "full-screen ad shown (" + shownCount + ")");
		return true;
	}
}

// STAND-IN: the Facebook sign-in and share service. No server is reached: logging in opens a
// session at once, and each post is kept in posts instead of being published.
package facebook;

import java.io.File;
import java.util.ArrayList;

public class FacebookSession {

	/** One published post: its text and, for a picture post, the picture file. */
	public static class Post {
		public final String text;
		public final File picture;

		Post(String _text, File _picture) {
			text = _text;
			picture = _picture;
		}
	}

	private boolean loggedIn = false;
	public final ArrayList<Post> posts = new ArrayList<Post>();

	public void logIn() {
		loggedIn = true;
	}

	public void logOut() {
		loggedIn = false;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	/** Posts the text with the picture, or nothing when logged out or the picture is missing. */
	public boolean post(String text, File picture) {
		if (!loggedIn || (picture != null && !picture.isFile())) {
			return false;
		}
		posts.add(new Post(text, picture));
		return true;
	}
}

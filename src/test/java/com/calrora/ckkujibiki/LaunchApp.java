package com.calrora.ckkujibiki;

import android.graphics.Bitmap;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as its host: launches the manifest's launcher activity, lets
 * the main loop run for a few seconds and writes the screen to target/screenshot.png. Run it with
 * mvn test -Dtest=LaunchApp (it is not part of the test suite).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h568dp-xhdpi")
public class LaunchApp extends AppTestBase {

	@Test
	public void screenshot() throws Exception {
		launch();
		idle(3000);
		Bitmap screen = activity.appMainSurfaceView.getScreenshot();
		File file = new File("target/screenshot.png");
		FileOutputStream out = new FileOutputStream(file);
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: " + file.getAbsolutePath());
	}
}

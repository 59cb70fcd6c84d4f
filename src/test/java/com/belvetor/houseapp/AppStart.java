/*
 * Starts the app as Android would, with the loopback HouseServer running. It takes the launcher
 * activity's class from the package manager's launch intent, builds it with Robolectric and lets
 * the main looper run so server replies arrive. It then prints every visible non-empty text, draws
 * the decor view into target/start-screen.png, and asserts that the screen is MainTabActivity
 * showing the home tab label. NATIVE graphics mode and the fixed screen qualifiers give the
 * drawing real pixels at a known size.
 */
package com.belvetor.houseapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.HouseServer;

import static org.junit.Assert.assertTrue;

/**
 * The start: the server stand-in on loopback, then the app opened the way Android does (MainApp from
 * the manifest, then the launcher activity). Prints the texts on the first screen and writes
 * target/start-screen.png. Run alone with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
	/**
	 * Started fresh in setUp and stopped in tearDown, so each test gets its own server.
	 */
	private HouseServer server;

	@Before
	public void setUp() throws Exception {
		// Also sets the "houseapp.server" system property to this server's base URL, which is
		// where the app sends its requests.
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void start() throws Exception {
		// Resolved from the manifest's launcher entry; getComponent below assumes the app declares
		// one.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// asSubclass throws if the named class is not an Activity; setup runs create, start and
		// resume.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Runs the main looper for about two seconds, so HTTP replies posted back to it are
		// applied before the screen is read.
		TestSupport.idleFor(2000);
		View root = activity.getWindow().getDecorView();
		List<String> texts = new ArrayList<>();
		collectTexts(root, texts);
		System.out.println("Screen " + activity.getClass().getSimpleName() + " shows: " + texts);
		// The decor view must already be laid out with a non-zero size, or createBitmap throws.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// A relative path, resolved against the working directory of the test run.
		File png = new File("target/start-screen.png");
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + png.getAbsolutePath());
		assertTrue(activity instanceof MainTabActivity);
		// Exact match only, against texts gathered from visible views.
		assertTrue(texts.contains("首页"));
	}

	/**
	 * Walks the tree depth first. A view that is not VISIBLE is skipped with its whole subtree,
	 * and TextViews with empty text add nothing.
	 */
	private static void collectTexts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}

package com.melnorex.photogrid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.providers.media.MediaProvider;
import com.melnorex.photogrid.bean.EntrySinglton;
import com.melnorex.photogrid.bean.MapSingleton;
import com.melnorex.photogrid.frame.CreateGridPage;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: photos on the emulated storage, the media store, touches and pictures. */
final class Photos {

	/** Registers the media store stand-in and clears what an earlier test left in the statics. */
	static void reset() {
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		MapSingleton.getInstance().setHashMap(new HashMap<String, EntrySinglton>());
		MapSingleton.getInstance().setPoslist(new ArrayList<String>());
		MapSingleton.getInstance().setFrameType(0);
		CreateGridPage.hint = 0;
	}

	/**
	 * Writes count 200 x 200 JPEGs into DCIM/folder and returns their paths: even numbered ones
	 * blue with a red centre square half their side, odd numbered ones green.
	 */
	static ArrayList<String> write(String folder, int count) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + folder);
		dir.mkdirs();
		ArrayList<String> paths = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(i % 2 == 0 ? Color.BLUE : Color.GREEN);
			if (i % 2 == 0) {
				canvas.clipRect(50, 50, 150, 150);
				canvas.drawColor(Color.RED);
			}
			File file = new File(dir, "photo" + i + ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			paths.add(file.getAbsolutePath());
		}
		return paths;
	}

	/** Runs the main looper, with its frames, until the condition holds, for at most 5 seconds. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		do {
			shadowOf(Looper.getMainLooper()).runToEndOfTasks();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		} while (System.currentTimeMillis() < end);
		assertTrue("timed out", condition.call());
	}

	/** Clicks the button that shows this word. */
	static void click(Activity activity, String word) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	static Bitmap render(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** True when the colour is near the expected one (JPEG shifts colours a little). */
	static boolean near(int color, int expected) {
		return Math.abs(Color.red(color) - Color.red(expected)) < 40 && Math.abs(Color.green(color) - Color.green(expected)) < 40
				&& Math.abs(Color.blue(color) - Color.blue(expected)) < 40;
	}

	/** Sends one touch event with a finger at each x, y pair given. */
	static void touch(View view, int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}
}

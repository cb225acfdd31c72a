/*
 * Robolectric tests of the grid screen CreateGridPage, and of GetFrameAttr's cell geometry. Before
 * starting the page, each test writes photos and puts their paths in MapSingleton's pick-order
 * list; the intent's "name" extra carries 10 times the photo count. Pixels and sizes are read only
 * after the first cell has a width. The tests cover layouts and thumbnails, unreadable photos,
 * drag and pinch, swap, share, save and the back dialog.
 */
package com.melnorex.photogrid;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melnorex.photogrid.bean.MapSingleton;
import com.melnorex.photogrid.frame.CreateGridPage;
import com.melnorex.photogrid.loveframe.LoveFramePage;
import com.melnorex.photogrid.loveframe.LoveFrameText;
import com.melnorex.photogrid.smallframe.CreateLoveFrame;
import com.melnorex.photogrid.smallframe.CreateSmallFrame;
import com.melnorex.photogrid.smallframe.GetFrameAttr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GridCollageTest {

	@Before
	public void setUp() {
		// MapSingleton keeps its picks in a static instance that outlives each activity, so every
		// test starts by calling Photos.reset.
		Photos.reset();
	}

	private static FrameLayout frame(CreateGridPage page) {
		return (FrameLayout) page.findViewById(R.id.draw_frame);
	}

	/** Writes the photos, picks them and opens the grid of that many. */
	private static CreateGridPage open(int photos) throws Exception {
		MapSingleton.getInstance().setPoslist(Photos.write("Grid", photos));
		// setup() drives the activity through create, start and resume; sizes come later.
		final CreateGridPage page = Robolectric.buildActivity(CreateGridPage.class, new Intent().putExtra("name", 10 * photos))
				.setup().get();
		// Cells have no size until layout, so reading pixels or comparing sizes before this would
		// see zero.
		Photos.waitFor(() -> frame(page).getChildAt(0).getWidth() > 0);
		return page;
	}

	/** The first x right of the cell's middle, on its middle row, that is no longer red. */
	private static int redEdge(View cell) {
		Bitmap shown = Photos.render(cell);
		int x = cell.getWidth() / 2;
		// Walks right while the colour stays near red; the red area must end inside the cell, or
		// getPixel passes the bitmap's width and throws.
		while (Photos.near(shown.getPixel(x, cell.getHeight() / 2), Color.RED)) {
			x++;
		}
		return x;
	}

	private static boolean redAt(View cell, int x) {
		return Photos.near(Photos.render(cell).getPixel(x, cell.getHeight() / 2), Color.RED);
	}

	@Test
	public void gridLaysOutThePhotosInEachLayoutOfTheirCountAndShowsTheHintOnce() throws Exception {
		final CreateGridPage page = open(2);
		// The hint dialog shows on the first opening.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(2, frame(page).getChildCount());
		LinearLayout thumbnails = (LinearLayout) page.findViewById(R.id.change_frame);
		assertEquals(new CreateSmallFrame().getFrames(2).size(), thumbnails.getChildCount());
		// Variant 1 of two photos puts them side by side, so each cell is narrower than tall; the
		// second thumbnail stacks them.
		assertTrue("side by side", frame(page).getChildAt(0).getWidth() < frame(page).getChildAt(0).getHeight());
		thumbnails.getChildAt(1).performClick();
		Photos.waitFor(() -> frame(page).getChildAt(0).getWidth() > 0);
		assertTrue("one above the other", frame(page).getChildAt(0).getWidth() > frame(page).getChildAt(0).getHeight());

		// Clears the recorded dialogs, so a second opening that shows none leaves
		// getLatestAlertDialog null.
		ShadowAlertDialog.reset();
		open(2);
		assertNull("the hint shows once", ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aPhotoThatIsGoneOrCannotBeDecodedLeavesItsCellEmpty() throws Exception {
		ArrayList<String> paths = Photos.write("Grid", 3);
		// Photo 0 is deleted and photo 1 overwritten with text, so only photo 2 decodes; cells 0
		// and 1 are expected grey in the middle, cell 2 red.
		new File(paths.get(0)).delete();
		FileOutputStream junk = new FileOutputStream(paths.get(1));
		junk.write("not a picture".getBytes());
		junk.close();
		MapSingleton.getInstance().setPoslist(paths);
		final CreateGridPage page = Robolectric.buildActivity(CreateGridPage.class, new Intent().putExtra("name", 30)).setup().get();
		Photos.waitFor(() -> frame(page).getChildAt(0).getWidth() > 0);
		for (int i = 0; i < 3; i++) {
			View cell = frame(page).getChildAt(i);
			int middle = Photos.render(cell).getPixel(cell.getWidth() / 2, cell.getHeight() / 2);
			// Any near-red pixel counts as exact red, so small colour shifts pass while grey must
			// match exactly.
			assertEquals(i == 2 ? Color.RED : Color.GRAY, Photos.near(middle, Color.RED) ? Color.RED : middle);
		}
		// The love screen is then built with only the unreadable photo and must render without
		// throwing; CreateLoveFrame returns null for a gone and for a corrupt path.
		MapSingleton.getInstance().setPoslist(new ArrayList<String>(paths.subList(1, 2)));
		final LoveFramePage love = Robolectric.buildActivity(LoveFramePage.class).setup().get();
		Photos.waitFor(() -> love.findViewById(R.id.draw_frame).getWidth() > 0);
		Photos.render(love.findViewById(R.id.draw_frame));
		assertNull(new CreateLoveFrame().setBitmapTo_SingleImageview(paths.get(0), 100, 100));
		assertNull(new CreateLoveFrame().setBitmapTo_SingleImageview(paths.get(1), 100, 100));
	}

	@Test
	public void touchMovesAndZoomsAPhotoInItsCell() throws Exception {
		final CreateGridPage page = open(2);
		// A wide cell, so that the red centre ends inside it.
		((LinearLayout) page.findViewById(R.id.change_frame)).getChildAt(1).performClick();
		Photos.waitFor(() -> frame(page).getChildAt(0).getWidth() > 0);
		View cell = frame(page).getChildAt(0);
		int y = cell.getHeight() / 2;
		// A point 10 pixels past the red edge starts out not red.
		int outside = redEdge(cell) + 10;
		assertFalse(redAt(cell, outside));
		Photos.touch(cell, MotionEvent.ACTION_DOWN, 50, y);
		// The 30-pixel drag moves the photo right, so that point turns red.
		Photos.touch(cell, MotionEvent.ACTION_MOVE, 80, y);
		Photos.touch(cell, MotionEvent.ACTION_UP, 80, y);
		assertTrue("dragged right", redAt(cell, outside));

		outside = redEdge(cell) + 10;
		int x = cell.getWidth() / 2;
		Photos.touch(cell, MotionEvent.ACTION_DOWN, x, y);
		// Second finger down at pointer index 1, 20 pixels right of the first; the index is
		// shifted into the action code.
		Photos.touch(cell, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 20, y);
		// The fingers go from 20 to 40 pixels apart, so the scale doubles and red reaches past the
		// new edge plus 10.
		Photos.touch(cell, MotionEvent.ACTION_MOVE, x - 10, y, x + 30, y);
		assertTrue("zoomed in", redAt(cell, outside));
	}

	@Test
	public void swapExchangesTheTwoTappedPhotos() throws Exception {
		final CreateGridPage page = open(2);
		ArrayList<String> paths = new ArrayList<String>(MapSingleton.getInstance().getPoslist());
		// Swap, two cell taps and Done should exchange the two paths in the pick order, so the
		// first cell then shows the second photo, green.
		Photos.click(page, "Swap");
		frame(page).getChildAt(0).performClick();
		frame(page).getChildAt(1).performClick();
		Photos.click(page, "Done");
		assertEquals(Arrays.asList(paths.get(1), paths.get(0)), MapSingleton.getInstance().getPoslist());
		Photos.waitFor(() -> frame(page).getChildAt(0).getWidth() > 0);
		View cell = frame(page).getChildAt(0);
		assertTrue("the other photo", Photos.near(Photos.render(cell).getPixel(cell.getWidth() / 2, cell.getHeight() / 2), Color.GREEN));
	}

	@Test
	public void shareWritesTheGridAsAJpegAndOpensAChooser() throws Exception {
		CreateGridPage page = open(2);
		Photos.click(page, "Share");
		// Share is expected to leave one JPEG in PhotoGrid on external storage, a square as wide
		// as the screen, and to start a chooser whose inner intent carries that file's Uri as
		// EXTRA_STREAM.
		File[] shared = new File(Environment.getExternalStorageDirectory(), "PhotoGrid").listFiles();
		assertEquals(1, shared.length);
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(shared[0].getPath(), size);
		int screen = page.getWindowManager().getDefaultDisplay().getWidth();
		assertEquals(Arrays.asList(screen, screen), Arrays.asList(size.outWidth, size.outHeight));
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(shared[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void saveOpensTheGridSnapshotOnTheTextScreen() throws Exception {
		CreateGridPage page = open(2);
		// Save is expected to open LoveFrameText and leave a snapshot as wide as the frame in
		// LoveFramePage.drawable.
		Photos.click(page, "Save");
		assertEquals(LoveFrameText.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertEquals(frame(page).getWidth(), LoveFramePage.drawable.getIntrinsicWidth());
	}

	@Test
	public void backAsksForARatingAndNoClosesTheGrid() throws Exception {
		final CreateGridPage page = open(2);
		page.onBackPressed();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(page.getString(R.string.alert_message), shadowOf(rate).getMessage().toString());
		// No on the rating dialog should finish the page; the test waits for that rather than
		// checking at once.
		rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Photos.waitFor(() -> page.isFinishing());
	}

	@Test
	public void everyThumbnailFramePlacesOneCellAPhotoInsideTheSquareWithoutOverlap() {
		// For every photo count from 2 to 7 and every variant that has a thumbnail, each cell
		// {width, height, left, top} must have a positive size, at least gap to every outer edge,
		// and at least gap to each earlier cell along one axis.
		int side = 320, gap = 8;
		for (int photos = 2; photos <= 7; photos++) {
			for (int variant = 1; variant <= new CreateSmallFrame().getFrames(photos).size(); variant++) {
				int frameNumber = photos * 10 + variant;
				int[][] cells = new GetFrameAttr().displayFrame(frameNumber, side, gap);
				assertEquals("cells of " + frameNumber, photos, cells.length);
				for (int i = 0; i < cells.length; i++) {
					int[] a = cells[i];
					assertTrue("inside " + frameNumber, a[0] > 0 && a[1] > 0 && a[2] >= gap && a[3] >= gap
							&& a[2] + a[0] <= side - gap && a[3] + a[1] <= side - gap);
					for (int j = 0; j < i; j++) {
						int[] b = cells[j];
						assertTrue("overlap in " + frameNumber, a[2] + a[0] + gap <= b[2] || b[2] + b[0] + gap <= a[2]
								|| a[3] + a[1] + gap <= b[3] || b[3] + b[1] + gap <= a[3]);
					}
				}
			}
		}
		// 27 has no layout, so no cells.
		assertEquals(0, new GetFrameAttr().displayFrame(27, side, gap).length);
	}
}

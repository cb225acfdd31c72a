/*
 * Drives the photo picker end to end under Robolectric. Each test writes JPEGs into a DCIM folder
 * through Photos, opens SelectGridFrame for that folder, taps grid cells, then checks the strip of
 * picks, the MapSingleton lists and what OK starts. MapSingleton and CreateGridPage.hint are
 * statics that outlive an activity, so setUp clears them before every test.
 */
package com.melnorex.photogrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melnorex.photogrid.adapter.GalleryAdapter;
import com.melnorex.photogrid.bean.MapSingleton;
import com.melnorex.photogrid.frame.CreateGridPage;
import com.melnorex.photogrid.frame.SelectGridFrame;
import com.melnorex.photogrid.loveframe.LoveFramePage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickPhotosTest {

	@Before
	public void setUp() {
		Photos.reset();
	}

	/**
	 * Runs the main looper until the grid shows at least one cell, so callers can tap at once;
	 * waitFor fails the test after five seconds.
	 */
	private static SelectGridFrame openFolder(String folder) throws Exception {
		final SelectGridFrame picker = Robolectric
				.buildActivity(SelectGridFrame.class, new Intent().putExtra("folderName", folder)).setup().get();
		Photos.waitFor(() -> grid(picker).getChildCount() > 0);
		return picker;
	}

	private static GridView grid(Activity picker) {
		return (GridView) picker.findViewById(R.id.gridGallery);
	}

	/**
	 * Clicks the cell at this adapter position, then runs the main looper once, since waitFor with
	 * a condition already true returns after one pass. getChildAt(position) assumes the first cell
	 * on screen is position 0. Returns the photo's path for comparing with the pick list.
	 */
	private static String tap(SelectGridFrame picker, int position) throws Exception {
		GridView grid = grid(picker);
		grid.performItemClick(grid.getChildAt(position), position, position);
		Photos.waitFor(() -> true);
		return ((GalleryAdapter) grid.getAdapter()).getItem(position).getSdcardPath();
	}

	private static LinearLayout strip(Activity picker) {
		return (LinearLayout) picker.findViewById(R.id.myscrolllayout);
	}

	/** Clicks OK; returns the screen it opened, or null when a dialog refused it. */
	private static String ok(SelectGridFrame picker) {
		// Clears dialogs from earlier clicks so the check below sees only one raised by this
		// click.
		ShadowAlertDialog.reset();
		picker.findViewById(R.id.btnGalleryOk).performClick();
		Intent next = shadowOf(picker).getNextStartedActivity();
		// OK must do exactly one thing: start a screen or show a refusing dialog, never both and
		// never neither.
		assertEquals(next == null, ShadowAlertDialog.getLatestAlertDialog() != null);
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void folderListedThenPhotosPickedIntoTheStripAndOpenedInTheGrid() throws Exception {
		Photos.write("Holiday", 3);
		SlectFolderPage folders = Robolectric.buildActivity(SlectFolderPage.class).setup().get();
		ListView list = (ListView) folders.findViewById(R.id.listView1);
		assertEquals(1, list.getCount());
		assertEquals("Holiday", list.getItemAtPosition(0));
		shadowOf(list).performItemClick(0);
		Intent open = shadowOf(folders).getNextStartedActivity();
		assertEquals(SelectGridFrame.class.getName(), open.getComponent().getClassName());
		assertEquals("Holiday", open.getStringExtra("folderName"));

		SelectGridFrame picker = openFolder("Holiday");
		assertEquals(3, grid(picker).getAdapter().getCount());
		assertEquals(View.GONE, picker.findViewById(R.id.imgNoMedia).getVisibility());
		// Waits until no thread is still running picker code, so work the picker started has ended
		// before the taps below.
		Photos.waitFor(() -> Thread.getAllStackTraces().values().stream()
				.noneMatch(stack -> Arrays.toString(stack).contains(SelectGridFrame.class.getName())));
		// Taps position 2 before position 0 so tap order differs from grid order; the pick list
		// must come out as [first, second].
		String first = tap(picker, 2);
		String second = tap(picker, 0);
		assertEquals(2, strip(picker).getChildCount());
		assertEquals(View.VISIBLE, grid(picker).getChildAt(2).findViewById(R.id.imgQueueMultiSelected).getVisibility());
		assertEquals(View.GONE, grid(picker).getChildAt(1).findViewById(R.id.imgQueueMultiSelected).getVisibility());

		picker.findViewById(R.id.btnGalleryOk).performClick();
		Intent grid = shadowOf(picker).getNextStartedActivity();
		assertEquals(CreateGridPage.class.getName(), grid.getComponent().getClassName());
		// Pins the exact value the picker passes under the extra "name".
		assertEquals(20, grid.getIntExtra("name", 0));
		assertEquals(Arrays.asList(first, second), MapSingleton.getInstance().getPoslist());
	}

	@Test
	public void gridModeTakesTwoToSevenPhotosEachOnceAndTheStripDropsAPick() throws Exception {
		Photos.write("Party", 8);
		SelectGridFrame picker = openFolder("Party");
		tap(picker, 0);
		// A single pick is below the grid minimum of two, so OK is refused.
		assertNull("one photo is refused", ok(picker));

		// Tapping a picked photo again shows a toast and adds nothing: strip and pick list still
		// hold it once.
		String again = tap(picker, 0);
		assertEquals(picker.getString(R.string.selectedAlready_toast), ShadowToast.getTextOfLatestToast());
		assertEquals(1, strip(picker).getChildCount());
		assertEquals(Arrays.asList(again), MapSingleton.getInstance().getPoslist());

		// Clicking a strip thumbnail unpicks it, emptying both the pick list and the map.
		strip(picker).getChildAt(0).performClick();
		assertEquals(0, strip(picker).getChildCount());
		assertTrue(MapSingleton.getInstance().getPoslist().isEmpty());
		assertTrue(MapSingleton.getInstance().getHashMap().isEmpty());

		// Picks positions 0 to 6, seven photos, the most allowed; the eighth tap must raise a
		// dialog and leave the strip at seven.
		for (int i = 0; i < 7; i++) {
			tap(picker, i);
		}
		ShadowAlertDialog.reset();
		tap(picker, 7);
		assertNotNull("an eighth photo is refused", ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(7, strip(picker).getChildCount());
		assertEquals(CreateGridPage.class.getName(), ok(picker));
	}

	@Test
	public void specialFramesTakeTwoLoveBirdsOrOneMotherOrFatherPhoto() throws Exception {
		Photos.write("Family", 3);
		for (String type : new String[] { "lovebirds", "mother", "father" }) {
			// Clears the previous kind's picks; the frame type is set to 1 afterwards because
			// reset sets it to 0.
			Photos.reset();
			MapSingleton.getInstance().setFrameType(1);
			// commit writes synchronously, so the kind is stored before the picker is built.
			RuntimeEnvironment.getApplication().getSharedPreferences("type", Context.MODE_PRIVATE).edit().putString("imagetype", type).commit();
			int wanted = type.equals("lovebirds") ? 2 : 1;
			SelectGridFrame picker = openFolder("Family");
			if (wanted == 1) {
				assertNull(type + " with none", ok(picker));
			}
			tap(picker, 0);
			if (wanted == 2) {
				assertNull("lovebirds with one", ok(picker));
				tap(picker, 1);
			}
			ShadowAlertDialog.reset();
			// This position is never already picked (lovebirds picked 0 and 1 and taps 2; mother
			// and father picked 0 and tap 1), so the refusal comes from the count limit, not the
			// duplicate toast.
			tap(picker, wanted);
			assertNotNull(type + " refuses one more", ShadowAlertDialog.getLatestAlertDialog());
			assertEquals(wanted, strip(picker).getChildCount());
			assertEquals(LoveFramePage.class.getName(), ok(picker));
		}
	}
}

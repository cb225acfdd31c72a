/*
 * Robolectric tests of the love frame screens LoveFramePage and LoveFrameText, the text round trip
 * through EnterText, and AmbilWarnaDialog. open sets the frame type to 1 in MapSingleton, the
 * "imagetype" theme in the "type" preferences and the picked photos before building the page, then
 * waits until the frame's first child is a sized SandboxView. Tests check photos and overlays,
 * thumbnail counts per theme, entering, dragging, sizing, colouring and setting the font of text,
 * saving and sharing, and the colour picker's results.
 */
package com.melnorex.photogrid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.colorandfont.AmbilWarnaDialog;
import com.melnorex.photogrid.bean.MapSingleton;
import com.melnorex.photogrid.gestures.SandboxView;
import com.melnorex.photogrid.loveframe.EnterText;
import com.melnorex.photogrid.loveframe.LoveFramePage;
import com.melnorex.photogrid.loveframe.LoveFrameText;
import com.melnorex.photogrid.smallframe.CreateLoveFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoveFrameTest {

	private static LoveFramePage open(String type, int photos) throws Exception {
		Photos.reset();
		MapSingleton.getInstance().setFrameType(1);
		// commit writes synchronously, so the theme is stored before the page is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("type", Context.MODE_PRIVATE).edit().putString("imagetype", type).commit();
		MapSingleton.getInstance().setPoslist(Photos.write("Love", photos));
		final LoveFramePage page = Robolectric.buildActivity(LoveFramePage.class).setup().get();
		Photos.waitFor(() -> frame(page).getChildAt(0) instanceof SandboxView && frame(page).getChildAt(0).getWidth() > 0);
		return page;
	}

	private static FrameLayout frame(Activity activity) {
		return (FrameLayout) activity.findViewById(R.id.draw_frame);
	}

	private static LinearLayout thumbnails(Activity activity) {
		return (LinearLayout) activity.findViewById(R.id.change_frame);
	}

	/** True when the top child of the frame shows this overlay. */
	private static boolean overlay(Activity activity, int drawable) {
		View top = frame(activity).getChildAt(frame(activity).getChildCount() - 1);
		// Drawables loaded from one resource share a constant state, so this identifies the
		// overlay without comparing pixels.
		return top.getBackground().getConstantState() == activity.getResources().getDrawable(drawable).getConstantState();
	}

	/** Clicks Text, types the words in EnterText and hands its reply back. */
	private static void enterText(Activity activity, String words) throws Exception {
		Photos.click(activity, "Text");
		// Text should start EnterText for a result; the test builds EnterText from that intent,
		// types, presses go, and hands its result code and intent back to the page itself.
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(EnterText.class.getName(), request.intent.getComponent().getClassName());
		EnterText entry = Robolectric.buildActivity(EnterText.class, request.intent).setup().get();
		((EditText) entry.findViewById(R.id.editTextId)).setText(words);
		entry.findViewById(R.id.goButtonId).performClick();
		assertTrue(entry.isFinishing());
		shadowOf(activity).receiveResult(request.intent, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
		Photos.waitFor(() -> true);
	}

	@Test
	public void loveBirdsShowTwoPhotosUnderAnOverlayThatTheThumbnailsChange() throws Exception {
		final LoveFramePage page = open("lovebirds", 2);
		// Two lovebird photos give three children: a photo, a SandboxView at index 1, and the
		// overlay vl_203 on top. Rendered, the red photo shows a quarter down and the green one
		// three quarters down.
		assertEquals(3, frame(page).getChildCount());
		assertTrue(frame(page).getChildAt(1) instanceof SandboxView);
		assertTrue(overlay(page, R.drawable.vl_203));
		Bitmap shown = Photos.render(frame(page));
		int side = frame(page).getWidth();
		assertTrue("first photo", Photos.near(shown.getPixel(side / 2, side / 4), Color.RED));
		assertTrue("second photo", Photos.near(shown.getPixel(side / 2, side * 3 / 4), Color.GREEN));

		assertEquals(new CreateLoveFrame().getFrames(2).size(), thumbnails(page).getChildCount());
		// The fourth thumbnail should swap the overlay to vl_206 and keep three children.
		thumbnails(page).getChildAt(3).performClick();
		Photos.waitFor(() -> frame(page).getChildCount() == 3 && overlay(page, R.drawable.vl_206));
	}

	@Test
	public void oneFatherPhotoTakesTheFatherFramesAndOneMotherPhotoTheLoveFrames() throws Exception {
		// Each row: theme, thumbnail count, first overlay, overlay after the third thumbnail. One
		// photo gives two children, the photo and the overlay.
		for (Object[] theme : new Object[][] { { "father", 15, R.drawable.vl_301_father, R.drawable.vl_303_father },
				{ "mother", 12, R.drawable.vl_101, R.drawable.vl_104 } }) {
			LoveFramePage page = open((String) theme[0], 1);
			assertEquals(theme[1], thumbnails(page).getChildCount());
			assertTrue(overlay(page, (Integer) theme[2]));
			thumbnails(page).getChildAt(2).performClick();
			assertEquals(2, frame(page).getChildCount());
			assertTrue(overlay(page, (Integer) theme[3]));
		}
	}

	/** Drags the text at the frame's corner, then drags on the empty frame, which leaves it where it is. */
	private static void dragTextThenTheEmptyFrame(Activity page, TextView text) {
		FrameLayout frame = frame(page);
		Photos.touch(frame, MotionEvent.ACTION_DOWN, 5, 5);
		Photos.touch(frame, MotionEvent.ACTION_MOVE, 150, 150);
		Photos.touch(frame, MotionEvent.ACTION_UP, 150, 150);
		FrameLayout.LayoutParams dragged = (FrameLayout.LayoutParams) text.getLayoutParams();
		// The touch moved 145 pixels on x; the text's left margin is expected to settle at 150 - 5
		// - 50 = 95.
		assertEquals(150 - 5 - 50, dragged.leftMargin);
		Photos.touch(frame, MotionEvent.ACTION_DOWN, frame.getWidth() - 5, frame.getHeight() - 5);
		Photos.touch(frame, MotionEvent.ACTION_MOVE, 250, 250);
		assertEquals(dragged, text.getLayoutParams());
	}

	@Test
	public void textEnteredOnTheLoveFrameShowsOnIt() throws Exception {
		LoveFramePage page = open("mother", 1);
		enterText(page, "Happy day");
		TextView text = (TextView) frame(page).getChildAt(frame(page).getChildCount() - 1);
		assertEquals("Happy day", text.getText().toString());
		dragTextThenTheEmptyFrame(page, text);

		Typeface before = text.getTypeface();
		Photos.click(page, "Font");
		ListView fonts = ShadowAlertDialog.getLatestAlertDialog().getListView();
		// Font item 15 should install a different Typeface object.
		fonts.performItemClick(fonts.getChildAt(15), 15, 15);
		assertNotSame(before, text.getTypeface());
	}

	/** Opens the text screen from Next on a mother frame. */
	private static LoveFrameText openTextScreen() throws Exception {
		LoveFramePage page = open("mother", 1);
		Photos.click(page, "Next");
		Intent next = shadowOf(page).getNextStartedActivity();
		return Robolectric.buildActivity(LoveFrameText.class, next).setup().get();
	}

	@Test
	public void textScreenAddsSizesColoursAndSetsTheFontOfText() throws Exception {
		LoveFrameText textPage = openTextScreen();
		// With no text yet, Colour and Font only toast enter_text and open no dialog.
		for (String button : new String[] { "Colour", "Font" }) {
			ShadowToast.reset();
			ShadowAlertDialog.reset();
			Photos.click(textPage, button);
			assertEquals(textPage.getString(R.string.enter_text), ShadowToast.getTextOfLatestToast());
			assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		}

		enterText(textPage, "Hello");
		TextView text = (TextView) frame(textPage).getChildAt(0);
		assertEquals("Hello", text.getText().toString());
		((SeekBar) textPage.findViewById(R.id.seekBarButtonId)).setProgress(10);
		// Progress 10 is expected to give 21sp, compared in pixels through scaledDensity.
		assertEquals(21 * textPage.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
		dragTextThenTheEmptyFrame(textPage, text);

		// Back from EnterText keeps the text.
		Photos.click(textPage, "Text");
		ShadowActivity.IntentForResult request = shadowOf(textPage).getNextStartedActivityForResult();
		// A cancelled EnterText returns no intent and must leave the text as it was.
		shadowOf(textPage).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertEquals("Hello", ((TextView) frame(textPage).getChildAt(0)).getText().toString());

		Photos.click(textPage, "Colour");
		// OK on an untouched picker reports the colour it opened with; the text is expected to
		// turn blue.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Photos.waitFor(() -> text.getCurrentTextColor() == Color.BLUE);

		Typeface before = text.getTypeface();
		Photos.click(textPage, "Font");
		ListView fonts = ShadowAlertDialog.getLatestAlertDialog().getListView();
		// The font list offers 26 choices.
		assertEquals(26, fonts.getCount());
		fonts.performItemClick(fonts.getChildAt(3), 3, 3);
		assertNotNull(text.getTypeface());
		assertNotSame(before, text.getTypeface());
	}

	@Test
	public void textScreenSavesTheImageAsAJpegAndSharesIt() throws Exception {
		LoveFrameText textPage = openTextScreen();
		Photos.click(textPage, "Save");
		// Save should write one file in PhotoGrid, toast imageSave_toast followed by its path, and
		// decode to a square as wide as the frame.
		File[] saved = new File(android.os.Environment.getExternalStorageDirectory(), "PhotoGrid").listFiles();
		assertEquals(1, saved.length);
		assertEquals(textPage.getString(R.string.imageSave_toast) + saved[0], ShadowToast.getTextOfLatestToast());
		Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(Arrays.asList(frame(textPage).getWidth(), frame(textPage).getWidth()), Arrays.asList(picture.getWidth(), picture.getHeight()));

		Photos.click(textPage, "Share");
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(textPage).getNextStartedActivity().getAction());
	}

	@Test
	public void pickerGivesTheTouchedHueSaturationAndValueOnOkAndNothingOnCancel() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// chosen[0] holds the last colour given by OK and chosen[1] counts cancels; an array lets
		// the anonymous listener write to them.
		final int[] chosen = { 0, 0 };
		AmbilWarnaDialog.OnAmbilWarnaListener listener = new AmbilWarnaDialog.OnAmbilWarnaListener() {
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				chosen[0] = color;
			}

			@Override
			public void onCancel(AmbilWarnaDialog dialog) {
				chosen[1]++;
			}
		};
		new AmbilWarnaDialog(activity, Color.BLUE, listener).show();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		final View hue = dialog.findViewById(R.id.ambilwarna_viewHue);
		View square = dialog.findViewById(R.id.ambilwarna_viewSatBri);
		Photos.waitFor(() -> hue.getHeight() > 0);
		// Half-way down the hue strip gives 180 degrees; x = 1 stays inside the strip.
		Photos.touch(hue, MotionEvent.ACTION_DOWN, 1, hue.getHeight() / 2f);
		// Half the width and a quarter of the height give saturation 0.5 and value 0.75.
		Photos.touch(square, MotionEvent.ACTION_DOWN, square.getWidth() / 2f, square.getHeight() / 4f);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Photos.waitFor(() -> chosen[0] != 0);
		// The expected colour goes through Color.HSVToColor too, so both sides round alike.
		assertEquals(Color.HSVToColor(new float[] { 180, 0.5f, 0.75f }), chosen[0]);

		new AmbilWarnaDialog(activity, Color.RED, listener).show();
		// Cancel on a second dialog must leave chosen[0] unchanged and count one cancel.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Photos.waitFor(() -> chosen[1] == 1);
		assertEquals(Color.HSVToColor(new float[] { 180, 0.5f, 0.75f }), chosen[0]);
	}
}

/*
 * Checks the start screens. Start.launch must open ChooseOption, whose first button sets frame
 * type 0 and opens SlectFolderPage and whose second sets 1 and opens ChooseSpecialFrames. Each of
 * ChooseSpecialFrames' three buttons must store its kind in the "type" preferences and open the
 * folder page.
 */
package com.melnorex.photogrid;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melnorex.photogrid.bean.MapSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensTheChoicesAndEachChoiceItsScreen() throws Exception {
		Activity start = Start.launch();
		assertEquals(ChooseOption.class, start.getClass());

		// Buttons are found by position, as children of the first view in the content root, so
		// reordering the layout breaks this test.
		LinearLayout buttons = (LinearLayout) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
		buttons.getChildAt(0).performClick();
		assertEquals(0, MapSingleton.getInstance().getFrameType());
		// getNextStartedActivity takes each started intent off the queue, so every click is
		// checked on its own.
		assertEquals(SlectFolderPage.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		buttons.getChildAt(1).performClick();
		assertEquals(1, MapSingleton.getInstance().getFrameType());
		assertEquals(ChooseSpecialFrames.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

		Activity themes = Robolectric.buildActivity(ChooseSpecialFrames.class).setup().get();
		LinearLayout themeButtons = (LinearLayout) ((ViewGroup) themes.findViewById(android.R.id.content)).getChildAt(0);
		String[] types = { "lovebirds", "mother", "father" };
		for (int i = 0; i < types.length; i++) {
			themeButtons.getChildAt(i).performClick();
			// The empty default makes a missing value fail the comparison.
			assertEquals(types[i], themes.getSharedPreferences("type", Context.MODE_PRIVATE).getString("imagetype", ""));
			assertEquals(SlectFolderPage.class.getName(), shadowOf(themes).getNextStartedActivity().getComponent().getClassName());
		}
	}
}

package com.melnorex.photogrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melnorex.photogrid.bean.MapSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensTheChoicesAndEachChoiceItsScreen() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.melnorex.photogrid");
		String name = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
		Activity start = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
		assertEquals(ChooseOption.class, start.getClass());
		shadowOf(Looper.getMainLooper()).idle();

		LinearLayout buttons = (LinearLayout) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
		buttons.getChildAt(0).performClick();
		assertEquals(0, MapSingleton.getInstance().getFrameType());
		assertEquals(SlectFolderPage.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		buttons.getChildAt(1).performClick();
		assertEquals(1, MapSingleton.getInstance().getFrameType());
		assertEquals(ChooseSpecialFrames.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

		Activity themes = Robolectric.buildActivity(ChooseSpecialFrames.class).setup().get();
		LinearLayout themeButtons = (LinearLayout) ((ViewGroup) themes.findViewById(android.R.id.content)).getChildAt(0);
		String[] types = { "lovebirds", "mother", "father" };
		for (int i = 0; i < types.length; i++) {
			themeButtons.getChildAt(i).performClick();
			assertEquals(types[i], themes.getSharedPreferences("type", Context.MODE_PRIVATE).getString("imagetype", ""));
			assertEquals(SlectFolderPage.class.getName(), shadowOf(themes).getNextStartedActivity().getComponent().getClassName());
		}
	}
}

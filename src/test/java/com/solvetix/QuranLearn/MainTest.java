/*
 * Checks that the launcher entry is the main menu, and that its two buttons start lesson1 and the
 * surah list.
 */
package com.solvetix.QuranLearn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void launcherIsMainAndItsButtonsOpenLessonsAndSurahs() throws Exception {
		Activity menu = Launch.start();
		assertEquals(main.class, menu.getClass());
		menu.findViewById(R.id.MBut1_).performClick();
		assertEquals(lesson1.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// A fresh menu is started because the first click finished the previous one.
		menu = Launch.start();
		menu.findViewById(R.id.MBut2_).performClick();
		assertEquals(Sure_Activity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}
}

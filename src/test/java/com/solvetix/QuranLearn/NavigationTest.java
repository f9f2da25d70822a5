/*
 * Walks the navigation chain of lesson and quiz screens. For each row of BUTTONS and each button,
 * it builds the screen anew, clicks that button, and checks both the started class and that the
 * screen is finishing. A null target skips the button, as for lesson1's MBut2_ and
 * Activity_Test4's MBut3_. In most rows MBut1_ goes back, MBut2_ goes to main and MBut3_ goes on.
 */
package com.solvetix.QuranLearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/** Each screen, then the screens that MBut1_, MBut2_ and MBut3_ open (null: no such button). */
	static final Class<?>[][] BUTTONS = {
			{ lesson1.class, main.class, null, lesson2.class },
			{ lesson2.class, lesson1.class, main.class, Activity_Test1.class },
			{ Activity_Test1.class, lesson2.class, main.class, lesson3.class },
			{ lesson3.class, Activity_Test1.class, main.class, Activity_Test2.class },
			{ Activity_Test2.class, lesson3.class, main.class, lesson7.class },
			{ lesson7.class, Activity_Test2.class, main.class, lesson8.class },
			{ lesson8.class, lesson7.class, main.class, lesson9.class },
			{ lesson9.class, lesson8.class, main.class, Activity_Test3.class },
			{ Activity_Test3.class, lesson9.class, main.class, lesson10.class },
			{ lesson10.class, Activity_Test3.class, main.class, lesson11.class },
			{ lesson11.class, lesson10.class, main.class, lesson12.class },
			{ lesson12.class, lesson11.class, main.class, lesson13.class },
			{ lesson13.class, lesson12.class, main.class, Activity_Test4.class },
			{ Activity_Test4.class, main.class, lesson13.class, null } };

	@Test
	public void buttonsOpenTheirScreensAndFinishThisOne() {
		int[] ids = { R.id.MBut1_, R.id.MBut2_, R.id.MBut3_ };
		for (Class<?>[] row : BUTTONS) {
			for (int b = 0; b < 3; b++) {
				if (row[b + 1] == null) {
					continue;
				}
				// A new screen is built per button because each click finishes the screen it was
				// made on.
				Activity screen = Robolectric.buildActivity(row[0].asSubclass(Activity.class)).setup().get();
				screen.findViewById(ids[b]).performClick();
				assertEquals(row[0].getSimpleName() + " MBut" + (b + 1), row[b + 1].getName(),
						shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
				assertTrue(screen.isFinishing());
			}
		}
	}
}

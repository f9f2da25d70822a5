package com.solvetix.QuranLearn;

/**
 * The lesson screen of lesson2 with five clip images of its own. The buttons lead to
 * Activity_Test1, main and Activity_Test2.
 */
public class lesson3 extends lesson2 {
	{
		lessonNumber = 3;
		layoutId = R.layout.lesson3;
		imageIds = new int[] { R.id.L3_img1, R.id.L3_img2, R.id.L3_img3, R.id.L3_img4, R.id.L3_img5 };
		screens = new Class<?>[] { Activity_Test1.class, main.class, Activity_Test2.class };
	}
}

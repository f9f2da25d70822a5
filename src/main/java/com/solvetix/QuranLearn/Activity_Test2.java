package com.solvetix.QuranLearn;

import android.view.View;

/**
 * The quiz of Activity_Test1 after lesson3. Its buttons lead to lesson3, main and lesson7.
 */
public class Activity_Test2 extends Activity_Test1 {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.MBut1_:
			open(lesson3.class);
			break;
		case R.id.MBut2_:
			open(main.class);
			break;
		case R.id.MBut3_:
			open(lesson7.class);
			break;
		}
	}
}

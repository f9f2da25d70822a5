package com.solvetix.QuranLearn;

import android.view.View;

/**
 * The quiz of Activity_Test1 after lesson9. Its buttons lead to lesson9, main and lesson10.
 */
public class Activity_Test3 extends Activity_Test1 {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.MBut1_:
			open(lesson9.class);
			break;
		case R.id.MBut2_:
			open(main.class);
			break;
		case R.id.MBut3_:
			open(lesson10.class);
			break;
		}
	}
}

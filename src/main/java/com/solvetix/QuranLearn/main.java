/*
 * Main menu screen: it sets the asset font on the caption and both buttons, and each button tap
 * starts a new screen before the menu finishes itself.
 */
package com.solvetix.QuranLearn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Ana menü: dersler ilk dersten, sureler sure listesinden açılır.
 */
public class main extends Activity implements View.OnClickListener {

	private Button lessonButton, surahButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "TT1139M_.TTF");
		TextView capTxt1 = (TextView) findViewById(R.id.CapTxt1);
		lessonButton = (Button) findViewById(R.id.MBut1_);
		surahButton = (Button) findViewById(R.id.MBut2_);
		capTxt1.setTypeface(typeface);
		lessonButton.setTypeface(typeface);
		surahButton.setTypeface(typeface);
		lessonButton.setOnClickListener(this);
		surahButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		System.gc();
		// Any view other than MBut1_ goes to the surah list; only the two buttons are registered,
		// so that means MBut2_.
		Intent intent = new Intent(main.this, v.getId() == R.id.MBut1_ ? lesson1.class : Sure_Activity.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		System.gc();
		// Finishing closes the menu once the next screen has been started.
		finish();
	}
}

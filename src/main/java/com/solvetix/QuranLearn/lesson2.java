/*
 * Shows one numbered lesson. On create it picks an HTML asset page by screen width and loads it
 * into the web view. It tags each clip image with its index and wires the three navigation buttons
 * to the classes in screens. Tapping an image plays a raw clip named from lessonNumber and that
 * index, replacing any player still held. Subclasses such as lesson3 only reassign the protected
 * fields in an instance initializer, which runs before onCreate, so the same code serves them all.
 */
package com.solvetix.QuranLearn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * One lesson screen with five clip images. The buttons lead to lesson1, main and Activity_Test1.
 * lesson3 is the same screen with its own number, pictures and buttons' screens.
 */
public class lesson2 extends Activity implements View.OnClickListener {

	private MediaPlayer mediaPlayer;
	private AdView adView;
	private String htmlPage;
	protected int lessonNumber = 2;
	protected int layoutId = R.layout.lesson2;
	protected int[] imageIds = { R.id.L2_img1, R.id.L2_img2, R.id.L2_img3,
			R.id.L2_img4, R.id.L2_img5 };
	/** The screens that MBut1_, MBut2_ and MBut3_ open. */
	protected Class<?>[] screens = { lesson1.class, main.class, Activity_Test1.class };

	/**
	 * The old player is reset and released before a new one is created, so at most one player is
	 * held. The clip is looked up by name: lesson 2 and track 3 give the raw resource les2_3.
	 */
	private void playTrack(int trackIndex) {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
		}
		int resID = getResources().getIdentifier("les" + lessonNumber + "_" + trackIndex, "raw", getPackageName());
		mediaPlayer = MediaPlayer.create(getApplicationContext(), resID);
		mediaPlayer.start();
	}

	@Override
	public void onClick(View imageView) {
		// The tag is the zero-based image index set in onCreate, so the first image (tag 0) plays
		// track 1.
		playTrack(Integer.parseInt(imageView.getTag().toString()) + 1);
	}

	/**
	 * Each listener keeps its own target class. A tap starts that screen with a fade and finishes
	 * this one.
	 */
	private void open(Button button, final Class<?> screen, Typeface typeface) {
		button.setTypeface(typeface);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(lesson2.this, screen));
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				System.gc();
				finish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Width in dp: 1080 pixels at density 3.0 give 360, which falls in the -sw360dp band. The
		// bands are under 360, 360 to 369, 370 to 419, and 420 and up.
		int screenWidthDp = (int) (displayMetrics.widthPixels / displayMetrics.density);
		if (screenWidthDp < 360) {
			htmlPage = "lesson" + lessonNumber + ".html";
		} else if (screenWidthDp < 370) {
			htmlPage = "lesson" + lessonNumber + "-sw360dp.html";
		} else if (screenWidthDp < 420) {
			htmlPage = "lesson" + lessonNumber + "-large.html";
		} else {
			htmlPage = "lesson" + lessonNumber + "-sw720dp.html";
		}
		adView = (AdView) this.findViewById(R.id.adWiew);
		adView.loadAd(new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
		for (int i = 0; i < imageIds.length; i++) {
			ImageView imageHolder = (ImageView) findViewById(imageIds[i]);
			imageHolder.setTag(i);
			imageHolder.setOnClickListener(this);
		}
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "TT1139M_.TTF");
		((TextView) findViewById(R.id.CapTxt1)).setTypeface(myCustomFont);
		open((Button) findViewById(R.id.MBut1_), screens[0], myCustomFont);
		open((Button) findViewById(R.id.MBut2_), screens[1], myCustomFont);
		open((Button) findViewById(R.id.MBut3_), screens[2], myCustomFont);
		WebView webView = (WebView) this.findViewById(R.id.webLes1);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.loadUrl("file:///android_asset/" + htmlPage);
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		finish();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
		// Only a playing clip is paused; a finished or never-started player is left as it is.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	@Override
	public void onRestart() {
		if (adView != null) {
			adView.pause();
		}
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
}

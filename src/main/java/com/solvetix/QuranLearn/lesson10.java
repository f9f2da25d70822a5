/*
 * Shows one lesson screen. It picks an HTML page from the app's assets by the screen's width in dp
 * and shows it in a transparent WebView, loads a banner ad, and makes each of 36 images play its
 * own raw audio clip when tapped. A tap reaches onClick, which turns the image's tag into a
 * 1-based clip number for playTrack; both use the single mediaPlayer field. Three buttons open
 * Activity_Test3, main or lesson11 and finish this screen, while the lifecycle methods pause,
 * resume and destroy the ad and pause or release the player.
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

public class lesson10 extends Activity implements View.OnClickListener {

	private MediaPlayer mediaPlayer;
	private int trackIndex;
	private AdView adView;
	private DisplayMetrics displayMetrics;
	private int screenWidthDp;
	private String htmlPage;
	private Button prevButton, homeButton, nextButton;
	private static int imageCount = 36;
	/**
	 * Position i in this array gets tag i in onCreate, so the order here fixes which clip each
	 * image plays; the array must hold at least imageCount ids.
	 */
	private int[] imageIds = { R.id.L10_img1,
			R.id.L10_img2, R.id.L10_img3, R.id.L10_img4, R.id.L10_img5,
			R.id.L10_img6, R.id.L10_img7, R.id.L10_img8, R.id.L10_img9,
			R.id.L10_img10, R.id.L10_img11, R.id.L10_img12, R.id.L10_img13,
			R.id.L10_img14, R.id.L10_img15, R.id.L10_img16, R.id.L10_img17,
			R.id.L10_img18, R.id.L10_img19, R.id.L10_img20, R.id.L10_img21,
			R.id.L10_img22, R.id.L10_img23, R.id.L10_img24, R.id.L10_img25,
			R.id.L10_img26, R.id.L10_img27, R.id.L10_img28, R.id.L10_img29,
			R.id.L10_img30, R.id.L10_img31, R.id.L10_img32, R.id.L10_img33,
			R.id.L10_img34, R.id.L10_img35, R.id.L10_img36 };

	private void loadAdRequest() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
		adView.loadAd(adRequest);
	}
	
	/**
	 * Resets and releases any previous player first, so a new tap cuts off the clip still playing
	 * and only one player exists at a time.
	 */
	private void playTrack(int trackIndex) {
		if (mediaPlayer != null) {
			mediaPlayer.reset();		
			mediaPlayer.release();
		}
		// The clip is looked up by name at run time, so a raw resource les10_n must exist for each
		// n from 1 to 36; trackIndex 7, for example, resolves les10_7.
		int resID = getResources().getIdentifier("les10_" + trackIndex, "raw", getPackageName());
		mediaPlayer = MediaPlayer.create(getApplicationContext(), resID);
		mediaPlayer.start();
	}

	@Override
	public void onClick(View imageView) {
		trackIndex =  Integer.parseInt(imageView.getTag().toString());
		// Tags start at 0 but clip names start at 1, so the first image (tag 0) plays les10_1 and
		// the last (tag 35) plays les10_36.
		trackIndex += 1;
		playTrack(trackIndex);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lesson10);
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);	
		float screenWidth = displayMetrics.widthPixels;
		float density = displayMetrics.density;
		// Converts pixels to dp and drops the fraction; 1080 px at density 3.0 gives 360 dp, and
		// 1440 px at density 3.5 gives 411 dp.
		screenWidthDp = (int)(screenWidth / density);		
		// The bands are below 360, 360 to 369, 370 to 419, and 420 or more, so 360 dp picks the
		// sw360dp page and 411 dp picks the large page.
		if (screenWidthDp < 360) {
			htmlPage = "lesson10.html";
		}else if (screenWidthDp < 370) {
			htmlPage = "lesson10-sw360dp.html";
		}else if (screenWidthDp < 420) {
			htmlPage = "lesson10-large.html";
		}else {
			htmlPage = "lesson10-sw720dp.html";
		}	
		adView = (AdView) this.findViewById(R.id.adWiew);
		loadAdRequest();
		for (int i = 0; i < imageCount; i++) {
			ImageView imageHolder = (ImageView) findViewById(imageIds[i]);
			imageHolder.setTag(i);
			imageHolder.setOnClickListener(this);
		}	
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"TT1139M_.TTF");
		prevButton = ((Button) findViewById(R.id.MBut1_));
		homeButton = ((Button) findViewById(R.id.MBut2_));
		nextButton = ((Button) findViewById(R.id.MBut3_));
		TextView headerTxt = (TextView) findViewById(R.id.CapTxt1);
		headerTxt.setTypeface(myCustomFont);
		prevButton.setTypeface(myCustomFont);
		homeButton.setTypeface(myCustomFont);
		nextButton.setTypeface(myCustomFont);
		// Set click event for the normal button
		prevButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent newActivity = new Intent(lesson10.this, Activity_Test3.class);
				startActivity(newActivity);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				System.gc();
				// Finishing right after starting the next screen keeps this lesson off the back
				// stack, so Back does not return here.
				finish();
			}
		});
		
		homeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent newActivity = new Intent(lesson10.this, main.class);
				startActivity(newActivity);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				System.gc();
				finish();
			}
		});
		
		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent newActivity = new Intent(lesson10.this, lesson11.class);
				startActivity(newActivity);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				System.gc();
				finish();
			}
		});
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
		// Only a clip that is actually playing is paused; onResume does not restart it, so it
		// stays silent until a tap creates a new player.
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

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}

/*
 * Shows a lesson screen whose five images each play a raw audio clip when tapped, next to an HTML
 * page chosen for the screen's width in dp and a banner ad. onCreate does all setup: it picks the
 * page, requests the ad, tags and wires the images, applies a font from the assets, and sets the
 * three navigation buttons to lesson11, main and lesson13. Taps flow from onClick to playTrack,
 * which swaps the one MediaPlayer field for a new player each time. The remaining lifecycle
 * methods pause or resume the ad and pause or release audio.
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

public class lesson12 extends Activity implements View.OnClickListener {

	private MediaPlayer mediaPlayer;
	private int trackIndex;
	private AdView adView;
	private DisplayMetrics displayMetrics;
	private int screenWidthDp;
	private String htmlPage;
	private Button prevButton, homeButton, nextButton;
	private static int imageCount = 5;
	/**
	 * Only five images are wired, and the loop in onCreate reads exactly imageCount entries from
	 * this array.
	 */
	private int[] imageIds = { R.id.L12_img1, R.id.L12_img2, R.id.L12_img3,
			R.id.L12_img4, R.id.L12_img5 };

	private void loadAdRequest() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
		adView.loadAd(adRequest);
	}
	
	/**
	 * Playing a new clip first tears down the current player, so rapid taps never leave several
	 * players running.
	 */
	private void playTrack(int trackIndex) {
		if (mediaPlayer != null) {
			mediaPlayer.reset();		
			mediaPlayer.release();
		}
		// The name is built as les12_ plus the number, so les12_1 to les12_5 must exist as raw
		// resources; tapping the fifth image loads les12_5.
		int resID = getResources().getIdentifier("les12_" + trackIndex, "raw", getPackageName());
		mediaPlayer = MediaPlayer.create(getApplicationContext(), resID);
		mediaPlayer.start();
	}

	@Override
	public void onClick(View imageView) {
		trackIndex =  Integer.parseInt(imageView.getTag().toString());
		// Turns the 0-based tag into the 1-based number used in the clip names, so tag 0 plays
		// les12_1.
		trackIndex += 1;
		playTrack(trackIndex);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lesson12);
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);	
		float screenWidth = displayMetrics.widthPixels;
		float density = displayMetrics.density;
		// Truncating to int matters at the band edges: 480 px at density 1.5 gives 320 dp and the
		// default lesson12.html, while 419.9 dp still counts as 419 and gets the large page.
		screenWidthDp = (int)(screenWidth / density);		
		if (screenWidthDp < 360) {
			htmlPage = "lesson12.html";
		}else if (screenWidthDp < 370) {
			htmlPage = "lesson12-sw360dp.html";
		}else if (screenWidthDp < 420) {
			htmlPage = "lesson12-large.html";
		}else {
			htmlPage = "lesson12-sw720dp.html";
		}	
		adView = (AdView) this.findViewById(R.id.adWiew);
		loadAdRequest();
		for (int i = 0; i < imageCount; i++) {
			ImageView imageHolder = (ImageView) findViewById(imageIds[i]);
			// Each image is tagged with its array position so that the shared onClick can work out
			// which clip to play.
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
				Intent newActivity = new Intent(lesson12.this, lesson11.class);
				startActivity(newActivity);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				System.gc();
				// Finishing after startActivity keeps the lesson screens from piling up on the
				// back stack.
				finish();
			}
		});
		
		homeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent newActivity = new Intent(lesson12.this, main.class);
				startActivity(newActivity);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				System.gc();
				finish();
			}
		});
		
		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent newActivity = new Intent(lesson12.this, lesson13.class);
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
			// Clearing the field after release keeps later code from using a released player.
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
		// The ad is paused before the audio; a clip paused here is not restarted by onResume.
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

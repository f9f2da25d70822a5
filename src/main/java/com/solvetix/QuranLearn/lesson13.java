/*
 * Shows a lesson screen where eleven images each play their own raw audio clip when tapped, above
 * an HTML page chosen by the screen's width in dp and a banner ad. onCreate tags every image with
 * its index and routes its taps to onClick, which passes a 1-based number to playTrack, the only
 * place that replaces the shared mediaPlayer. The prev and home buttons open lesson12 and main,
 * next opens Activity_Test4, and each finishes this screen. onPause, onResume and onDestroy keep
 * the ad and the player in step with the activity's lifecycle.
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

public class lesson13 extends Activity implements View.OnClickListener {

	private MediaPlayer mediaPlayer;
	private int trackIndex;
	private AdView adView;
	private DisplayMetrics displayMetrics;
	private int screenWidthDp;
	private String htmlPage;
	private Button prevButton, homeButton, nextButton;
	private static int imageCount = 11;
	/**
	 * There are eleven ids here, matching imageCount, and each id's position becomes that image's
	 * tag.
	 */
	private int[] imageIds = { R.id.L13_img1, R.id.L13_img2, R.id.L13_img3,
			R.id.L13_img4, R.id.L13_img5, R.id.L13_img6, R.id.L13_img7,	R.id.L13_img8,
			R.id.L13_img9, R.id.L13_img10, R.id.L13_img11 };

	private void loadAdRequest() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
		adView.loadAd(adRequest);
	}
	
	/**
	 * Releasing the old player before creating the next one means at most one clip plays, and a
	 * new tap interrupts the last clip.
	 */
	private void playTrack(int trackIndex) {
		if (mediaPlayer != null) {
			mediaPlayer.reset();		
			mediaPlayer.release();
		}
		// The clip is resolved by name, so les13_1 through les13_11 must exist in res/raw; tag 10
		// on the last image leads to les13_11.
		int resID = getResources().getIdentifier("les13_" + trackIndex, "raw", getPackageName());
		mediaPlayer = MediaPlayer.create(getApplicationContext(), resID);
		mediaPlayer.start();
	}

	@Override
	public void onClick(View imageView) {
		trackIndex =  Integer.parseInt(imageView.getTag().toString());
		// Clip names are 1-based while tags are 0-based, hence the increment.
		trackIndex += 1;
		playTrack(trackIndex);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lesson13);
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);	
		float screenWidth = displayMetrics.widthPixels;
		float density = displayMetrics.density;
		// For example, 1200 px at density 1.5 gives 800 dp, which is 420 or more and so loads
		// lesson13-sw720dp.html.
		screenWidthDp = (int)(screenWidth / density);		
		if (screenWidthDp < 360) {
			htmlPage = "lesson13.html";
		}else if (screenWidthDp < 370) {
			htmlPage = "lesson13-sw360dp.html";
		}else if (screenWidthDp < 420) {
			htmlPage = "lesson13-large.html";
		}else {
			htmlPage = "lesson13-sw720dp.html";
		}	
		adView = (AdView) this.findViewById(R.id.adWiew);
		loadAdRequest();
		for (int i = 0; i < imageCount; i++) {
			ImageView imageHolder = (ImageView) findViewById(imageIds[i]);
			// Every image shares this activity as its listener, so the tag is the only thing
			// telling the taps apart.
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
				Intent newActivity = new Intent(lesson13.this, lesson12.class);
				startActivity(newActivity);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				System.gc();
				finish();
			}
		});
		
		homeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent newActivity = new Intent(lesson13.this, main.class);
				startActivity(newActivity);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				System.gc();
				finish();
			}
		});
		
		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Next leads to Activity_Test4 rather than another lesson; as with the other
				// buttons, this screen finishes after starting it.
				Intent newActivity = new Intent(lesson13.this, Activity_Test4.class);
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
			// Releasing the player frees its audio resources once the screen is gone; it is null
			// if no image was ever tapped.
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
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			// isPlaying is checked first so that only a running clip is paused; onResume does not
			// start it again.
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

/*
 * Shows one lesson screen with ten tappable images, each of which plays its own raw audio clip
 * through one shared MediaPlayer. When the screen is created, an HTML page is chosen from the
 * assets by the screen's width in dp and loaded into a transparent WebView, and a banner ad is
 * requested. An image tap goes to onClick, which derives a 1-based clip number from the image's
 * tag and hands it to playTrack. The prev, home and next buttons open lesson10, main or lesson12
 * and finish this activity.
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

public class lesson11 extends Activity implements View.OnClickListener {

	private MediaPlayer mediaPlayer;
	private int trackIndex;
	private AdView adView;
	private DisplayMetrics displayMetrics;
	private int screenWidthDp;
	private String htmlPage;
	private Button prevButton, homeButton, nextButton;
	private static int imageCount = 10;
	/**
	 * Array position doubles as each image's tag, so reordering these ids changes which clip an
	 * image plays.
	 */
	private int[] imageIds = { R.id.L11_img1, R.id.L11_img2, R.id.L11_img3,
			R.id.L11_img4, R.id.L11_img5, R.id.L11_img6, R.id.L11_img7,
			R.id.L11_img8, R.id.L11_img9, R.id.L11_img10 };

	private void loadAdRequest() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
		adView.loadAd(adRequest);
	}
	
	/**
	 * The old player is reset and released before a new one is created, so tapping a second image
	 * stops the first clip instead of overlapping it.
	 */
	private void playTrack(int trackIndex) {
		if (mediaPlayer != null) {
			mediaPlayer.reset();		
			mediaPlayer.release();
		}
		// Builds the name les11_ plus the clip number; the ten clips les11_1 to les11_10 must all
		// exist under res/raw for this lookup to find them.
		int resID = getResources().getIdentifier("les11_" + trackIndex, "raw", getPackageName());
		mediaPlayer = MediaPlayer.create(getApplicationContext(), resID);
		mediaPlayer.start();
	}

	@Override
	public void onClick(View imageView) {
		trackIndex =  Integer.parseInt(imageView.getTag().toString());
		// Shifts the 0-based tag to the 1-based clip name, e.g. tag 9 on the tenth image becomes
		// clip 10.
		trackIndex += 1;
		playTrack(trackIndex);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lesson11);
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);	
		float screenWidth = displayMetrics.widthPixels;
		float density = displayMetrics.density;
		// A 720 px wide screen at density 2.0 gives 360 dp, which falls in the second band and
		// loads lesson11-sw360dp.html.
		screenWidthDp = (int)(screenWidth / density);		
		if (screenWidthDp < 360) {
			htmlPage = "lesson11.html";
		}else if (screenWidthDp < 370) {
			htmlPage = "lesson11-sw360dp.html";
		}else if (screenWidthDp < 420) {
			htmlPage = "lesson11-large.html";
		}else {
			htmlPage = "lesson11-sw720dp.html";
		}	
		adView = (AdView) this.findViewById(R.id.adWiew);
		loadAdRequest();
		for (int i = 0; i < imageCount; i++) {
			ImageView imageHolder = (ImageView) findViewById(imageIds[i]);
			// Storing the index as the tag lets one listener, this activity, tell all ten images
			// apart.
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
				Intent newActivity = new Intent(lesson11.this, lesson10.class);
				startActivity(newActivity);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				System.gc();
				// Ending this activity after the transition means Back from the next screen skips
				// this lesson.
				finish();
			}
		});
		
		homeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent newActivity = new Intent(lesson11.this, main.class);
				startActivity(newActivity);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				System.gc();
				finish();
			}
		});
		
		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent newActivity = new Intent(lesson11.this, lesson12.class);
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
			// Only a player created by a tap exists here, so the null check covers a visit with no
			// taps.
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
		// Resumes the banner that onPause paused; audio is not resumed here.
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

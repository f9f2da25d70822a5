package com.solvetix.QuranLearn;

import android.app.Activity;
import android.content.Intent;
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
 */
public class lesson2 extends Activity implements View.OnClickListener {

	private MediaPlayer mediaPlayer;
	private AdView adView;
	private String htmlPage;
	private static int imageCount = 5;
	private int[] imageIds = { R.id.L2_img1, R.id.L2_img2, R.id.L2_img3,
			R.id.L2_img4, R.id.L2_img5 };

	private void playTrack(int trackIndex) {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
		}
		int resID = getResources().getIdentifier("les2_" + trackIndex, "raw", getPackageName());
		mediaPlayer = MediaPlayer.create(getApplicationContext(), resID);
		mediaPlayer.start();
	}

	@Override
	public void onClick(View imageView) {
		playTrack(Integer.parseInt(imageView.getTag().toString()) + 1);
	}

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
		setContentView(R.layout.lesson2);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenWidthDp = (int) (displayMetrics.widthPixels / displayMetrics.density);
		if (screenWidthDp < 360) {
			htmlPage = "lesson2.html";
		} else if (screenWidthDp < 370) {
			htmlPage = "lesson2-sw360dp.html";
		} else if (screenWidthDp < 420) {
			htmlPage = "lesson2-large.html";
		} else {
			htmlPage = "lesson2-sw720dp.html";
		}
		adView = (AdView) this.findViewById(R.id.adWiew);
		adView.loadAd(new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
		for (int i = 0; i < imageCount; i++) {
			ImageView imageHolder = (ImageView) findViewById(imageIds[i]);
			imageHolder.setTag(i);
			imageHolder.setOnClickListener(this);
		}
		Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "TT1139M_.TTF");
		((TextView) findViewById(R.id.CapTxt1)).setTypeface(myCustomFont);
		open((Button) findViewById(R.id.MBut1_), lesson1.class, myCustomFont);
		open((Button) findViewById(R.id.MBut2_), main.class, myCustomFont);
		open((Button) findViewById(R.id.MBut3_), Activity_Test1.class, myCustomFont);
		WebView webView = (WebView) this.findViewById(R.id.webLes1);
		webView.setBackgroundColor(0);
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

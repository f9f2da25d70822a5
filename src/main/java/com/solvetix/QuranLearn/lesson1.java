/*
 * Shows lesson one: an asset HTML page chosen by screen width, 29 tappable images that play sound
 * clips, a banner ad, and buttons back to main or forward to lesson2. Image taps go through
 * onClick to playSound, which keeps at most one MediaPlayer in player. The pause and destroy
 * lifecycle methods pause or release that player and the ad.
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
 * İlk dersimizin gösterimi
 */

public class lesson1 extends Activity implements View.OnClickListener{
	/**
	 * Must not exceed the length of imageIds, because onCreate indexes imageIds from 0 to
	 * imageCount-1.
	 */
	private static int imageCount = 29;
	private int[] imageIds = { R.id.L1_img1, R.id.L1_img2, R.id.L1_img3,
			R.id.L1_img4, R.id.L1_img5, R.id.L1_img6, R.id.L1_img7,
			R.id.L1_img8, R.id.L1_img9, R.id.L1_img10, R.id.L1_img11,
			R.id.L1_img12, R.id.L1_img13, R.id.L1_img14, R.id.L1_img15,
			R.id.L1_img16, R.id.L1_img17, R.id.L1_img18, R.id.L1_img19,
			R.id.L1_img20, R.id.L1_img21, R.id.L1_img22, R.id.L1_img23,
			R.id.L1_img24, R.id.L1_img25, R.id.L1_img26, R.id.L1_img27,
			R.id.L1_img28, R.id.L1_img29 };
	private Button nextButton,prevButton;
	private MediaPlayer player;
	private int currentIndex;
	private AdView adView;
	private int screenWidthDp;
	private DisplayMetrics displayMetrics;
	private String pageUrl;

	@Override
	public void onClick(View v) {
		// The tag is the zero-based index set in onCreate, and sounds are numbered from one. For
		// example, the image at index 0 plays les1_1.
		int index = Integer.parseInt(v.getTag().toString());
		currentIndex = index + 1;
		playSound(currentIndex);
		}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lesson1);
		displayMetrics = new DisplayMetrics();		
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Width in dp is pixels divided by density. For example, 1080 px at density 3 gives 360,
		// which selects lesson1-sw360dp.html.
		screenWidthDp=(int) (displayMetrics.widthPixels/displayMetrics.density);
		if (screenWidthDp < 360) {
			pageUrl = "lesson1.html";
		} else if (screenWidthDp < 370) {
			pageUrl = "lesson1-sw360dp.html";
		}
		else if(screenWidthDp < 420){
			pageUrl = "lesson1-large.html";
		}
		else {
			pageUrl = "lesson1-sw720dp.html";
		}
		adView = (AdView) this.findViewById(R.id.adWiew);
		loadAd();
		for (int i = 0; i < imageCount; i++) {
			ImageView imageView = (ImageView) findViewById(imageIds[i]);
			// The tag stores the image's position so that the shared onClick can tell the images
			// apart.
			imageView.setTag(i);
			imageView.setOnClickListener(this);
			}
		Typeface typeface = Typeface.createFromAsset(getAssets(), 
				"TT1139M_.TTF");
		TextView capTxt1=(TextView)findViewById(R.id.CapTxt1);
		capTxt1.setTypeface(typeface);
		prevButton=(Button)findViewById(R.id.MBut1_);
		nextButton = (Button) findViewById(R.id.MBut3_);
		prevButton.setTypeface(typeface);
		nextButton.setTypeface(typeface);
		prevButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.gc();
				Intent intent = new Intent(lesson1.this,main.class);
				startActivity(intent);
				overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
				System.gc();	
				finish();	
			}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.gc();
				Intent intent = new Intent(lesson1.this, lesson2.class);
					startActivity(intent);
					overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
					System.gc();	
					finish();	
				}
		});
		WebView web=(WebView)findViewById(R.id.webLes1);
		web.setBackgroundColor(Color.TRANSPARENT);
		web.loadUrl("file:///android_asset/"+pageUrl);
	}
	@Override
	protected void onDestroy() {
		if(adView!=null)
			adView.destroy();
		super.onDestroy();
		System.gc();
		// The player is released so the media resources it holds are freed when the activity is
		// destroyed.
		if (player!=null) {
			player.release();
			player = null;
			}
		finish();
	}
	@Override
	protected void onPause(){
		if(adView!=null)
			adView.pause();
		super.onPause();
		System.gc();
		// Pauses only while the player is actually playing.
		if (player!=null&& player.isPlaying()) {
			player.pause();
			}
	}
	@Override
	public void onRestart(){
		if(adView!=null)
			adView.pause();
		super.onRestart();
	}
	@Override
	public void onResume(){
		super.onResume();
		if(adView!=null)
			adView.resume();
	}
	@Override
	protected void onStart() {		
		super.onStart();		
	}
	@Override
	protected void onStop() {		
		super.onStop();		
	}
	private void playSound(int soundIndex) {
		if (player!=null) {
			// Releases any previous player before creating a new one, so at most one clip plays at
			// a time.
			player.reset();
			player.release();
			}
		// The raw resource is resolved by name, so soundIndex 5 loads "les1_5".
		int resourceId = getResources().getIdentifier("les1_"+soundIndex, "raw", getPackageName());
		player=MediaPlayer.create(getApplicationContext(), resourceId);
		player.start();
	}
	private void loadAd() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.build();
		adView.loadAd(adRequest);
	}
}

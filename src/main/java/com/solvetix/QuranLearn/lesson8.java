/*
 * Builds the lesson 8 screen. onCreate picks one of four HTML asset pages by width in dp, loads it
 * into a WebView, loads a banner ad, and wires 32 images and three navigation buttons. An image
 * tap turns the image's tag into a clip number and plays the matching raw sound, with playSound
 * releasing the previous player so only one clip plays at a time. The left button returns to
 * lesson7, the middle one goes to main and the right one advances to lesson9, and each then
 * finishes this activity. Pause, resume and destroy are passed on to the banner, and the player is
 * paused on pause and released on destroy.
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

public class lesson8 extends Activity implements View.OnClickListener{
	private AdView adView;
	private int soundIndex,screenWidthDp;
	private Button leftButton,middleButton,rightButton;
	private DisplayMetrics displayMetrics;
	private String pageFile;
	/**
	 * Must stay at or below the 32 ids in imageIds, because the setup loop indexes that array
	 * directly.
	 */
	private static int imageCount = 32;
	private int[] imageIds = {R.id.L8_img1, R.id.L8_img2, R.id.L8_img3,
				R.id.L8_img4, R.id.L8_img5, R.id.L8_img6, R.id.L8_img7,
				R.id.L8_img8, R.id.L8_img9, R.id.L8_img10, R.id.L8_img11,
				R.id.L8_img12, R.id.L8_img13, R.id.L8_img14, R.id.L8_img15,
				R.id.L8_img16, R.id.L8_img17, R.id.L8_img18, R.id.L8_img19,
				R.id.L8_img20, R.id.L8_img21, R.id.L8_img22, R.id.L8_img23,
				R.id.L8_img24, R.id.L8_img25, R.id.L8_img26, R.id.L8_img27,
		        R.id.L8_img28, R.id.L8_img29, R.id.L8_img30, R.id.L8_img31,
		        R.id.L8_img32};
	/**
	 * A single player is shared by all image taps; it is null until the first tap and after
	 * onDestroy.
	 */
	private MediaPlayer mediaPlayer;
		
		private void loadAd() {
			// The request names one device id for test ads, then is built and handed to the
			// banner.
			AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
	        .build();
			adView.loadAd(adRequest);
		}
		
		private void playSound(int idx){
			 // Resets and releases the old player before replacing it, so its native resources are
			 // freed before the next clip is prepared.
			 if (mediaPlayer != null) {
		            mediaPlayer.reset();
		            mediaPlayer.release();	        
		        }
			// For example, idx 12 yields the raw resource "les8_12", which is looked up by name in
			// this package.
			String resName = "les8_"+Integer.toString(idx);
			 int r = this.getResources().getIdentifier(resName, "raw", this.getPackageName());
			mediaPlayer = MediaPlayer.create(getApplicationContext(),r);			
	        mediaPlayer.start();
			
		}
		
		@Override
	     public void onClick(View v)   {
	        // Tags were set in onCreate to indices 0 to 31, so the clip numbers played here run
	        // from 1 to 32.
	        soundIndex = Integer.parseInt(v.getTag().toString());
	        soundIndex++;
	        playSound(soundIndex);
	     }
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.lesson8);

			displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			// The width is converted to dp and truncated; for example, 800 px at density 2.0 gives
			// 400.
			screenWidthDp = (int)(displayMetrics.widthPixels / displayMetrics.density);

			// The ranges are open above and checked in rising order, so 400 falls in the 370 to
			// 419 band and loads "lesson8-large.html".
			if(screenWidthDp<360)
				this.pageFile = "lesson8.html";
			else if(screenWidthDp<370)
				this.pageFile = "lesson8-sw360dp.html";
			else if(screenWidthDp<420)
				this.pageFile = "lesson8-large.html";
			else
				this.pageFile = "lesson8-sw720dp.html";
			
			adView = (AdView) findViewById(R.id.adWiew);
			
	        loadAd();
	        
		 // Pairs each id with its index as the tag and sends every tap to this activity's onClick.
		 for (int i = 0; i < imageCount; i++) {
	           final ImageView imageView = (ImageView) findViewById(imageIds[i]);
	           imageView.setTag(i); 
	           imageView.setOnClickListener(this);
		 }
		 
		
			
			Typeface headerFont; 
			headerFont = Typeface.createFromAsset(getAssets(),"TT1139M_.TTF");
			
			leftButton   = (Button)findViewById(R.id.MBut1_);
			middleButton   = (Button)findViewById(R.id.MBut2_);//btnHome
			rightButton    = (Button)findViewById(R.id.MBut3_);//btnNext
			
			
			TextView headerTxt = (TextView)findViewById(R.id.CapTxt1);//Baslik Yazi Tip
			headerTxt.setTypeface(headerFont);
			
			leftButton.setTypeface(headerFont);
			middleButton.setTypeface(headerFont);
			rightButton.setTypeface(headerFont);
				
				// The left button goes back to lesson7 with a fade and then finishes, so the
				// lessons replace each other instead of piling up on the back stack.
				leftButton.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						System.gc();
						Intent nextScreen = new Intent(lesson8.this, lesson7.class);
						lesson8.this.startActivity(nextScreen);
						lesson8.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
						System.gc();
						finish();
					}						
				});
				
				middleButton.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						System.gc();
						Intent nextScreen = new Intent(lesson8.this, main.class);
						lesson8.this.startActivity(nextScreen);
						lesson8.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
						System.gc();
						finish();
					}						
				});
				
				rightButton.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						System.gc();
						Intent nextScreen = new Intent(lesson8.this, lesson9.class);
						lesson8.this.startActivity(nextScreen);
						lesson8.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
						System.gc();
						finish();
					}						
				});
			
				WebView webView = (WebView) findViewById(R.id.webLes1);
			
			webView.setBackgroundColor(Color.TRANSPARENT);
			webView.loadUrl("file:///android_asset/"+this.pageFile);
		
		}

		/**
		 * The banner is destroyed first, then the superclass runs, then the player is released and
		 * cleared.
		 */
		public void onDestroy() {
		    if (adView != null) {
		    	adView.destroy();
		    }
		    
		    super.onDestroy();
		    System.gc();
		    if(mediaPlayer!=null){
		    	mediaPlayer.release();
		        mediaPlayer = null;
		    }
		    finish();
		}
		
		 @Override
		    protected void onStart() {
		        super.onStart();
		
		    }
		 
		 @Override
		    protected void onStop() {
		        super.onStop();
		   
		    }
		 
		 /**
		  * Pauses the banner when the screen comes back from stopped; the later onResume call
		  * resumes it.
		  */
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
		public void onPause() {
		    // Pauses the banner and, only while a clip is playing, pauses the clip; nothing
		    // resumes the clip when the screen returns.
		    if (adView != null) {
		    	adView.pause();
		    }

		    super.onPause();
		    System.gc();
		    if(mediaPlayer!=null&&mediaPlayer.isPlaying()){ //Stop music when your activity paused
			    mediaPlayer.pause(); //Pause music
			}
		}



	}

/*
 * Runs the lesson 9 screen, whose right button leads to Activity_Test3 instead of another lesson.
 * onCreate chooses the HTML asset page by width in dp, shows it in a transparent WebView, loads a
 * banner ad, and hooks 36 images and three buttons. Each image tap maps the image's tag to a
 * numbered raw clip and plays it through the one MediaPlayer field, and the previous player is
 * released first. The left button opens lesson8 and the middle one opens main, and every button
 * finishes this activity. Lifecycle callbacks pause, resume and destroy the banner, pause a
 * playing clip and release the player.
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

public class lesson9 extends Activity implements View.OnClickListener{
	private AdView adView;
	private int soundIndex,screenWidthDp;
	private Button leftButton,middleButton,rightButton;
	private DisplayMetrics displayMetrics;
	private String pageFile;
	/**
	 * The setup loop reads this many ids from imageIds, so the value must not exceed the 36
	 * entries listed.
	 */
	private static int imageCount = 36;
	private int[] imageIds = {R.id.L9_img1, R.id.L9_img2, R.id.L9_img3,
			R.id.L9_img4, R.id.L9_img5, R.id.L9_img6, R.id.L9_img7,
			R.id.L9_img8, R.id.L9_img9, R.id.L9_img10, R.id.L9_img11,
			R.id.L9_img12, R.id.L9_img13, R.id.L9_img14, R.id.L9_img15,
			R.id.L9_img16, R.id.L9_img17, R.id.L9_img18, R.id.L9_img19,
			R.id.L9_img20, R.id.L9_img21, R.id.L9_img22, R.id.L9_img23,
			R.id.L9_img24, R.id.L9_img25, R.id.L9_img26, R.id.L9_img27,
			R.id.L9_img28, R.id.L9_img29, R.id.L9_img30, R.id.L9_img31,
			R.id.L9_img32,R.id.L9_img33, R.id.L9_img34, R.id.L9_img35,
			R.id.L9_img36};
	/**
	 * Holds the player for the latest clip; it is replaced on each tap and released in onDestroy.
	 */
	private MediaPlayer mediaPlayer;
				
				private void loadAd() {
					AdRequest adRequest = new AdRequest.Builder()
			        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
			        .build();
					adView.loadAd(adRequest);
				}
				
				private void playSound(int idx){
					 // The earlier player is released before a new one is created, so at most one
					 // clip plays.
					 if (mediaPlayer != null) {
				            mediaPlayer.reset();
				            mediaPlayer.release();	        
				        }
					// Clip number 36 becomes "les9_36", whose raw id is resolved by name at
					// runtime.
					String resName = "les9_"+Integer.toString(idx);
					 int r = this.getResources().getIdentifier(resName, "raw", this.getPackageName());
					mediaPlayer = MediaPlayer.create(getApplicationContext(),r);				
			        mediaPlayer.start();
					
				}
				
				@Override
			     public void onClick(View v)   {
			        // The zero-based index stored as the tag is parsed back and incremented, so
			        // the image at index 5 plays "les9_6".
			        soundIndex = Integer.parseInt(v.getTag().toString());
			        soundIndex++;
			        playSound(soundIndex);
			     }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lesson9);

		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Pixels over density gives dp, truncated; for example, 1440 px at density 3.5 gives 411.
		screenWidthDp = (int)(displayMetrics.widthPixels / displayMetrics.density);
		
		// Tested from narrowest up, so 411 skips the base and sw360dp pages and lands on
		// "lesson9-large.html"; only 420 dp or more reaches the sw720dp page.
		if(screenWidthDp<360)
			this.pageFile = "lesson9.html";
		else if(screenWidthDp<370)
			this.pageFile = "lesson9-sw360dp.html";
		else if(screenWidthDp<420)
			this.pageFile = "lesson9-large.html";
		else
			this.pageFile = "lesson9-sw720dp.html";
		
		adView = (AdView) findViewById(R.id.adWiew);
		
        loadAd();
        
	 // Tags must be set before any tap, since onClick parses each tag to choose the clip.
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
			
			leftButton.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					System.gc();
					Intent nextScreen = new Intent(lesson9.this, lesson8.class);
					lesson9.this.startActivity(nextScreen);
					lesson9.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					System.gc();
					finish();
				}						
			});
			
			middleButton.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					System.gc();
					Intent nextScreen = new Intent(lesson9.this, main.class);
					lesson9.this.startActivity(nextScreen);
					lesson9.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					System.gc();
					finish();
				}						
			});
			
			rightButton.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					System.gc();
					// The right button ends the lesson sequence by opening Activity_Test3, then
					// finishes this screen like the other buttons.
					Intent nextScreen = new Intent(lesson9.this, Activity_Test3.class);
					lesson9.this.startActivity(nextScreen);
					lesson9.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					System.gc();
					finish();
				}						
			});
		
			WebView webView = (WebView) findViewById(R.id.webLes1);
		
		webView.setBackgroundColor(Color.TRANSPARENT);
		// The page is read from the app's assets folder, and the transparent background set just
		// above lets the layout show behind it.
		webView.loadUrl("file:///android_asset/"+this.pageFile);
	
	}
	
	/**
	 * Frees the banner before the superclass teardown, then releases the player and nulls the
	 * field.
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
	  * The banner is paused when the activity restarts, and the onResume call that follows resumes
	  * it.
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
	    // The banner is paused first; the clip is paused only if it is playing, and onResume
	    // leaves it paused.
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

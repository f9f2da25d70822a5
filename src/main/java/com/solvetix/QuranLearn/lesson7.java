/*
 * Shows lesson 7 as an HTML asset page, chosen by screen width and loaded into a transparent
 * WebView, alongside a banner ad. Tapping any of the 24 images plays a raw audio clip whose name
 * is built from that image's tag. The clip plays through one MediaPlayer field, which is released
 * before each new clip is created. Three buttons leave the screen for Activity_Test2, main or
 * lesson8, and each finishes this activity. The lifecycle methods pause, resume and destroy the
 * banner, pause a playing clip, and release the player on destroy.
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

public class lesson7 extends Activity implements View.OnClickListener{

	private AdView adView;
	private int soundIndex,screenWidthDp;
	private Button leftButton,middleButton,rightButton;
	private DisplayMetrics displayMetrics;
	private String pageFile;
	/**
	 * The setup loop walks this many entries of imageIds, so it must not exceed that array's
	 * length.
	 */
	private static int imageCount = 24;
	/**
	 * Image view ids in order; each id's position becomes its view's tag, so the first entry plays
	 * clip 1.
	 */
	private int[] imageIds = {R.id.L7_img1, R.id.L7_img2, R.id.L7_img3,
			R.id.L7_img4, R.id.L7_img5, R.id.L7_img6, R.id.L7_img7,
			R.id.L7_img8, R.id.L7_img9, R.id.L7_img10, R.id.L7_img11,
			R.id.L7_img12, R.id.L7_img13, R.id.L7_img14, R.id.L7_img15,
			R.id.L7_img16, R.id.L7_img17, R.id.L7_img18, R.id.L7_img19,
			R.id.L7_img20, R.id.L7_img21, R.id.L7_img22, R.id.L7_img23,
			R.id.L7_img24};
	private MediaPlayer mediaPlayer;
	
	private void loadAd() {
		AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        .build();
		adView.loadAd(adRequest);
	}
	
	//Ses Oynatmak icin
	private void playSound(int idx){
		 // Frees the earlier clip's player first, so repeated taps neither stack players nor
		 // overlap sounds.
		 if (mediaPlayer != null) {
	            mediaPlayer.reset();
	            mediaPlayer.release();	        
	        }
		// The resource name is built from the clip number (idx 3 gives "les7_3") and resolved to a
		// raw id by name at runtime.
		String resName = "les7_"+Integer.toString(idx);
		 int r = this.getResources().getIdentifier(resName, "raw", this.getPackageName());
		mediaPlayer = MediaPlayer.create(getApplicationContext(),r);		
        mediaPlayer.start();
		
	}
	//Ses icin Tiklandiginda
	@Override
     public void onClick(View v)   {
        // The tag holds the image's zero-based index, read back through its string form and raised
        // by one, so the image at index 0 plays "les7_1" and the last of the 24 plays "les7_24".
        soundIndex = Integer.parseInt(v.getTag().toString());
        soundIndex++;
        playSound(soundIndex);
     }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lesson7);
		
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Pixels divided by density gives dp, truncated by the cast; for example, 1080 px at
		// density 3.0 gives 360.
		screenWidthDp = (int)(displayMetrics.widthPixels / displayMetrics.density);
		
		// The checks run from narrowest up: below 360 uses the base page, 360 to 369 the sw360dp
		// page, 370 to 419 the large page, and 420 or more the sw720dp page, so 360 selects
		// "lesson7-sw360dp.html".
		if(screenWidthDp<360)
			this.pageFile = "lesson7.html";
		else if(screenWidthDp<370)
			this.pageFile = "lesson7-sw360dp.html";
		else if(screenWidthDp<420)
			this.pageFile = "lesson7-large.html";
		else
			this.pageFile = "lesson7-sw720dp.html";
		
		adView = (AdView) findViewById(R.id.adWiew);
		
        loadAd();
        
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
		
			// Starts Activity_Test2 with a fade transition and then finishes this screen, so Back
			// does not return here; the other two buttons follow the same steps.
			leftButton.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					System.gc();
					Intent nextScreen = new Intent(lesson7.this, Activity_Test2.class);
					lesson7.this.startActivity(nextScreen);
					lesson7.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					System.gc();
					finish();
				}						
			});
			
			middleButton.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					System.gc();
					Intent nextScreen = new Intent(lesson7.this, main.class);
					lesson7.this.startActivity(nextScreen);
					lesson7.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					System.gc();
					finish();
				}						
			});
			
			rightButton.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					System.gc();
					Intent nextScreen = new Intent(lesson7.this, lesson8.class);
					lesson7.this.startActivity(nextScreen);
					lesson7.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					System.gc();
					finish();
				}						
			});
			
		WebView webView = (WebView) findViewById(R.id.webLes1);
		
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.loadUrl("file:///android_asset/"+this.pageFile);
	
	}

	/**
	 * Destroys the banner before the superclass teardown, then releases the player and nulls the
	 * field so that playSound skips releasing it again.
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
	  * Pauses the banner on restart from the stopped state; onResume, which follows in the
	  * lifecycle, resumes it.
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
	    // The banner is paused before the superclass call; a clip is paused only while it is
	    // playing, and onResume does not restart it.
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

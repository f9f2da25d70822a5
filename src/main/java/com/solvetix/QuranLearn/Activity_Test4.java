/*
 * Runs a picture quiz round by round. Four different cards, each an image with a label, are drawn
 * at random from paired pools into four slots, and the label of one becomes the prompt. A tap on a
 * slot compares the prompt text with that slot's image tag. A match raises the right score, plays
 * a sound and has handler draw the next round 500 ms later, while a miss only raises the wrong
 * score and plays another sound. drawCard shrinks the shared pools and initLists refills them;
 * every tap also counts toward an interstitial ad, and two buttons leave for other screens.
 */
package com.solvetix.QuranLearn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

public class Activity_Test4 extends Activity implements OnClickListener {
	ImageView optionImage1,optionImage2,optionImage3,optionImage4;
	TextView correctText,wrongText,correctLabel,wrongLabel,letterText,captionText;
	private MediaPlayer mediaPlayer; 
	/**
	 * Working pools that drawCard takes from. Index i of imageIds pairs with index i of labelIds,
	 * and both lose the same index together, so the pairing holds as they shrink.
	 */
	ArrayList<Integer> imageIds ;
	ArrayList<Integer> labelIds ;
	/**
	 * Picture pool for the quiz. Each entry pairs by index with labelResIds, so both arrays must keep
	 * the same length and order (62 entries each).
	 */
	int[] imageResIds= new int[]{ R.drawable.img10_1 ,R.drawable.img10_2, R.drawable.img10_3
			, R.drawable.img10_4, R.drawable.img10_5, R.drawable.img10_6
			, R.drawable.img10_7, R.drawable.img10_8, R.drawable.img10_9
			, R.drawable.img10_10, R.drawable.img10_11, R.drawable.img10_12
			, R.drawable.img10_13, R.drawable.img10_14, R.drawable.img10_15
			, R.drawable.img10_16, R.drawable.img10_17, R.drawable.img10_18 
			, R.drawable.img10_19, R.drawable.img10_20, R.drawable.img10_21
			, R.drawable.img10_22, R.drawable.img10_23, R.drawable.img10_24
			, R.drawable.img10_25, R.drawable.img10_26, R.drawable.img10_27
			, R.drawable.img10_28, R.drawable.img10_29, R.drawable.img10_30
			, R.drawable.img10_31, R.drawable.img10_32, R.drawable.img10_33
			, R.drawable.img10_34, R.drawable.img10_35, R.drawable.img10_36
			, R.drawable.img11_1, R.drawable.img11_2, R.drawable.img11_3
			, R.drawable.img11_4, R.drawable.img11_5, R.drawable.img11_6
			, R.drawable.img11_7, R.drawable.img11_8, R.drawable.img11_9
			, R.drawable.img11_10, R.drawable.img12_1, R.drawable.img12_2
			, R.drawable.img12_3, R.drawable.img12_4, R.drawable.img12_5
			, R.drawable.img13_1, R.drawable.img13_2, R.drawable.img13_3
			, R.drawable.img13_4, R.drawable.img13_5, R.drawable.img13_6
			, R.drawable.img13_7, R.drawable.img13_8, R.drawable.img13_9
			, R.drawable.img13_10, R.drawable.img13_11
			};
	/**
	 * Label for the picture at the same index in imageResIds. initLists walks this array using
	 * imageResIds' length, so a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	int[] labelResIds= new int[]{ R.string.Testtt1 ,R.string.Testtt2, R.string.Testtt3
			, R.string.Testtt4, R.string.Testtt5, R.string.Testtt6
			, R.string.Testtt7, R.string.Testtt8, R.string.Testtt9
			, R.string.Testtt10, R.string.Testtt11, R.string.Testtt12
			, R.string.Testtt13, R.string.Testtt14, R.string.Testtt15
			, R.string.Testtt16, R.string.Testtt17, R.string.Testtt18 
			, R.string.Testtt19, R.string.Testtt20, R.string.Testtt21
			, R.string.Testtt22, R.string.Testtt23, R.string.Testtt24
			, R.string.Testtt25, R.string.Testtt26, R.string.Testtt27
			, R.string.Testtt28, R.string.Testtt29, R.string.Testtt30
			, R.string.Testtt31, R.string.Testtt32, R.string.Testtt33
			, R.string.Testtt34, R.string.Testtt35, R.string.Testtt36
			, R.string.Testtt37, R.string.Testtt38, R.string.Testtt39
			, R.string.Testtt40, R.string.Testtt41, R.string.Testtt42
			, R.string.Testtt43, R.string.Testtt44, R.string.Testtt45
			, R.string.Testtt46, R.string.Testtt47, R.string.Testtt48
			, R.string.Testtt49, R.string.Testtt50, R.string.Testtt51
			, R.string.Testtt52, R.string.Testtt53, R.string.Testtt54
			, R.string.Testtt55, R.string.Testtt56, R.string.Testtt57
			, R.string.Testtt58, R.string.Testtt59, R.string.Testtt60
			, R.string.Testtt61, R.string.Testtt62
			};
	/**
	 * One generator serves both the target slot choice and every card draw.
	 */
	private Random random = new Random();
	Button menuButton1,menuButton2;
	Animation rotateAnimation;
	
	private LinearLayout optionLayout1,optionLayout2,optionLayout3,optionLayout4; 
	
	private AdView adView;
	 
	/**
	 * Ad unit id given to the interstitial in onCreate.
	 */
	private static String adUnitId = "YOUR_AD_UNIT_ID";
	private int correctCount = 0;
	/**
	 * Counts every option tap, right or wrong, and is never reset. With clickInterval 8 the ad is
	 * tried on taps 8, 16, 24 and so on.
	 */
	private int clickCount;
	private int wrongCount = 0;
	 private InterstitialAd interstitial;
	private int clickInterval = 8; 
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test4);
		 // The interstitial must exist and have its unit id before requestNewInterstitial loads
		 // into it.
		 interstitial = new InterstitialAd(this);
		 //ad unit id
		 interstitial.setAdUnitId(adUnitId);
		 
		
		 	requestNewInterstitial();
			 
			 // Loading a new ad whenever one is closed means the next multiple of clickInterval
			 // can find one ready.
			 interstitial.setAdListener(new AdListener() {
				  @Override
				  public void onAdClosed() {
				   requestNewInterstitial();
				  }
				 });
			 
		// The pools must be filled before showRandomOptions draws from them, and rotateAnimation must
		// be loaded before showRandomOptions starts it.
		initLists();
		 rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_center);
		 
		//-----------------------------	font		   
			      Typeface typeface = Typeface.createFromAsset(getAssets(),"TT1139M_.TTF");
			      
				  optionImage1 = (ImageView) findViewById(R.id.ImgH1);
				  optionImage2 = (ImageView) findViewById(R.id.ImgH2);
				  optionImage3 = (ImageView) findViewById(R.id.ImgH3);
				  optionImage4 = (ImageView) findViewById(R.id.ImgH4);
				   
				  
				  optionLayout1 = (LinearLayout) findViewById(R.id.LayoutH1);
				  optionLayout2 = (LinearLayout) findViewById(R.id.LayoutH2);
				  optionLayout3 = (LinearLayout) findViewById(R.id.LayoutH3);
				  optionLayout4 = (LinearLayout) findViewById(R.id.LayoutH4);
				  
				  adView = (AdView) this.findViewById(R.id.adWiew);
				  
				  captionText = (TextView) findViewById(R.id.CapTxt1);
				  letterText   = (TextView) findViewById(R.id.HarfText);
				  correctText =(TextView) findViewById(R.id.tDogru);
				  wrongText =(TextView) findViewById(R.id.tYanlis);
				  correctLabel =(TextView) findViewById(R.id.dText);
				  wrongLabel =(TextView) findViewById(R.id.yText);
			
				  menuButton1    =(Button) findViewById(R.id.MBut1_);
				  menuButton2    =(Button) findViewById(R.id.MBut2_); 
				  
			      captionText.setTypeface(typeface);
				  letterText.setTypeface(typeface);
				  correctText.setTypeface(typeface);
				  wrongText.setTypeface(typeface);
				  correctLabel.setTypeface(typeface);
				  wrongLabel.setTypeface(typeface);		  
				  menuButton1.setTypeface(typeface);
				  menuButton2.setTypeface(typeface);			  
				  menuButton1.setOnClickListener(this);
				  menuButton2.setOnClickListener(this);
				  
				  // Must run after every view above is found, since it writes into optionImage1 to
				  // optionImage4 and letterText.
				  showRandomOptions();
				//---reklam
				 advertising();
				 
				 
		//-----Olay----------------				
				 optionLayout1.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						// Tags hold the cards' label text and letterText holds the target's label.
						// The test passes when the tapped slot holds the target card, or a card
						// whose label text is the same.
						if (letterText.getText().toString().equals(optionImage1.getTag().toString())) {
							onCorrectAnswer();
				       }
						else{
							onWrongAnswer();
						}
						// Counted after scoring, also for taps made while the next round is still
						// pending.
						clickCount++;
						if (clickCount % clickInterval == 0) {
							displayInterstitial();
						}
					}
				});
				 
				 // Slots two to four repeat the first slot's handler, each against its own image's
				 // tag.
				 optionLayout2.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						if (letterText.getText().toString().equals(optionImage2.getTag().toString())) {
							onCorrectAnswer();
				       }
					else{onWrongAnswer();}
				  clickCount++;
					if (clickCount % clickInterval == 0) {
						displayInterstitial();
					}
					}
				});
				 
				 optionLayout3.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						if (letterText.getText().toString().equals(optionImage3.getTag().toString())) {
							onCorrectAnswer();
				       }
					else{onWrongAnswer();}
					clickCount++;
					if (clickCount % clickInterval == 0) {
						displayInterstitial();
					}
					}
				});
				 
				 optionLayout4.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						if (letterText.getText().toString().equals(optionImage4.getTag().toString())) {
							onCorrectAnswer();
				       }
					else{onWrongAnswer();}
					clickCount++;
					if (clickCount % clickInterval == 0) {
						displayInterstitial();
					}
					}
				});
	}
	private void requestNewInterstitial() {	 
		 // The builder marks the named test device, and the request goes to the interstitial.
		 AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
		 
		interstitial.loadAd(adRequest);
		}
    private void displayInterstitial() {		 
		 // With no ad loaded only a log line is written; nothing is retried until the count
		 // reaches the next multiple.
		 if (interstitial.isLoaded()) {
		  interstitial.show();
		 } else {	 
		  Log.e("yüklenemedi", "yüklenemedi");}}
    private void advertising(){		 
		 AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build(); 
		  // The banner gets its own request, separate from the interstitial's.
		  adView.loadAd(adRequest);
		 }
    private void onCorrectAnswer() { 
		if (handler.hasMessages(0)) return; // the new round is already on its way
		correctCount++;
		// Only a right answer moves on. The next cards are drawn 500 ms later through handler, so a
		// wrong answer leaves the same four cards on screen.
		correctText.setText(correctCount+"");handler.sendEmptyMessageDelayed(0, 500);
		// The previous player is released first, so at most one player is held at a time.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			}
		// The sound is looked up by its raw resource name at runtime, not through a generated R
		// constant.
		int audio =getResources().getIdentifier("dogru"
			, "raw"
			, getPackageName());
			mediaPlayer = MediaPlayer.create(getApplicationContext(), audio);
			mediaPlayer.start(); 	 
		}
	private void onWrongAnswer() { 
		// Unlike a right answer, this schedules no new round and does not check handler, so the
		// same four cards stay and can be tapped again.
		wrongCount++;
		wrongText.setText(wrongCount+"");
		if (mediaPlayer != null) {
			mediaPlayer.release();}			
		int audio =getResources().getIdentifier("hata"
			,"raw"
			,getPackageName());
			mediaPlayer = MediaPlayer.create(getApplicationContext(), audio);
			mediaPlayer.start(); 	 
		}
	/**
	 * Rebuilds both lists from the full arrays, restoring all 62 pairs. Labels stay as resource
	 * ids here and are turned into text in drawCard.
	 */
	private void initLists() {
	    // New lists replace the old ones, so whatever drawCard left behind is dropped instead of
	    // added to.
	    imageIds = new ArrayList<Integer>();
		labelIds = new ArrayList<Integer>();
		for (int i = 0; i < imageResIds.length; i++) {
			imageIds.add(imageResIds[i]);
			labelIds.add(labelResIds[i]);
			 
			} 
		     }
	/**
	 * Fills the four slots with four different cards. It then copies the label of one of them,
	 * chosen by target in 0..3, into the prompt.
	 */
	private void showRandomOptions() { 
			try {
				System.gc();
				// Picks which slot, 0 to 3, supplies the prompt; e.g. 2 makes card3's label the
				// prompt.
				int target = random.nextInt(4);
				// All four slots share one Animation object, started together.
				optionImage1.startAnimation(rotateAnimation);
				optionImage2.startAnimation(rotateAnimation);
				optionImage3.startAnimation(rotateAnimation);
				optionImage4.startAnimation(rotateAnimation);
				
				// Each drawCard removes the card it returns, so the four slots always show four
				// different pool entries.
				CardItem card1 = drawCard();
				optionImage1.setImageResource(card1.getImageRes());
				optionImage1.setTag(card1.getLabel());
				if (target == 0) {
					letterText.setText(card1.getLabel());
				}       
			    CardItem card2 = drawCard();
				optionImage2.setImageResource(card2.getImageRes());
				optionImage2.setTag(card2.getLabel());
				if (target == 1) {
					letterText.setText(card2.getLabel());
				}
				CardItem card3 = drawCard();
				optionImage3.setImageResource(card3.getImageRes());
				optionImage3.setTag(card3.getLabel());
				if (target == 2) {
					letterText.setText(card3.getLabel());
				}
				CardItem card4 = drawCard();
				optionImage4.setImageResource(card4.getImageRes());
				optionImage4.setTag(card4.getLabel());
				if (target == 3) {
					letterText.setText(card4.getLabel());
				}
				} catch (IllegalStateException e) {	}
			}
	/**
	 * Takes a random remaining index, resolves its label to text, then removes that index from
	 * both pools. Example: with 62 entries and index 10, the card gets imageResIds[10] and the
	 * text of labelResIds[10], and both lists drop to 61, their later entries shifting left
	 * together.
	 */
	public  CardItem drawCard(){
			CardItem  card = new CardItem();
			// Random.nextInt throws IllegalArgumentException on 0. Here the pool holds at least 58
			// entries when drawn from.
			int index = random.nextInt(imageIds.size());
			card.setImageRes(imageIds.get(index));
			card.setLabel(getString(labelIds.get(index)));
			imageIds.remove(index);
			labelIds.remove(index);
			return card;
			}
	/**
	 * Delivers the delayed message 0 sent by onCorrectAnswer on the main thread; hasMessages(0) in
	 * onCorrectAnswer sees it while pending.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The draw comes before the refill. After onCreate the pool holds 58, so the second
			// round avoids the first round's cards. Every later round draws from all 62, which the
			// previous message restored.
			showRandomOptions();    
			initLists(); 
		}
	};
	@Override
	protected void onDestroy() {
		// The banner is destroyed before the activity is torn down.
		if (adView != null) {
			adView.destroy();
			}
		super.onDestroy(); 
		System.gc();
		// Releases the last answer sound, and clearing the field leaves no released player behind.
		if (mediaPlayer!= null) {
		mediaPlayer.release();
		mediaPlayer = null;
		}  finish();
		}	
	@Override
	protected void onStart() {
		super.onStart();
			}
	@Override
	protected void onStop() {
	  super.onStop();
		}
	@Override
	public void onPause() {
		// The banner is paused while the activity is not in the foreground.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
		}
	@Override
	public void onRestart() {
		// Pauses the banner again on restart; the onResume that follows resumes it.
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
	public void onClick(View v) {
	  // Only the two menu buttons are registered with this listener; the option slots use their
	  // own listeners.
	  switch (v.getId()) {
	
	case R.id.MBut1_:
		 System.gc();
		// Both buttons open another screen with a fade and then finish this one, so Back does not
		// return to the quiz.
		Intent in = new Intent(this,main.class);
		startActivity(in);
		overridePendingTransition(android.R.anim.fade_in ,android.R.anim.fade_out );
		System.gc();		
		finish();	 
		break;
	
	case R.id.MBut2_:
		 System.gc();
		Intent in2 = new Intent(this,lesson13.class);
		startActivity(in2);
		overridePendingTransition(android.R.anim.fade_in ,android.R.anim.fade_out );
		System.gc();		
		finish();	 
		break;
	}}
	//----Class
	private class CardItem {
		/**
		 * Drawable id of a drawn card. label holds its text, already resolved through getString,
		 * which is what the slot tags and the prompt compare.
		 */
		int imageRes;
		public int getImageRes() {
		return imageRes;
		}
	public void setImageRes(int imageRes) {
		this.imageRes = imageRes;}
		String label;
	public void setLabel(String label) {
		this.label = label;
			}
		public String getLabel() {
		return label;
		}
	}
}

/*
 * Runs a picture quiz: one text label is shown, and the player taps whichever of four images has
 * the same label stored as its tag. initLists fills two parallel lists of image and string
 * resources, drawCard takes a random matching pair out of both, and showRandomOptions deals four
 * such cards and picks one of them as the question. A correct tap raises the score and, through
 * the handler's delayed message, deals a new round and then refills the lists; a wrong tap only
 * raises the error count. Every eighth tap shows a full-screen ad if one has loaded, and three
 * menu buttons leave for other screens.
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

/**
 * Serves as the click listener for the three menu buttons only; the four option areas get their
 * own anonymous listeners in onCreate.
 */
public class Activity_Test1 extends Activity implements View.OnClickListener 
{
	
    private  static String adUnitId="YOUR_AD_UNIT_ID";//Reklamlar Buraya Bağlı
	
	private TextView correctText;  
	private TextView wrongText; 
	private TextView captionText;
	private TextView correctLabel;                
	private TextView wrongLabel;           
	
	private TextView letterText;               //Harfinin veriliği alan
	private ImageView optionImage1;
	private ImageView optionImage2;
	private ImageView optionImage3;
	private ImageView optionImage4;
	//Seçilen Harflerin Fotoğrafları için atama yapıcağım değerler 
	
	private LinearLayout optionLayout1;
	private LinearLayout optionLayout2;
	private LinearLayout optionLayout3;
	private LinearLayout optionLayout4;
	//Seçilen(tıkladığımız) Harflerin Text ve Fotoğraflarının  olduğu layoutların değeri
	private Animation rotateAnimation;
	
	private Button menuButton1;
	private Button menuButton2;
	private Button menuButton3;
	//Menü Buttonları için atama yapıcağım değerler      	           
	
	private int []imageResIds ={R.drawable.img1_1, R.drawable.img1_2,
								R.drawable.img1_3,R.drawable.img1_4,
								R.drawable.img1_5,R.drawable.img1_6,
								R.drawable.img1_7,R.drawable.img1_8,
								R.drawable.img1_9,R.drawable.img1_10,
								R.drawable.img1_11,R.drawable.img1_12,
								R.drawable.img1_13,R.drawable.img1_14,
								R.drawable.img1_15,R.drawable.img1_16,
								R.drawable.img1_17,R.drawable.img1_18,
								R.drawable.img1_19,R.drawable.img1_20,
								R.drawable.img1_21,R.drawable.img1_22,
								R.drawable.img1_23,R.drawable.img1_24,
								R.drawable.img1_25,R.drawable.img1_26,
								R.drawable.img1_27,R.drawable.img1_28,
								R.drawable.img1_29,};
			
	//Drawable klasöründeki fotoğrafların listesi
	private ArrayList<Integer> imageIds;
	
	/**
	 * Paired by position with imageResIds: the string at index i names the image at index i. Both
	 * arrays must keep the same length and order (29 entries each), because initLists walks them
	 * with one shared index.
	 */
	private int [] labelResIds = {
		                            R.string.HTxt1,R.string.HTxt2,R.string.HTxt3,R.string.HTxt4,
		                            R.string.HTxt5,R.string.HTxt6,R.string.HTxt7,R.string.HTxt8,
		                            R.string.HTxt9,R.string.HTxt10,R.string.HTxt11,R.string.HTxt12,
		                            R.string.HTxt13,R.string.HTxt14,R.string.HTxt15,R.string.HTxt16,
		                            R.string.HTxt17,R.string.HTxt18,R.string.HTxt19,R.string.HTxt20,
		                            R.string.HTxt21,R.string.HTxt22,R.string.HTxt23,R.string.HTxt24,
		                            R.string.HTxt25,R.string.HTxt26,R.string.HTxt27,R.string.HTxt28,
		                            R.string.HTxt29,
	};
	//String klasöründeki yazıların listesi
	private ArrayList<Integer> labelIds;
	/**
	 * One generator is shared by the choice of the question slot and by drawCard's choice of
	 * pairs.
	 */
	private Random random = new Random();
	/**
	 * Holds the sound that is playing now; it stays null until the first answer, and each new
	 * sound releases the previous player first.
	 */
	private MediaPlayer mediaPlayer=null;
	//Ses Efekti için tanımladığım verilen
	private int correctCount=0;
	private int wrongCount=0;
	/**
	 * Counts every tap on any option area, right or wrong, and is never reset; with clickInterval
	 * at 8 the ad check runs on taps 8, 16, 24 and so on.
	 */
	private int clickCount;
	private int clickInterval=8;
	 
	
	private InterstitialAd interstitialAd;
	
	/**
	 * Receives the what-0 message from onCorrectAnswer. It deals the new round from what is left
	 * in the lists before refilling them. After onCreate, 25 pairs remain, so the next four images
	 * always differ from the four just shown; then the lists go back to 29.
	 */
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);          //Rastgıle Gelen Seçenekler 
			showRandomOptions();
			initLists();
		}
	};
	
	private LinearLayout promptLayout;
	private AdView adView;
	
	/**
	 * Each button opens one screen with a fade and finishes this quiz, so Back does not return to
	 * it.
	 */
	public void onClick(View v)
	{
		switch (v.getId()) 
		{
             case R.id.MBut1_:
			
			System.gc();
			startActivity(new Intent(Activity_Test1.this,lesson2.class));  
			                               //startAcitivity=acivite başlağı 
			overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
			                  //Değişim Animasyonu Eklemek için tanımladığım komut 
			System.gc();                                       //gc=garbage collection=gereksiz yerleri silmek.
			finish();
			break;
			
             case R.id.MBut2_:
             System.gc();   //Menü Aktivitiyesine geçiş
             startActivity(new Intent(Activity_Test1.this,main.class));
             overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
             System.gc();
             finish();
			break;
			
             case R.id.MBut3_:
             System.gc();
             startActivity(new Intent(Activity_Test1.this,lesson3.class));
             overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
             System.gc();
             finish();
			break;
		}
	}
	/** Opens screen the way onClick does: fade transition, then this quiz finishes. */
	protected void open(Class<?> screen) {
		System.gc();
		startActivity(new Intent(this, screen));
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		System.gc();
		finish();
	}
	protected void onCreate( Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test1); 
		// The ad is created and loaded before its listener is set; the listener loads a new ad
		// after each close, so another can be ready by the next eighth tap.
		interstitialAd=new InterstitialAd(this);
		interstitialAd.setAdUnitId(adUnitId);
		loadInterstitial();
		     
		interstitialAd.setAdListener(new AdListener()          //Tam ekran reklamı döngüsü.
		{
			public void onAdClosed()
			{
				loadInterstitial();
			}
		});
		// Must run before showRandomOptions, because drawCard reads imageIds and labelIds.
		initLists();
		rotateAnimation=AnimationUtils.loadAnimation(this,R.anim.rotate_center);
		// The font comes from the app's assets and is applied to every label and button below.
		Typeface tf = Typeface.createFromAsset(getAssets(),"TT1139M_.TTF");
		
		//1-4 Seçilen Fotoğrafların Alanları
		optionImage1=(ImageView)findViewById(R.id.ImgH1);
		optionImage2=(ImageView)findViewById(R.id.ImgH2);
		optionImage3=(ImageView)findViewById(R.id.ImgH3);
		optionImage4=(ImageView)findViewById(R.id.ImgH4);
		
		optionLayout1=(LinearLayout)findViewById(R.id.LayoutH1);
		optionLayout2=(LinearLayout)findViewById(R.id.LayoutH2);
		optionLayout3=(LinearLayout)findViewById(R.id.LayoutH3);
		optionLayout4=(LinearLayout)findViewById(R.id.LayoutH4);
		//Sonra Layout adlarını bildiriyorum.
		adView=(AdView)findViewById(R.id.adWiew);
		letterText=(TextView)findViewById(R.id.HarfText);
		//Rastgele Gelen Harfin adını alacağımız alan
		correctText=(TextView)findViewById(R.id.tDogru);    //Doğru Cevap Sayısını Yazacağımız Alan
		captionText=(TextView)findViewById(R.id.CapTxt1);
		wrongText=(TextView)findViewById(R.id.tYanlis);			           //Yanlış Cevap Sayısını Yazacağımız Alan
		correctLabel=(TextView)findViewById(R.id.dText);         //Dogru Cevap Yazısını Uygulayacağımız Alan
		wrongLabel=(TextView)findViewById(R.id.yText);              //Yanlış Cevap Yazısını Uygulayacağımız Alan
		menuButton1=(Button)findViewById(R.id.MBut1_);
		menuButton2=(Button)findViewById(R.id.MBut2_);                       //Menü Aktivity Buttonu
		menuButton3=(Button)findViewById(R.id.MBut3_);
		
		captionText.setTypeface(tf);
		letterText.setTypeface(tf);
		correctText.setTypeface(tf);
		wrongText.setTypeface(tf);
		correctLabel.setTypeface(tf);
		wrongLabel.setTypeface(tf);
		menuButton1.setTypeface(tf);
		menuButton2.setTypeface(tf);
		menuButton3.setTypeface(tf);
		
		
		
		menuButton1.setOnClickListener(this);
		menuButton2.setOnClickListener(this);
		menuButton3.setOnClickListener(this);
		showRandomOptions();
		loadBannerAd();
		
     // Each option listener compares the question text with the tag of its own image. The four
     // listeners differ only in which image they read.
     optionLayout1.setOnClickListener(new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			if(letterText.getText().toString().equals(optionImage1.getTag().toString()))//Doğru Cevap
			{
				onCorrectAnswer();
				playCorrectSound();            //Ses Efekti(Cevaba göre uygulayacağım yani)
				
				
			}
			else{
				onWrongAnswer();
				playWrongSound();
				
			}
			
			clickCount++;
			// The modulo check is true on every eighth tap, whatever the answer was.
			if(clickCount%clickInterval==0){
				showInterstitial();
			}
			
		}   
	});
					
			optionLayout2.setOnClickListener(new View.OnClickListener()
					{
						
						@Override
						public void onClick(View v)
						{
							if(letterText.getText().toString().equals(optionImage2.getTag().toString()))//Doğru Cevap
							{
								onCorrectAnswer();
								playCorrectSound();            //Ses Efekti(Cevaba göre uygulayacağım yani)
							}
							else{
								onWrongAnswer();
								playWrongSound();
							}
							
							clickCount++;
							if(clickCount%clickInterval==0){
								showInterstitial();
							}
						}  
					});
					
		optionLayout3.setOnClickListener(new View.OnClickListener()
		{
						
						@Override
						public void onClick(View v)
						{
							if(letterText.getText().toString().equals(optionImage3.getTag().toString()))//Doğru Cevap
							{
								onCorrectAnswer();
								playCorrectSound();            //Ses Efekti(Cevaba göre uygulayacağım yani)
							}
							else{
								onWrongAnswer();
								playWrongSound();
							}
							
							clickCount++;
							if(clickCount%clickInterval==0)       //tıkladıkça sayı miktarı
							{
								showInterstitial();      //Reklamı Göster
							}
						}   
					});
			optionLayout4.setOnClickListener(new View.OnClickListener()
					{
						
						@Override
						public void onClick(View v)
						{
							if(letterText.getText().toString().equals(optionImage4.getTag().toString()))//Doğru Cevap
							{
								onCorrectAnswer();
								playCorrectSound();            //Ses Efekti(Cevaba göre uygulayacağım yani)
							}
							else{
								onWrongAnswer();
								playWrongSound();
							}
							
							clickCount++;
							if(clickCount%clickInterval==0){
								showInterstitial();
							}
						}   
					});
		};

/**
 * Changes only the score; the round on screen is replaced when the delayed message reaches
 * handler.
 */
private void onCorrectAnswer()              //Eğer Doğru İse
{
	if(handler.hasMessages(0)) return;   // the new round is already on its way
	correctCount++;   
	correctText.setText(""+correctCount);
	// A right answer queues one redraw; a second right tap within these 500 ms counts nothing.
	handler.sendEmptyMessageDelayed(0,500);    //yyarım saniye sonra gönder ve idsi 0
	
}
/**
 * A wrong tap leaves the same question and images in place, so the player can try again, and each
 * miss counts.
 */
private void onWrongAnswer()        //Eğer Yanlış İse yanlış cevap sayısını arttırır.
{
	wrongCount++;
	wrongText.setText(""+wrongCount);     //Yanlış
	
}

/**
 * Releases any player still held before making a new one, so at most one player is kept at a time.
 */
private void playCorrectSound(){
	if(mediaPlayer!=null){
		mediaPlayer.release();    //medyayı bırakıcaz
	}
	// The raw sound is found by its name at run time rather than through an R constant.
	int soundId=getResources().getIdentifier("dogru","raw",getPackageName());      
	//Mediaplayer sesler için yazılan sınıf. ve bu yüzden çağırıyoruz.
	mediaPlayer=MediaPlayer.create(getApplicationContext(),soundId);                //Veri akış nesnesi oluşturmak için kullanıyoruz.
	mediaPlayer.start();                        //Sesi başlatıcak
}

private void playWrongSound()
{
	if( mediaPlayer!= null){
		mediaPlayer.release();    //medyayı bırakıcaz
	}
	int soundId=getResources().getIdentifier("hata","raw",getPackageName());      
	mediaPlayer=MediaPlayer.create(getApplicationContext(),soundId);                //Veri akış nesnesi oluşturmak için kullanıyoruz.
	mediaPlayer.start();                        //Sesi başlatıcak
}


/**
 * Rebuilds both lists from the arrays, so every call puts all 29 pairs back. The loop bound comes
 * from imageResIds and is also used to index labelResIds.
 */
private void initLists(){
	System.gc();   
	
	imageIds= new ArrayList<Integer>();
	labelIds=new ArrayList<Integer>();
	
	for(int i=0;i<imageResIds.length;i++)
	{
		imageIds.add(imageResIds[i]);
		labelIds.add(labelResIds[i]);
	}
	
}
private void showRandomOptions()
{

	   
   try {
	   
	   
   System.gc();
   // A value from 0 to 3 picks which dealt card becomes the question. For example, 2 shows the
   // third card's label, so only a tap on optionLayout3 counts as correct.
   int target = random.nextInt(4);      //Bulma
   
   // All four images share one Animation object and start it together.
   optionImage1.startAnimation(rotateAnimation);
	optionImage2.startAnimation(rotateAnimation);
	optionImage3.startAnimation(rotateAnimation);
	optionImage4.startAnimation(rotateAnimation);
	   	
	// drawCard removes each pair it returns, so the four options in one round never repeat an
	// index of the lists.
	Card card1=drawCard();
	optionImage1.setImageResource(card1.getImageId());
	optionImage1.setTag(card1.getLabel());
	if(target==0)
	{
		letterText.setText(card1.getLabel());
	}
	
	Card card2=drawCard();
	optionImage2.setImageResource(card2.getImageId());
	optionImage2.setTag(card2.getLabel());
	if(target==1)
	{
		letterText.setText(card2.getLabel());
	}
	
	Card card3=drawCard();
	optionImage3.setImageResource(card3.getImageId());
	optionImage3.setTag(card3.getLabel());
	if(target==2)
	{
		letterText.setText(card3.getLabel());
	}
	
	Card card4=drawCard();
	optionImage4.setImageResource(card4.getImageId());
	optionImage4.setTag(card4.getLabel());
	if(target==3)
	{
		letterText.setText(card4.getLabel());
	}
	   
}catch (IllegalStateException e) {
}
}

 /**
  * If no ad has loaded, the tap is only logged; clickCount still moves on, so the next try comes
  * eight taps later.
  */
 private void showInterstitial() {
	   if(interstitialAd.isLoaded()){
		   interstitialAd.show();
	   }else{
		   Log.e("yüklenemedi", "yüklenemedi");
	   }
	}
	
	/**
	 * Called once from onCreate after the views are bound, since it needs adView.
	 */
	private void loadBannerAd()
	{
		AdRequest adRequest= new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);
	}
	 private void loadInterstitial(){
		   AdRequest adRequest= new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
			interstitialAd.loadAd(adRequest);
	   }
	
	/**
	 * Holds one drawn pair: the drawable id and the label already turned into text, which is what
	 * goes into letterText and the image tags.
	 */
	private class Card
	{
		int imageId;
		String label;
		public int getImageId()
		{
			return imageId;
		}
		public void setImageId(int imageId)
		{
			this.imageId=imageId;
		}
		public void setLabel(String label)
		{
			this.label=label;
		}
		public String getLabel()
		{
			return label;
		}
	}
	
	/**
	 * Picks a position from 0 to size-1, copies both entries at that position, and then removes
	 * them at the same position so the two lists stay aligned. For example, with 29 left and index
	 * 5, it returns img1_6 with the text of HTxt6 and leaves 28 in each list.
	 */
	public Card drawCard()
	{
		Card card=new Card();
		int index=random.nextInt(imageIds.size());
		card.setImageId(imageIds.get(index));          //index değeri indelxe verilir.
		card.setLabel(getString(labelIds.get(index)));   //gelen verilerin rastgal verilmesini sağlamak
		// index is a primitive int, so remove treats it as a position, not as an Integer value to
		// look for.
		imageIds.remove(index);
		labelIds.remove(index);
		return card;             
	}
	
    /**
     * Destroys the banner before the superclass call, then releases the sound player and clears
     * the field so no released player is kept.
     */
    @Override
    protected void onDestroy()
    {
    	if(adView!=null)
    	{
    		adView.destroy();
    	}
    	super.onDestroy();
    	System.gc();
    	if(mediaPlayer!=null){                 //Çıkarken sesi bırak
    		mediaPlayer.release();             //yani Bırak demek
    		mediaPlayer=null;
    	}
    	finish();
    }
  
  /**
   * Pauses the banner before the superclass pause.
   */
  @Override
    public void onPause()
    {
    	if(adView!=null){
    		adView.pause();  					        //Reklam duraklatılıyor.
    	}
    	super.onPause();                       //Yani duruyor.
    }
  
  /**
   * Android calls onRestart before onStart and onResume, so the banner paused here is resumed in
   * onResume.
   */
  @Override
  public void onRestart(){
	  if(adView!=null){
		  adView.pause();
	  }
	  super.onRestart();
  }
  
    /**
     * Resumes the banner after the superclass resume; this also undoes the pause made in onPause
     * or onRestart.
     */
    @Override
    public void onResume(){
    	super.onResume();
    	if(adView!=null){
    		adView.resume();            	         //Reklam devam ettiriliyor.
    	}
    }
    @Override
    protected void onStart()
    {
    	super.onStart();
    }
    @Override
    protected void onStop()
    {
    	super.onStop();                                 	
    }
    
}

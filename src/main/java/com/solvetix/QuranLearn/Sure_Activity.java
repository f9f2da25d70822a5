/*
 * Shows a button per surah and, on a tap, makes sure that surah's audio and image files are on the
 * device before opening them in Activity_ListView. openSurah looks for the surah folder under the
 * internal or external base path. If the folder is there, checkSurahFiles checks it and either
 * opens the list view or deletes the folder and starts again. If no folder exists and a network is
 * up, showDownloadDialog lets the user pick a location, DownloadTask fetches a zip, UnzipTask
 * extracts it and then calls openSurah again. These steps share their state through fields:
 * onClick sets the surah fields, the dialog sets basePath, and DownloadTask sets zipPath and
 * extractPath for the later steps.
 */
package com.solvetix.QuranLearn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Sure listesinin gösterildiği sınıf.
 */
public class Sure_Activity extends Activity implements View.OnClickListener {
	
	/**
	 * Vertical container that createButtons fills with one row per surah.
	 */
	private LinearLayout buttonLayout;
	/**
	 * Reused bundle that openListView fills with the selected surah's values before starting
	 * Activity_ListView.
	 */
	private Bundle extras = new Bundle(); 
	ConnectivityManager connectivityManager = null;
	private AdView adView;
	private Typeface typeface;
	private Button backButton;
	private ProgressDialog progressDialog;
	File externalStorageDir = Environment.getExternalStorageDirectory();
	Intent currentIntent, activityIntent;
	/**
	 * Buffer size shared by the download loop and by the unzip streams and buffer.
	 */
	private int bufferSize = 1024;
	/**
	 * surahCount is an exclusive bound: the loops in onClick and createButtons run from 1 to 114,
	 * so button ids and the sAd/sNO resource names cover 1..114.
	 */
	private int ayahCount, surahCount = 115,layoutMarginTop, layoutMarginBottom;
	// İndirme adresi, indirilen arşivin ve surenin çıkarılacağı yollar
	public String extractPath, zipFileName, storageChoice,basePath,zipPath,
							downloadUrl = "https://files.example/AndroidApp/ElifBa/ElifBa_zip/",
							category ,internalPath, externalPath,surahFolder,surahTitle,textKey,
							surahPath;
	/**
	 * Candidate folders for the current surah, set in openSurah on each call.
	 */
	private File externalSurahDir, internalSurahDir;
	
	/*
	 * Screens
	 * Sure
	 * Activity_ListView
	 * main
	 */
	@Override
	public void onClick(View v) {
		//Tıklanan sure butonunu buluyoruz
		for (int k = 1; k < surahCount; k++) {
			// Button ids equal surah numbers, as set in createButtons. For example, id 2 sets
			// surahFolder "sure2", zipFileName "s2.zip" and textKey "s2".
			if (k==v.getId()) {
				category = "s";
				surahFolder = "sure"+k;
				zipFileName = "s"+k+".zip";
				//Arraylerde açılacak suredeki ayetin numarası
				ayahCount = Integer.valueOf(getString(getResources().getIdentifier("sNO" + k,
				        "string", getPackageName())));
				textKey = "s"+k;
				surahTitle = getString(this.getResources().getIdentifier("sAd" + k, "string", this.getPackageName()));
				
				// openSurah decides whether to open, recheck or download, using the fields set
				// just above.
				openSurah(surahFolder);
			}
		}
		// The back button returns to main and finishes this activity, so it is not left under
		// main.
		if (v.getId() == R.id.MBut28) {
			//main ekranına döner
			Intent intent = new Intent(this,main.class);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
			finish();
			
		}	
	}
	
	/**
	 * Sure Arayüzünü açan metot
	 * <br>Layout, reklam alanı ve geri butonu bağlanıyor,
	 * sure dosyalarının telefon ve SD kart yolları belirleniyor,
	 * <br>yazı tipi assetlerden yükleniyor ve sure butonları oluşturuluyor.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sure);
		adView = (AdView) findViewById(R.id.adWiew); // Butonlarımızı Java ya tanıtıyoruz
		backButton = (Button)findViewById(R.id.MBut28);
		// Both base paths end in ".../ElifBa/Sureler/", so a surah folder name can be appended to
		// either one directly.
		externalPath=externalStorageDir.getAbsolutePath() + "/data/data/"+
		              this.getPackageName()+"/ElifBa/Sureler/";
		internalPath = "/data/data/"+getPackageName()+"/ElifBa/Sureler/";
		// The font must be loaded before createButtons runs, because each generated button copies
		// this typeface.
		typeface = Typeface.createFromAsset(getAssets(), 
				"TT1139M_.TTF");
		backButton.setTypeface(typeface);
		backButton.setOnClickListener(this);
		
		
		//butonları oluşturmak icin fonksiyonumuzu cagirip oluşturuyoruz
		createButtons();
		loadAd();
	}
	/**
	 * Secilen sureyi Activity_ListView ekranında açan metot
	 */
	private void openListView() {
		
		// Passes the current surah's fields under the keys that the next screen receives through
		// its intent extras.
		extras.putString("tur", category);
		extras.putString("SKlasor", surahFolder);
		extras.putInt("SAyetTr", ayahCount);
		extras.putString("SPath", surahPath);
		extras.putString("TextMeal",textKey );
		extras.putString("_DuaName",surahTitle);		
		
		// The calling intent is kept, the activity is finished
		// and started again.
		currentIntent = getIntent();
		finish();
		startActivity(currentIntent);
		// Activity_ListView is started after the restart of this activity, so it ends up on top.
		activityIntent = new Intent(this, Activity_ListView.class);
		activityIntent.putExtras(extras);
		startActivity(activityIntent);
		overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
				
	}
	/**
	 * A folder counts as complete only if 0.mp3, 0.gif, ayahCount.mp3 and ayahCount.gif all exist
	 * in a nested path+folder+"/"+folder directory. With folder "sure2" and ayahCount 7, it checks
	 * ".../Sureler/sure2/sure2/7.mp3" among others. Files in between are not checked.
	 */
	private void checkSurahFiles(String path, String surahFolder) {
		String firstAudioName,firstImageName,lastAudioName,lastImageName;
		firstAudioName = "0" + ".mp3";
		firstImageName = "0" + ".gif";
		lastAudioName = ayahCount + ".mp3";
		lastImageName = ayahCount + ".gif";
		File firstAudio = new File(path + surahFolder
				+ "/" + surahFolder, firstAudioName);
		File firstImage = new File(path + surahFolder
				+ "/" + surahFolder, firstImageName);
		File lastAudio = new File(path + surahFolder
				+ "/" + surahFolder, lastAudioName);
		File lastImage = new File(path + surahFolder
				+ "/" + surahFolder, lastImageName);
	
		if ((firstAudio.isFile()) && (firstImage.isFile()) && (lastAudio.isFile())
				&& lastImage.isFile()) {
			openListView();
		} else {
			// Removing the incomplete folder means that openSurah finds no directory and moves on
			// to the download path.
			deleteDirectory(path + surahFolder);
			openSurah(surahFolder);
		}
	}
	
	/**
	 * Silme işlemini yapan metot 
	 * @param fileOrDirectory
	 */
	private void deleteDirectory(String fileOrDirectory) {
		// Runs a shell "rm -r" through Runtime.exec and waits for it to end. Any exception is
		// swallowed, so callers get no failure signal.
		String deleteCmd = "rm -r " + fileOrDirectory;
		Runtime runtime = Runtime.getRuntime();
		try {
			runtime.exec(deleteCmd).waitFor();
		} catch (Exception e) {
		}
	}
	
	private void openSurah(final String surahFolder) {
		
		// If both folders exist, the internal path wins because its check is assigned second.
		externalSurahDir = new File(externalPath + surahFolder);
		internalSurahDir = new File(internalPath + surahFolder);
			
		//external path kontrolü
		if(externalSurahDir.isDirectory())surahPath=externalPath;
		//internal path kontrolü
		if(internalSurahDir.isDirectory())surahPath=internalPath;
						
		//dosya kontrol işlemleri
		if (externalSurahDir.isDirectory() || internalSurahDir.isDirectory()) {
			// surahPath is the base path of whichever folder was found, and it is later passed as
			// SPath.
			checkSurahFiles(surahPath, surahFolder);
			Log.e("dPath", "" +surahPath);
		} else{
			
			// Reaching here means neither folder exists, so the files must be downloaded first.
			boolean isConnected = isNetworkAvailable();
								
			if(isConnected==false){
				showNoInternetDialog();			
			}
			else {		
				showDownloadDialog(surahFolder);
			}
		}	
	}
	
	private void showDownloadDialog(final String surahFolder) {
		//The item we need to show in the dialog.
		CharSequence[] locations = {"Telefona indir","SD karta indir"};
		// Defaults to "T" to match the preselected item 0, so pressing the download button without
		// choosing uses the internal path.
		storageChoice = "T";
		
		//Builds and shows a dialog with a title, single choice options, 
		//and Positive and Negative choices buttons.
		new AlertDialog.Builder(Sure_Activity.this)
		.setTitle(surahTitle)
		.setSingleChoiceItems(locations,0, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(which == 0){
					storageChoice="T";
				}
				else if (which == 1) {
					storageChoice="S";
				}
				
			}
		})
		.setPositiveButton("\u0130ndir", new DialogInterface.OnClickListener() {
						
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Maps the choice to basePath, which DownloadTask, UnzipTask and createNoMediaFile
				// all read.
				if (storageChoice == "T") {
					basePath = internalPath;
				}
				else if (storageChoice == "S") {
					basePath = externalPath;
				}
				 
				
				File f= new File(basePath + surahFolder);

							
				// Creates the base and surah folders before the download, so the FileOutputStream
				// on basePath has an existing parent directory.
				createBaseDir();
				f.mkdirs();
				
				DownloadTask downloadTask = new DownloadTask();
				downloadTask.execute(downloadUrl);
				
				
			}
		}).setNegativeButton("Kapat", new DialogInterface.OnClickListener() {
			 
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
			}
		}).show();
    	
	}
	/**
	 * Builds one horizontal row per surah, each holding a single button that is labelled from the
	 * sAd string and uses the loaded typeface.
	 */
	private void createButtons() {
		buttonLayout = (LinearLayout) findViewById(R.id.SureLayout);
		buttonLayout.setOrientation(LinearLayout.VERTICAL);
		layoutMarginTop = getResources().getDimensionPixelSize(
				R.dimen.But_Lay_Top);
		layoutMarginBottom = getResources().getDimensionPixelSize(
				R.dimen.But_Lay_Bottom);
		Button button;
		LinearLayout linearLayout;		
		
		// String kaynaklarındaki sure adlarını butonlar üzerinde gösteriyoruz
		for (int j = 1; j < surahCount; j++) {
			linearLayout = new LinearLayout(this);
			linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			// This loop runs once (i = 1 only), so each row holds exactly one button.
			for (int i = 1; i < 2; i++) {
				linearLayout.setGravity(Gravity.CENTER);
				int resourceId = getApplicationContext()
						.getResources().getIdentifier("sAd" + j,"string", getPackageName());
				String value = this.getResources().getString(resourceId);
				button = new Button(this);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, layoutMarginTop, 0, layoutMarginBottom);
				button.setTextAppearance(this, R.style.ButtonStylee);
				button.setBackground(getResources().getDrawable(R.drawable.bstyle)); 
				button.setLayoutParams(layoutParams);
				// The id j is what onClick matches against the surah number.
				button.setId(j);
				button.setText("" + value);
				button.setTypeface(typeface);
				linearLayout.addView(button);
				button.setOnClickListener(this);
	
			}
			// Satırı ana layouta ekliyoruz
			buttonLayout.addView(linearLayout);
		}
	}	
	/**
	 * Also shown when a download fails, because onDownloadFinished reuses this dialog.
	 */
	private void showNoInternetDialog() {
		new AlertDialog.Builder(Sure_Activity.this)
		.setMessage("Bir kere indirmek i\u00e7in internet ba\u011flant\u0131n\u0131z\u0131n aktif olmas\u0131 gerekmektedir")
		.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				
			}
		})
		.show();
	}
	/**
	 * On any message, reopens the current surah folder through openSurah.
	 */
	Handler handler = new Handler() {	
		@Override
		public void handleMessage(Message msg) {
			openSurah(surahFolder);
		}
	};
	/**
	 * Returns true only when there is active network info and it reports that it is connected.
	 */
	public boolean isNetworkAvailable(){	
		boolean isConnected = false;		
		connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
		if(connectivityManager.getActiveNetworkInfo() != null && 
				connectivityManager.getActiveNetworkInfo().isConnected()){
			isConnected = true;
		}
		return isConnected;
		
	}
	private void loadAd() {
		// The request registers one test device with the ads library before loading the banner.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.build();
		adView.loadAd(adRequest);
	}
	/**
	 * Downloads downloadUrl+zipFileName into basePath on a background thread. It returns null on
	 * success or the exception text on failure, and onDownloadFinished branches on that value.
	 */
	private class DownloadTask extends AsyncTask<String, String, String> {
		
		@Override
		protected String doInBackground(String... params) {
			// zipPath and extractPath are set here and later read by UnzipTask and by the failure
			// cleanup.
			zipPath = basePath + zipFileName; 
			extractPath=basePath+surahFolder;
			String downloadURL=downloadUrl+zipFileName;
			URL url = null;
			try {
				url = new URL(downloadURL);
				HttpURLConnection httpURLConnection = (HttpURLConnection) url.
						openConnection();
				httpURLConnection.setRequestMethod("GET");
				httpURLConnection.setDoOutput(false);
				
				httpURLConnection.connect();
				int contentLength = httpURLConnection.getContentLength();
				FileOutputStream fileOutputStream = new FileOutputStream(new File(basePath, zipFileName));
				InputStream inputStream = httpURLConnection.getInputStream();
				byte[] buffer;
				buffer = new byte[bufferSize];
				int bufferLenght = 0;
				long total = 0;
				while ((bufferLenght = inputStream.read(buffer))>0) {
					total += bufferLenght;
					// Percent done is total*100/contentLength, computed as a long before the cast.
					// For example, 512 of 2048 bytes gives 25.
					publishProgress(""+( int ) (( total*100) /contentLength)); 
					fileOutputStream.write(buffer, 0, bufferLenght);
			}
				fileOutputStream.close();
				inputStream.close();
				httpURLConnection.disconnect();
			} 
			catch (Exception e) {
				// On failure, removes the surah folder created by the dialog and any partial zip,
				// so the next openSurah finds nothing and offers the download again.
				Log.d("Android Downloader", e.getMessage());
				deleteDirectory(extractPath);
				new File(zipPath).delete();
				return e.toString();
			}
			
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// showDialog(0) leads to onCreateDialog case 0, which sets progressDialog before any
			// progress update uses it.
			showDialog(0);
		}

		@Override
		protected void onProgressUpdate(String... values) {
			updateProgress(values);
		}
		protected void updateProgress(String... progress) {
	 		Log.d("Android Downloader", progress[0]);
	 		// Progress travels as a string and is parsed back into the 0..100 value the dialog
	 		// expects.
	 		progressDialog.setProgress(Integer.parseInt(progress[0]));
	 	}

		@Override
		protected void onPostExecute(String result) {
			onDownloadFinished(result);
		}

		protected void onDownloadFinished(String result) {
			progressDialog.dismiss();
			// A null result is the success signal from doInBackground.
			if (result == null) {
				UnzipTask unzipTask = new UnzipTask();
				unzipTask.execute();
			} else {
				showNoInternetDialog();
			}
		}
	}
	/**
	 * Extracts the zip at zipPath into extractPath with progress updates. It then deletes the zip,
	 * adds a .nomedia file and calls openSurah, which runs checkSurahFiles on the result.
	 */
	private class UnzipTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			  try
			  {
			    byte[] buffer = new byte[bufferSize];
			    int size;
			    
			    // Sureyi yazacağımız bir klasör oluşturuyoruz
			    if (!extractPath.endsWith("/") ) {
			    	// A trailing slash lets each entry name be appended as a child path below.
			    	extractPath+="/";
			    }
			    String unZipLocation = extractPath;
			    File f=new File(unZipLocation);
			    if(!f.isDirectory()) {
			      f.mkdirs();
			    }
			    
			    // İndirilen sure arşivini açıyoruz
			    ZipInputStream zipIn;
			    zipIn = new ZipInputStream
			    		(new BufferedInputStream(new FileInputStream(zipPath), bufferSize));
			    			   
				    try
				    {
				      ZipEntry ze = null;
				      int unzippedFiles = 0;
				      // Assumes one mp3 and one gif per ayah from 0 to ayahCount. With ayahCount 7
				      // this gives 16 files, so after 4 files the progress reads 25.
				      int totalFiles= (ayahCount+1)*2;
				      while ((ze = zipIn.getNextEntry()) != null)
				      {
				        String path = unZipLocation + ze.getName();
				        long sizeTotal = 0;
				        File unzipFile = new File(path);
				        // Resolves canonical paths and rejects any entry that would land outside
				        // the target folder, such as "../x". The IOException reaches the outer
				        // catch, which deletes the extract folder.
				        if (!isInsideDirectory(new File(unZipLocation), unzipFile)) {
				        	throw new IOException("Zip entry outside target folder: " + ze.getName());
				        }
				        
				        //directory
				        if(ze.isDirectory()) {
				        	if(!unzipFile.isDirectory())unzipFile.mkdirs();
				        	
				        }
				        //file
				        else {
				        	// Entries can come without their directory entries, so parent folders
				        	// are created on demand.
				        	if(unzipFile.getParentFile() != null && !unzipFile.getParentFile().isDirectory()) {
				        		unzipFile.getParentFile().mkdirs();
				        	}
				            FileOutputStream out = new FileOutputStream(unzipFile, false);
				            BufferedOutputStream fout = new BufferedOutputStream(out, bufferSize);

				            try
				            {
				              while ((size = zipIn.read(buffer)) > 0)
				              {
				            	  sizeTotal += size;
				            	  fout.write(buffer, 0, size);
				              }

				              zipIn.closeEntry();
				              unzippedFiles++;
				              // Only file entries increase the count; directory entries do not
				              // change progress.
				              publishProgress("" + (unzippedFiles * 100) / totalFiles);
				            }
				            finally
				            {
				              fout.flush();
				              fout.close();
				            }
				          }
				        }
				      }
				    finally
				    {
				    	zipIn.close();
				    	// This runs whether or not extraction succeeded, so the zip is always
				    	// removed and the marker file is attempted.
				    	new File(zipPath).delete();
				    	createNoMediaFile();
				    }
							
			  }
			  catch (Exception e)
			  {
			    Log.e("thequran", "Unzip exception", e);
			    // Deleting the partial folder makes the later openSurah go back to the download
			    // dialog rather than open broken files.
			    deleteDirectory(extractPath);
			  }
			            			
			return null;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog(1);
		}


		@Override
		protected void onProgressUpdate(String... values) {
			    updateProgress(values);
	 	}

		@Override
		protected void onPostExecute(String result) {
			onUnzipFinished(result);
		}

		protected void onUnzipFinished(String result) {
			progressDialog.dismiss();
			// openSurah checks the extracted files again and opens the list view if they are
			// complete.
			openSurah(surahFolder);
		}

		
		protected void updateProgress(String... progress) {
 		Log.d("Android Downloader", progress[0]);
 		progressDialog.setProgress(Integer.parseInt(progress[0]));
	 	}		
	}	
	/**
	 * Both ids build a horizontal 0..100 progress dialog and store it in progressDialog, which the
	 * two tasks update and dismiss. Only the message differs between them.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case 0:
			progressDialog = new ProgressDialog(this);
		 	progressDialog.setMessage("Dosyalar indiriliyor ...");
		 	progressDialog.setIndeterminate(false);
		 	progressDialog.setMax(100);
		 	progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		 	progressDialog.setCancelable(true);
		 	progressDialog.show();
		 	return progressDialog;
			case 1:
				progressDialog = new ProgressDialog(this);
			 	progressDialog.setMessage("Dosyalar D\u00fczenleniyor ...");
			 	progressDialog.setIndeterminate(false);
			 	progressDialog.setMax(100);
			 	progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			 	progressDialog.setCancelable(true);
			 	progressDialog.show();
			 	return progressDialog;
			default:
		 	return null;
		 }
	 	}
	/**
	 * A ".nomedia" file in the surah folder tells the Android media scanner to skip the audio and
	 * images there.
	 */
	public void createNoMediaFile() {
		File noMedia = new File( basePath 
				 + surahFolder + "/.nomedia");
			    if (!noMedia.exists()) {
			    	try {
						noMedia.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
	    	    }
	}
	/**
	 * Compares the two paths as equal or as a prefix plus a separator, so "/a/sure1x" does not
	 * count as inside "/a/sure1".
	 */
	private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
		String basePathCanonical = baseDir.getCanonicalPath();
		String filePathCanonical = file.getCanonicalPath();
		return filePathCanonical.equals(basePathCanonical)
				|| filePathCanonical.startsWith(basePathCanonical + File.separator);
	}
	public void createBaseDir() {
		File baseDir = new File( basePath);
		// Sure dosyaları için temel dizini oluşturma
		if(!baseDir.exists()) 
			baseDir.mkdirs();
	}
	//Activity stop edildiğinde
	@Override
	protected void onStop() {		
		super.onStop();		
	}
	@Override
	protected void onStart() {		
		super.onStart();		
	}
	//Activity Temizliği
	@Override
	public void onDestroy(){
		// The ad view is destroyed before the superclass teardown.
		if(adView!=null)
			adView.destroy();
		super.onDestroy();
		System.gc();
		finish();	
	}
	@Override
	public void onRestart(){
		if(adView!=null)
			adView.pause();
		super.onRestart();
	}
	//Activity gizlendiğinde
	@Override
	public void onPause(){
		if(adView!=null)
			adView.pause();
		super.onPause();
	}
	//resume edildiğinde veya baska bir activity den döndügümüzde
	@Override
	public void onResume(){
		super.onResume();
		if(adView!=null)
			adView.resume();
	}

}

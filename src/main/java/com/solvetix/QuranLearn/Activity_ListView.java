/*
 * Shows a list of rows, each an image plus two string resources, and plays one mp3 per row in
 * order while highlighting the playing row. currentIndex (row to play) and selectedIndex
 * (highlighted row) are shared by the buttons, the item click listener and both handlers, and each
 * change clears the old highlight before setting the new one. Play goes through playHandler, which
 * starts the current row and schedules autoAdvanceHandler, which chains itself row by row and
 * wraps to row 0 at the end. onResume takes a wake lock that onPause releases together with the
 * player before finishing the activity.
 */
package com.solvetix.QuranLearn;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class Activity_ListView extends Activity implements View.OnClickListener {

	private String category;
	private ArrayList<ListItem> items;
	private ItemAdapter adapter;
	private File folder;
	private String folderName;
	private File imageFile;
	/**
	 * Highest row index, inclusive: a value of 4 builds five rows, 0 through 4, when the folder
	 * exists.
	 */
	private int lastIndex = 0;
	private ImageView imageView;
	private MediaPlayer player = new MediaPlayer();
	private View itemView;
	ListView listView;
	private int currentIndex = 0;
	private int selectedIndex = 0;
	private Button playButton;
	private Button pauseButton;
	private Button nextButton;
	private Button prevButton;
	protected Handler playHandler;
	private PowerManager.WakeLock wakeLock;
	private PowerManager powerManager;
	private Bitmap bitmap;
	private String basePath;
	private int duration;
	private String mealText;
	private String duaName;


	/***
	 * Returns a copy of the bitmap and recycles the original
	 */
	public static Bitmap copyBitmap(Bitmap bitmap)  
	{  
		Bitmap copy = null;  
		try  
		{  
			if(bitmap!=null){  
				copy = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());  
				// If createBitmap handed back the source itself, recycling it would leave the
				// caller holding a recycled bitmap, so recycle runs only when a distinct copy came
				// back; a null input returns null.
				if(bitmap!=copy){  
					bitmap.recycle();  
					bitmap = copy;  
					copy = null;  
				}  
			}  
		}  
		catch(OutOfMemoryError ex)  
		{  
			throw ex;  
		}  

		return bitmap;  
	} 

	public Bitmap loadBitmap(String filePath){
		try{
			System.gc();
			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, halving the memory of
			// each decoded row image.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			// decodeFile returns null for a missing or undecodable file, which copyBitmap passes
			// through, leaving the row's image empty.
			return BitmapFactory.decodeFile(filePath, options);
		}
		catch(OutOfMemoryError ey){
			throw ey;
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview);
		//Create listview items
		Bundle extras = getIntent().getExtras();	
		//Category
		category = extras.getString("tur");  
		folderName = extras.getString("SKlasor");
		// Read as the last row index, not a count; the loop below includes it.
		lastIndex =  extras.getInt("SAyetTr");
		basePath = extras.getString("SPath");
		mealText = extras.getString("TextMeal");
		duaName = extras.getString("_DuaName");
		Log.e("sKlasor" , ""+category);
		TextView dName = (TextView)findViewById(R.id.capDua);
		dName.setText(duaName);
	
		playButton = (Button)findViewById(R.id.butPlay);	
		pauseButton = (Button)findViewById(R.id.butPause);
		nextButton = (Button)findViewById(R.id.butRight);
		prevButton = (Button)findViewById(R.id.butLeft);
     	//Find Folder and do standart operations
		folder = new File(basePath + "/" + folderName);
		items = new ArrayList<ListItem>();
		// When the folder is missing the list stays empty, which the Next and Previous buttons
		// check before indexing into it.
		if (folder.isDirectory()) {
			this.items = new ArrayList<ListItem>();
			for (int i = 0; i <= lastIndex; i++) {
				ListItem listItem = new ListItem();
				// Images sit one folder deeper than the folder itself: basePath "/b", folderName
				// "f" and i 2 give "/b/f/f/2.gif".
				imageFile = new File(folder.getAbsolutePath() + "/" + folderName + "/"+ i + ".gif");

				listItem.setImagePath(imageFile.getAbsolutePath());
				listItem.setSelected(false);
				this.items.add(listItem);
			}

		}			
		listView = (ListView) findViewById(R.id.lsView);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setAdapter(new ItemAdapter(getBaseContext(), R.layout.lvstyle,items));
		// Reading the adapter back gives the listeners the instance whose list is this same items
		// object, so selection changes show after notifyDataSetChanged.
		adapter = (ItemAdapter)listView.getAdapter();
		listView.setOnItemClickListener(itemClickListener);	
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {		
				if (items.isEmpty()) return;
				// Stops at lastIndex, so Next on the last row just reselects that row and stops
				// its playback.
				if(currentIndex < lastIndex){
					currentIndex++;}
				playButton.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(View.GONE);
				// The old highlight is cleared first so only one row carries the selected state.
				items.get(selectedIndex).setSelected(false);
				selectedIndex = currentIndex;
				items.get(currentIndex).setSelected(true);
				adapter.notifyDataSetChanged();
				listView.smoothScrollToPosition(currentIndex);
				// reset stops the current track and the pending advance is dropped, so the newly
				// selected row plays only after Play is pressed.
				player.reset();	
				autoAdvanceHandler.removeCallbacksAndMessages(null);

			}
		});		

		prevButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				if (items.isEmpty()) return;
				// Stops at row 0 in the same way Next stops at the last row.
				if(currentIndex !=0 ){
					currentIndex--;}
				playButton.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(View.GONE);
				items.get(selectedIndex).setSelected(false);
				selectedIndex = currentIndex;
				items.get(currentIndex).setSelected(true);
				adapter.notifyDataSetChanged();
				listView.smoothScrollToPosition(currentIndex);
				player.reset();		
				autoAdvanceHandler.removeCallbacksAndMessages(null);

			}
		});


		playButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				playButton.setVisibility(View.GONE);
				pauseButton.setVisibility(View.VISIBLE);			
				// Created on the UI thread, so the handler is bound to the main looper and
				// handleMessage runs there even though a background thread sends the message.
				playHandler = new Handler(){

					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						try{
							duration = 0;
							if(player == null){
								player = new MediaPlayer(); }
							String folderPath = folder.getAbsolutePath();
							// Same layout as the images: row 3 plays ".../f/f/3.mp3".
							String audioPath = folderPath + "/" + folderName + "/" + currentIndex + ".mp3";
							FileInputStream mp3fs = new FileInputStream(audioPath);
							// reset puts the player back in the idle state that setDataSource
							// needs, whatever track it held; it also discards the paused position,
							// so Play after Pause restarts the row from the beginning.
							player.reset();
							player.setDataSource(mp3fs.getFD());
							// The descriptor may be closed once setDataSource returns, before
							// prepare.
							mp3fs.close();
							player.prepare();		
							player.setLooping(false);
							player.start();																																						
							items.get(selectedIndex).setSelected(false);
							selectedIndex = currentIndex;
							items.get(currentIndex).setSelected(true);				
							adapter.notifyDataSetChanged();
							listView.smoothScrollToPosition(currentIndex);																							
							// The next row is scheduled 200 ms before this one ends: a 5000 ms
							// track advances after 4800 ms.
							duration = (player.getDuration()) - 200;	

							new Thread(){
								@Override
								public void run() {		
									super.run();
									// autoAdvanceHandler was created on the UI thread, so the
									// delayed message is handled there although this thread sends
									// it.
									autoAdvanceHandler.sendEmptyMessageDelayed(0, duration);		
								}
							}.start();						
						}
						catch(Exception e){
							// Any failure, such as a missing mp3, leaves the row selected but puts
							// the Play button back.
							e.printStackTrace();
							playButton.setVisibility(View.VISIBLE);
							pauseButton.setVisibility(View.GONE);
						}
					}
				};
				new Thread(){
					@Override
					public void run() {
						super.run();
						playHandler.sendEmptyMessage(0);
					}
				}.start();	
			}
		});

		pauseButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Only a playing player is paused, and the pending advance is removed so the list
				// does not jump ahead while paused.
				if( player.isPlaying()){	
					playButton.setVisibility(View.VISIBLE);
					pauseButton.setVisibility(View.GONE);
					player.pause();
					autoAdvanceHandler.removeCallbacksAndMessages(null);	
				}

			}
		});			

	}

	@Override
	public void onClick(View view) {

	}

	//list item holding an image path and its selection state
	public class ListItem {
		private String imagePath;
		private boolean selected = false;
		public String getImagePath() {
			return imagePath;

		}
		public void setImagePath(String path) {
			imagePath = path;

		}
		public void setSelected(boolean _selected) {
			selected = _selected;
		}

		public boolean isSelected() {
			return selected;
		}
	}

	//create list item adapter class
	private class ItemAdapter extends ArrayAdapter<ListItem> {

		/**
		 * The same list object the activity changes, so getView sees every selection update.
		 */
		private ArrayList<ListItem> items;
		public ItemAdapter(Context context, int textViewResourceId,ArrayList<ListItem> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// convertView is reused when the list offers one; otherwise a row is inflated, and the
			// result is kept in the activity field itemView.
			itemView = convertView;
			if (itemView == null) {

				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				itemView = vi.inflate(R.layout.lvstyle, null);
			}
			ListItem i = items.get(position);		
			if (i != null) {
				System.gc();
				// Every call decodes the image from disk again and shows a copy of it, with no
				// caching between calls.
				bitmap = loadBitmap(i.getImagePath());
				imageView = (ImageView) itemView.findViewById(R.id.imgView);
				imageView.setImageBitmap(copyBitmap(bitmap));
				// Names are built from mealText, "0" or "a0" and the position: prefix "m" and
				// position 3 give "m03" and "ma03", position 12 gives "m012". getIdentifier
				// returns 0 for a missing name, and getString then throws.
				int meal = getResources().getIdentifier(mealText+"0"+position,"string",getPackageName());
				int anlam = getResources().getIdentifier(mealText+"a0"+position,"string",getPackageName());
				TextView mealView = (TextView) itemView.findViewById(R.id.tMeal);
				TextView readView = (TextView) itemView.findViewById(R.id.tRead);
				mealView.setText(getString(meal));
				readView.setText(getString(anlam));
				imageView.setTag(position);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setAdjustViewBounds(true);	
				LinearLayout frame = (LinearLayout) itemView.findViewById(R.id.LayView);		
				// Both branches are needed because a recycled row view may still carry the border
				// of an earlier selected row.
				if(i.isSelected()){
					frame.setBackgroundResource(R.drawable.listborder);
				}
				else{
					frame.setBackgroundColor(Color.TRANSPARENT);
				}	
			}
			return itemView;
		}
	}
	//Item click listener
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		// Only moves the selection; playback of the clicked row starts on the next Play press.
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			try{	
				items.get(selectedIndex).setSelected(false);
				currentIndex = position;
				selectedIndex = position;
				items.get(position).setSelected(true);
				adapter.notifyDataSetChanged();
			}	
			catch(Exception e){
				e.printStackTrace();
			}


		}
	};

	/**
	 * Each message moves to the next row, plays it and schedules itself again, so playback chains
	 * until the list ends. With three rows, a message after row 2 raises currentIndex to 3, equal
	 * to the size, and the second branch stops playback and reselects row 0.
	 */
	private Handler autoAdvanceHandler = new Handler(){

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			currentIndex++;
			if(currentIndex < items.size()){
				try{
					duration = 0;
					String folderPath = folder.getAbsolutePath();
					String audioPath = folderPath + "/" + folderName + "/" + currentIndex + ".mp3";
					// The old player is released and replaced rather than reset, so pause and the
					// lifecycle methods act on the new instance through the field.
					player.release();
					player  = new MediaPlayer();				
					FileInputStream mp3fs = new FileInputStream(audioPath);						
					items.get(selectedIndex).setSelected(false);
					selectedIndex = currentIndex;
					items.get(currentIndex).setSelected(true);
					adapter.notifyDataSetChanged();							
					listView.smoothScrollToPosition(currentIndex);	
					player.setDataSource(mp3fs.getFD());
					mp3fs.close();
					player.prepare();
					player.setLooping(false);
					player.start();
					duration = (player.getDuration()) - 200;
					autoAdvanceHandler.sendEmptyMessageDelayed(0, duration);
				}
				catch(Exception ea){
					// On failure currentIndex stays advanced and no further advance is scheduled,
					// so playback stops at that row.
					ea.printStackTrace();
					playButton.setVisibility(View.VISIBLE);
					pauseButton.setVisibility(View.GONE);
				}
			}
			if(currentIndex == items.size()){	
				items.get(selectedIndex).setSelected(false);
				playButton.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(View.GONE);
				player.reset();
				currentIndex = 0;
				selectedIndex = 0;
				items.get(currentIndex).setSelected(true);
				adapter.notifyDataSetChanged();
				listView.smoothScrollToPosition(currentIndex);	
				listView.setSelection(currentIndex);

			}
		}

	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping the pending advance keeps the handler from starting another track after the
		// player is released.
		autoAdvanceHandler.removeMessages(0);
		if(player!= null){

			player.release();
			player = null;
		}	
		System.gc();	
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();	
		// Same as in onDestroy; the activity then finishes, so leaving this screen ends it rather
		// than resuming it later.
		autoAdvanceHandler.removeMessages(0);
		if(player!= null){
			if(player.isPlaying()){
				player.pause();
			}
			player.release();
		}	
		wakeLock.release();
		System.gc();
		finish();
	}

	@Override
	public void onResume(){
		super.onResume();

		// onPause releases the wake lock that is taken here.
		powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);   
		// FULL_WAKE_LOCK keeps the screen on while the list plays; a new lock is made on each
		// resume.
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "okuyor");
		wakeLock.acquire();

	}


}

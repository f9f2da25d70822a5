/*
 * Robolectric tests of the surah player Activity_ListView against a fake surah 108 folder with
 * four rows. The before hook writes files 0 to 3, each as a .gif and a .mp3, under the external
 * Sureler folder; each mp3 holds only its own number. The shadow data source reads a descriptor's
 * bytes as text, so playing() can tell which clip the latest player has. The tests press Play,
 * Pause, left and right. They follow the selected row, the shown button and the created players
 * while the main looper's clock is advanced.
 */
package com.solvetix.QuranLearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	final List<MediaPlayer> players = new ArrayList<>();
	ActivityController<Activity_ListView> controller;
	Activity player;
	ListView rows;

	@Before
	public void openSurah108() throws Exception {
		// Each clip holds its own number, so a player's data source names the clip it plays.
		DataSource.setFileDescriptorTransform((fd, offset) -> {
			try {
				// The whole file is read, so the data source text equals the clip number: 2.mp3
				// yields "2".
				return new String(new FileInputStream(fd).readAllBytes(), StandardCharsets.UTF_8);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(mp));
		// The files sit in sure108/sure108 under Sureler, and the activity finds them from the
		// SPath and SKlasor extras built by intent.
		File base = new File(Environment.getExternalStorageDirectory(), "Sureler");
		File files = new File(base, "sure108/sure108");
		files.mkdirs();
		for (int i = 0; i <= 3; i++) {
			try (FileOutputStream out = new FileOutputStream(new File(files, i + ".gif"))) {
				out.write(SurahTest.GIF);
			}
			try (FileOutputStream out = new FileOutputStream(new File(files, i + ".mp3"))) {
				out.write(String.valueOf(i).getBytes(StandardCharsets.UTF_8));
			}
		}
		controller = Robolectric.buildActivity(Activity_ListView.class, intent("sure108")).setup();
		player = controller.get();
		rows = player.findViewById(R.id.lsView);
	}

	static Intent intent(String folder) {
		File base = new File(Environment.getExternalStorageDirectory(), "Sureler");
		// The same extras are used for every test here; only the folder name changes, as the empty
		// sure1 case below shows.
		return new Intent(RuntimeEnvironment.getApplication(), Activity_ListView.class)
				.putExtra("tur", "s").putExtra("SKlasor", folder).putExtra("SAyetTr", 3)
				.putExtra("SPath", base.getPath() + "/").putExtra("TextMeal", "s108")
				.putExtra("_DuaName", "Kevser");
	}

	void click(int id) {
		player.findViewById(id).performClick();
	}

	/** Presses Play and waits for the clip that the player starts from its own thread. */
	void play(String clip) throws InterruptedException {
		click(R.id.butPlay);
		SurahTest.waitFor(() -> clip.equals(playing()));
	}

	/** Lets the clock run in small steps until done holds. */
	static void runUntil(BooleanSupplier done) throws InterruptedException {
		// Runs at most 200 steps of 5 ms real sleep plus 50 ms of looper time, so both the
		// player's own thread and the posted callbacks can progress before the final assert.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(done.getAsBoolean());
	}

	/** The clip number the latest player plays, or null. */
	String playing() {
		MediaPlayer last = players.get(players.size() - 1);
		// A stopped or paused player yields null; clips are compared only while the player is
		// playing.
		for (int i = 0; i <= 3 && last.isPlaying(); i++) {
			if (DataSource.toDataSource(String.valueOf(i)).equals(shadowOf(last).getDataSource())) {
				return String.valueOf(i);
			}
		}
		return null;
	}

	int selected() {
		int selected = -1;
		for (int i = 0; i < rows.getCount(); i++) {
			if (((Activity_ListView.ListItem) rows.getItemAtPosition(i)).isSelected()) {
				// A second selected row fails here, so every call to selected also checks that the
				// selection is single.
				assertEquals(-1, selected);
				selected = i;
			}
		}
		return selected;
	}

	boolean playShown() {
		return player.findViewById(R.id.butPlay).getVisibility() == View.VISIBLE
				&& player.findViewById(R.id.butPause).getVisibility() == View.GONE;
	}

	@Test
	public void playsRowsInTurnMovesWithNextPrevAndReturnsToTheFirstAtTheEnd() throws Exception {
		assertEquals(4, rows.getCount());
		View row = rows.getChildAt(0);
		assertEquals(player.getString(R.string.s10800), ((TextView) row.findViewById(R.id.tMeal)).getText());
		assertEquals(player.getString(R.string.s108a00), ((TextView) row.findViewById(R.id.tRead)).getText());
		assertTrue(((ImageView) row.findViewById(R.id.imgView)).getDrawable() != null);

		play("0");
		assertEquals(0, selected());
		assertFalse(playShown());
		// With 1000 ms clips, running the clock lets clip 0 end and the player start clip 1 on its
		// own.
		runUntil(() -> "1".equals(playing()));
		assertEquals(1, selected());
		assertEquals("the player of row 0 is released", ShadowMediaPlayer.State.END,
				shadowOf(players.get(players.size() - 2)).getState());

		click(R.id.butRight);
		assertEquals(2, selected());
		assertTrue(playShown());
		// Three seconds of clock pass the 1000 ms clip length several times, so if nothing starts,
		// Next has only moved the selection.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("the next row waits for Play", null, playing());
		assertEquals(2, selected());
		play("2");
		click(R.id.butLeft);
		click(R.id.butLeft);
		click(R.id.butLeft);
		assertEquals(0, selected());
		play("0");

		rows.performItemClick(rows.getChildAt(3), 3, 3);
		assertEquals(3, selected());
		// Next on the last row keeps row 3 selected rather than wrapping.
		click(R.id.butRight);
		assertEquals(3, selected());
		play("3");
		// After the last clip ends, the selection returns to row 0 and Play is shown without a
		// clip starting.
		runUntil(() -> playShown() && selected() == 0);
		assertEquals(null, playing());
	}

	@Test
	public void pauseStopsTheClipAndItsAdvance() throws Exception {
		play("0");
		// The short real sleep lets the playback thread get going before Pause is pressed.
		Thread.sleep(100);
		click(R.id.butPause);
		assertEquals(null, playing());
		assertTrue(playShown());
		int created = players.size();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(0, selected());
		// No new player after five seconds means the paused clip's advance was cancelled.
		assertEquals(created, players.size());
	}

	@Test
	public void leavingThePlayerReleasesItsWakeLock() {
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// Pausing the activity through its controller releases the wake lock that setup took.
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void nextAndPrevWithoutTheSurahFolderKeepTheEmptyList() {
		// No sure1 files exist here, so the list stays empty and Next and Prev must leave it so.
		player = Robolectric.buildActivity(Activity_ListView.class, intent("sure1")).setup().get();
		click(R.id.butRight);
		click(R.id.butLeft);
		assertEquals(0, ((ListView) player.findViewById(R.id.lsView)).getCount());
	}
}

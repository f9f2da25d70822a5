/*
 * Robolectric tests for the lesson screens. They check that each lesson loads the page for its
 * width band, plays one raw clip per tapped picture and releases the previous player, and that a
 * button moves on. The before hook gives every source a fixed duration and records each created
 * player, so tap can return the player its click just made. LESSONS drives the loops as class,
 * lesson number and picture count.
 */
package com.solvetix.QuranLearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LessonTest {

	/** Each lesson screen, its number and its picture count. */
	static final Object[][] LESSONS = {
			{ lesson1.class, 1, 29 }, { lesson2.class, 2, 5 }, { lesson3.class, 3, 5 },
			{ lesson7.class, 7, 24 }, { lesson8.class, 8, 32 }, { lesson9.class, 9, 36 },
			{ lesson10.class, 10, 36 }, { lesson11.class, 11, 10 }, { lesson12.class, 12, 5 },
			{ lesson13.class, 13, 11 } };

	final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void trackPlayers() {
		// A 1000 ms duration for any source lets the shadow players be created and started without
		// real media.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	static Activity open(Object lesson) {
		return Robolectric.buildActivity(((Class<?>) lesson).asSubclass(Activity.class)).setup().get();
	}

	static int id(String name, String type) {
		return RuntimeEnvironment.getApplication().getResources()
				.getIdentifier(name, type, RuntimeEnvironment.getApplication().getPackageName());
	}

	MediaPlayer tap(Activity lesson, int number, int picture) {
		lesson.findViewById(id("L" + number + "_img" + picture, "id")).performClick();
		// The newest recorded player belongs to this tap, since playTrack creates one player per
		// click.
		return players.get(players.size() - 1);
	}

	@Test
	public void lessonShowsItsPagePlaysTheTappedClipAndGoesOn() throws Exception {
		Activity lesson = open(lesson12.class);
		String url = shadowOf((WebView) lesson.findViewById(R.id.webLes1)).getLastLoadedUrl();
		// Opening the asset proves the page named in the URL exists; a missing file throws and
		// fails the test.
		lesson.getAssets().open(url.substring("file:///android_asset/".length())).close();
		MediaPlayer player = tap(lesson, 12, 3);
		assertEquals(R.raw.les12_3, shadowOf(player).getSourceResId());
		assertTrue(player.isPlaying());
		lesson.findViewById(R.id.MBut3_).performClick();
		assertEquals(lesson13.class.getName(),
				shadowOf(lesson).getNextStartedActivity().getComponent().getClassName());
		assertTrue(lesson.isFinishing());
	}

	@Test
	public void pageFollowsTheWidthBands() throws Exception {
		// Each width sits at a band edge: 359/360, 369/370 and 419/420 straddle the three
		// boundaries, and pages are matched to widths by index.
		int[] widths = { 359, 360, 369, 370, 419, 420 };
		String[] pages = { "", "-sw360dp", "-sw360dp", "-large", "-large", "-sw720dp" };
		for (Object[] lesson : LESSONS) {
			for (int w = 0; w < widths.length; w++) {
				RuntimeEnvironment.setQualifiers("w" + widths[w] + "dp");
				Activity screen = open(lesson[0]);
				String page = "lesson" + lesson[1] + pages[w] + ".html";
				assertEquals(lesson[0] + " at " + widths[w] + "dp", "file:///android_asset/" + page,
						shadowOf((WebView) screen.findViewById(R.id.webLes1)).getLastLoadedUrl());
				screen.getAssets().open(page).close();
			}
		}
	}

	@Test
	public void eachPicturePlaysItsOwnClipAndReleasesTheLast() {
		for (Object[] lesson : LESSONS) {
			Activity screen = open(lesson[0]);
			MediaPlayer last = null;
			for (int picture = 1; picture <= (Integer) lesson[2]; picture++) {
				MediaPlayer player = tap(screen, (Integer) lesson[1], picture);
				assertEquals("les" + lesson[1] + "_" + picture,
						id("les" + lesson[1] + "_" + picture, "raw"), shadowOf(player).getSourceResId());
				assertTrue(player.isPlaying());
				if (last != null) {
					// Creating the next player must have reset and released the previous one,
					// which the shadow reports as END.
					assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
				}
				last = player;
			}
		}
	}
}

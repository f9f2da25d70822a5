/*
 * Robolectric tests of the quizzes Activity_Test1 and Activity_Test4. Each round shows a prompt in
 * HarfText and four cards whose image tags hold their labels, one of them equal to the prompt.
 * answer taps the matching card or another one, and idle advances the main looper so delayed round
 * changes run. The tests cover the counters and sounds, the 500 ms delay before a new round, each
 * label's own picture, every pair appearing, and the interstitial on every eighth tap.
 */
package com.solvetix.QuranLearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	static final int[] CARDS = { R.id.LayoutH1, R.id.LayoutH2, R.id.LayoutH3, R.id.LayoutH4 };
	static final int[] IMAGES = { R.id.ImgH1, R.id.ImgH2, R.id.ImgH3, R.id.ImgH4 };

	final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void trackPlayers() {
		// A 300 ms duration lets any sound player be created and started without real media.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	static Activity open(Class<? extends Activity> quiz) {
		return Robolectric.buildActivity(quiz).setup().get();
	}

	static String prompt(Activity quiz) {
		return ((TextView) quiz.findViewById(R.id.HarfText)).getText().toString();
	}

	static List<String> tags(Activity quiz) {
		List<String> tags = new ArrayList<>();
		for (int image : IMAGES) {
			tags.add(quiz.findViewById(image).getTag().toString());
		}
		return tags;
	}

	/** Taps the card named by the prompt, or another one. */
	static void answer(Activity quiz, boolean right) {
		int match = tags(quiz).indexOf(prompt(quiz));
		// A wrong answer takes the card after the match, wrapping 3 to 0. This is a different card
		// only because the four tags are distinct, which the first test asserts.
		quiz.findViewById(CARDS[right ? match : (match + 1) % 4]).performClick();
	}

	static String text(Activity quiz, int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void rightAnswerCountsAndDrawsANewRoundWrongAnswerKeepsIt() {
		for (Class<? extends Activity> type : List.of(Activity_Test1.class, Activity_Test4.class)) {
			Activity quiz = open(type);
			List<String> first = tags(quiz);
			assertEquals(4, new HashSet<>(first).size());
			assertTrue(first.contains(prompt(quiz)));

			answer(quiz, false);
			assertEquals("1", text(quiz, R.id.tYanlis));
			assertEquals(R.raw.hata, shadowOf(players.get(players.size() - 1)).getSourceResId());
			// A wrong tap must leave the round unchanged even after 600 ms of clock.
			idle(600);
			assertEquals(first, tags(quiz));

			// The prompt may hold an equal copy of the card's label.
			((TextView) quiz.findViewById(R.id.HarfText)).setText(new StringBuilder(prompt(quiz)));
			answer(quiz, true);
			assertEquals(type + " counts right", "1", text(quiz, R.id.tDogru));
			assertEquals(R.raw.dogru, shadowOf(players.get(players.size() - 1)).getSourceResId());
			answer(quiz, true);
			assertEquals("a second tap before the new round counts nothing", "1", text(quiz, R.id.tDogru));
			// The new round comes at exactly 500 ms: the cards are still the old ones at 499 and
			// new ones a millisecond later.
			idle(499);
			assertEquals(first, tags(quiz));
			idle(1);
			// The new round shares no label with the old one.
			for (String tag : tags(quiz)) {
				assertFalse(first.contains(tag));
			}
			assertTrue(tags(quiz).contains(prompt(quiz)));
		}
	}

	@Test
	public void roundsDrawEveryPairWithItsOwnPicture() {
		Object[][] quizzes = { { Activity_Test1.class, "img1_", "HTxt", 29 },
				{ Activity_Test4.class, null, "Testtt", 62 } };
		// Activity_Test4's labels 1 to 62 map in order to lesson 10's 36 pictures, then lesson
		// 11's 10, lesson 12's 5 and lesson 13's 11. For example, label 37 maps to img11_1.
		String[] test4Pictures = new String[62];
		int n = 0;
		for (int[] lesson : new int[][] { { 10, 36 }, { 11, 10 }, { 12, 5 }, { 13, 11 } }) {
			for (int i = 1; i <= lesson[1]; i++) {
				test4Pictures[n++] = "img" + lesson[0] + "_" + i;
			}
		}
		for (Object[] q : quizzes) {
			Activity quiz = open(((Class<?>) q[0]).asSubclass(Activity.class));
			int count = (Integer) q[3];
			Map<String, String> pictureOf = new HashMap<>();
			for (int i = 1; i <= count; i++) {
				// The keys are the label strings (HTxt<i> or Testtt<i>), so a card's tag finds the
				// drawable it must show.
				pictureOf.put(quiz.getString(LessonTest.id(q[2] + "" + i, "string")),
						q[1] == null ? test4Pictures[i - 1] : q[1] + "" + i);
			}
			Set<Object> seen = new HashSet<>();
			// The count check at the end needs all 29 or 62 labels to show up within 250 rounds of
			// four cards.
			for (int round = 0; round < 250; round++) {
				for (int image : IMAGES) {
					ImageView card = quiz.findViewById(image);
					assertEquals(LessonTest.id(pictureOf.get(card.getTag()), "drawable"),
							shadowOf(card.getDrawable()).getCreatedFromResId());
					seen.add(card.getTag());
				}
				answer(quiz, true);
				idle(500);
			}
			assertEquals(count, seen.size());
		}
	}

	@Test
	public void everyEighthTapShowsTheInterstitialWhenLoaded() throws Exception {
		for (Class<? extends Activity> type : List.of(Activity_Test1.class, Activity_Test4.class)) {
			Activity quiz = open(type);
			InterstitialAd ad = null;
			// The ad field is looked up by type through the class and its superclasses up to
			// Activity, so it is found wherever it is declared.
			for (Class<?> c = type; c != Activity.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (field.getType() == InterstitialAd.class) {
						field.setAccessible(true);
						ad = (InterstitialAd) field.get(quiz);
					}
				}
			}
			for (int tap = 1; tap <= 8; tap++) {
				// Right and wrong taps alternate, and both count toward the eighth tap.
				answer(quiz, tap % 2 == 0);
			}
			assertTrue("closing the shown ad loads the next", ad.isLoaded());

			// The listener is set after the first ad was shown and closed, so it counts only the
			// ad shown at tap 16.
			int[] closed = { 0 };
			ad.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					closed[0]++;
				}
			});
			for (int tap = 9; tap <= 16; tap++) {
				assertEquals(0, closed[0]);
				answer(quiz, false);
			}
			assertEquals(1, closed[0]);
			assertFalse(ad.isLoaded());
			ShadowLog.clear();
			// With no ad loaded, the next eighth tap shows nothing and an error is logged under
			// the yüklenemedi tag.
			for (int tap = 17; tap <= 24; tap++) {
				answer(quiz, false);
			}
			assertEquals(1, closed[0]);
			assertTrue(ShadowLog.getLogsForTag("yüklenemedi").stream().anyMatch(l -> l.type == Log.ERROR));
			// There are twenty wrong taps: the odd taps 1, 3, 5 and 7, then all of 9 to 16 and 17
			// to 24.
			assertEquals("20", text(quiz, R.id.tYanlis));
		}
	}
}

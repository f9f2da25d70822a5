/*
 * Robolectric tests of the surah list Sure_Activity and its download flow. A local HTTP server
 * answers from the archives map and returns 404 for anything else. openList points the list's
 * downloadUrl at that server. downloadToSdCard taps a surah, checks the dialog title, and picks
 * the second choice before confirming. The tests cover the 114 buttons, unzipping into the surah
 * folder and opening Activity_ListView, no network, a failed download, an entry escaping the
 * folder, and an existing folder that is incomplete or complete.
 */
package com.solvetix.QuranLearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SurahTest {

	/** A 1x1 GIF. */
	static final byte[] GIF = { 'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0, 0, 0, ',', 0, 0, 0, 0, 1, 0,
			1, 0, 0, 2, 2, 'D', 1, 0, ';' };

	final Map<String, byte[]> archives = new HashMap<>();
	HttpServer server;

	@Before
	public void startArchiveServer() throws IOException {
		// Port 0 takes any free port, which openList reads back, so no fixed port is needed.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The path without its leading slash is the key: /s108.zip looks up s108.zip.
			byte[] body = archives.get(exchange.getRequestURI().getPath().substring(1));
			// A length of -1 sends the 404 with no body.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopArchiveServer() {
		server.stop(0);
	}

	/** s<k>.zip with sure<k>/0.gif, 0.mp3 .. last.gif, last.mp3; each mp3 holds its number. */
	static byte[] archive(int k, int last, String... extra) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			// For k 108 and last 3, this writes eight entries from sure108/0.gif to sure108/3.mp3,
			// then each extra name with the GIF bytes.
			for (int i = 0; i <= last; i++) {
				zip.putNextEntry(new ZipEntry("sure" + k + "/" + i + ".gif"));
				zip.write(GIF);
				zip.putNextEntry(new ZipEntry("sure" + k + "/" + i + ".mp3"));
				zip.write(String.valueOf(i).getBytes());
			}
			for (String name : extra) {
				zip.putNextEntry(new ZipEntry(name));
				zip.write(GIF);
			}
		}
		return bytes.toByteArray();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Runs up to 1000 rounds of draining the main looper and sleeping 10 ms, about ten
		// seconds, while the download thread works; the assert fails if done never holds.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	Sure_Activity openList() {
		Sure_Activity list = Robolectric.buildActivity(Sure_Activity.class).setup().get();
		list.downloadUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		return list;
	}

	static File surahDir(Activity list, int k) {
		// The surah folder sits under data/data/<package>/ElifBa/Sureler on external storage; the
		// tests look for the downloaded zip in its parent.
		return new File(Environment.getExternalStorageDirectory(),
				"data/data/" + list.getPackageName() + "/ElifBa/Sureler/sure" + k);
	}

	static void downloadToSdCard(Sure_Activity list, int k) {
		list.findViewById(k).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(list.getString(LessonTest.id("sAd" + k, "string")), shadowOf(dialog).getTitle());
		// clickOnItem(1) selects the second choice, and the positive button then starts it.
		shadowOf(dialog).clickOnItem(1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void listHasEverySurahInOrderAndGoesHome() {
		Sure_Activity list = openList();
		LinearLayout rows = list.findViewById(R.id.SureLayout);
		assertEquals(114, rows.getChildCount());
		for (int j = 1; j <= 114; j++) {
			// Each row is a LinearLayout whose first child is the button. Button j has id j, which
			// the other tests use to tap a surah by number.
			Button button = (Button) ((LinearLayout) rows.getChildAt(j - 1)).getChildAt(0);
			assertEquals(j, button.getId());
			assertEquals(list.getString(LessonTest.id("sAd" + j, "string")), button.getText().toString());
		}
		list.findViewById(R.id.MBut28).performClick();
		assertEquals(main.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void surahIsDownloadedUnzippedAndOpenedInThePlayer() throws Exception {
		archives.put("s108.zip", archive(108, 3));
		Sure_Activity list = openList();
		downloadToSdCard(list, 108);
		// Idling once runs what the confirm posted, after which the progress dialog is shown.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(Activity_ListView.class.getName(), intent.getComponent().getClassName());
		File dir = surahDir(list, 108);
		// SPath is the folder's parent with a trailing slash. SKlasor, SAyetTr, TextMeal and
		// _DuaName carry the kind of values PlayerTest builds by hand.
		assertEquals(dir.getParent() + "/", intent.getStringExtra("SPath"));
		assertEquals("sure108", intent.getStringExtra("SKlasor"));
		assertEquals(3, intent.getIntExtra("SAyetTr", 0));
		assertEquals("s108", intent.getStringExtra("TextMeal"));
		assertEquals(list.getString(R.string.sAd108), intent.getStringExtra("_DuaName"));
		for (int i = 0; i <= 3; i++) {
			assertTrue(new File(dir, "sure108/" + i + ".gif").isFile());
			assertTrue(new File(dir, "sure108/" + i + ".mp3").isFile());
		}
		// After unzipping, a .nomedia file is in the folder and the downloaded zip is gone.
		assertTrue(new File(dir, ".nomedia").isFile());
		assertFalse(new File(dir.getParent(), "s108.zip").exists());
		Activity player = Robolectric.buildActivity(Activity_ListView.class, intent).setup().get();
		assertEquals(4, ((ListView) player.findViewById(R.id.lsView)).getCount());
	}

	@Test
	public void noNetworkShowsItsDialog() {
		Sure_Activity list = openList();
		// A null active network makes the tap report no connection instead of downloading.
		shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		list.findViewById(1).performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("internet"));
		assertFalse(surahDir(list, 1).exists());
	}

	@Test
	public void failedDownloadIsReportedAndNothingIsKept() throws Exception {
		Sure_Activity list = openList();
		// No archive is registered for 111, so the server answers 404.
		downloadToSdCard(list, 111);
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		// Waits for a dialog other than the chooser that is also not the progress dialog; that
		// dialog is the failure report.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertTrue(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("internet"));
		assertFalse(surahDir(list, 111).exists());
		assertFalse(new File(surahDir(list, 111).getParent(), "s111.zip").exists());
		assertEquals(null, shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void archiveEntryOutsideTheFolderWritesNothingAndTheFolderIsRemoved() throws Exception {
		// The extra entry ../x points outside sure110; the check below shows nothing was written
		// beside the folder.
		archives.put("s110.zip", archive(110, 3, "../x"));
		Sure_Activity list = openList();
		downloadToSdCard(list, 110);
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		// Waits for a new dialog titled with this surah's name, which is shown once the archive
		// has been rejected.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first
				&& list.getString(R.string.sAd110).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		assertFalse(new File(surahDir(list, 110).getParentFile(), "x").exists());
		assertFalse(surahDir(list, 110).exists());
		assertEquals(null, shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void incompleteFolderIsDeletedAndAskedForAgainCompleteOneOpensAtOnce() throws Exception {
		Sure_Activity list = openList();
		File files = new File(surahDir(list, 109), "sure109");
		files.mkdirs();
		// Six pairs (0 to 5) are an incomplete folder for 109, while eight pairs (0 to 7) are a
		// complete one for 107.
		for (int i = 0; i < 6; i++) {
			new File(files, i + ".gif").createNewFile();
			new File(files, i + ".mp3").createNewFile();
		}
		// The log is cleared first, so only entries from this click are counted.
		ShadowLog.clear();
		list.findViewById(109).performClick();
		assertFalse(surahDir(list, 109).exists());
		assertEquals("the folder is deleted before it is checked again", 1, ShadowLog.getLogsForTag("dPath").size());
		// With the folder gone, the surah's download chooser appears.
		assertEquals(list.getString(R.string.sAd109), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		files = new File(surahDir(list, 107), "sure107");
		files.mkdirs();
		for (int i = 0; i <= 7; i++) {
			new File(files, i + ".gif").createNewFile();
			new File(files, i + ".mp3").createNewFile();
		}
		// A complete folder opens the player at once, with no dialog.
		list.findViewById(107).performClick();
		assertEquals(Activity_ListView.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}
}

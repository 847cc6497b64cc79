/*
 * Robolectric tests for the preview screen's wallpaper, share, save and back actions. Before each
 * test a 40 by 40 red photo goes into the singleton's second slot, and the preview is built with
 * no intent extras. Files are written into the folder named by the app_file_path string, which the
 * tests list to find output and empty afterwards. The share tests show that one written JPEG is
 * reused across clicks and that a failed write is neither shared nor remembered.
 */
package com.draronor.superherophotosuit.vq1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityDraronorTest {

	private PreviewActivityDraronor preview;
	private File folder;

	@Before
	public void openWithRedPhoto() {
		Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		SaveFinalImageBitmapDraronor.getInstance().setSecondBitmap(photo);
		preview = Robolectric.buildActivity(PreviewActivityDraronor.class).setup().get();
		// Output location comes from the string resource, so the tests follow any change to it.
		folder = new File(preview.getString(R.string.app_file_path));
	}

	@After
	public void deleteWrittenFiles() {
		// Deletes each written file first, since File.delete removes only an empty directory.
		for (File file : folder.listFiles()) file.delete();
		folder.delete();
	}

	@Test
	public void wallpaperSetsPhotoAndToasts() {
		preview.findViewById(R.id.btnWallpaper).performClick();
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		// The wallpaper is the red photo, so an inner pixel such as (5, 5) is pure red.
		assertEquals(Color.RED, wallpaper.getPixel(5, 5));
		// The success toast uses a custom view, so its text is read from the toastText child.
		TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toastText);
		assertEquals("Wallpaper set successfully", text.getText().toString());
	}

	@Test
	public void shareWritesOneJpegAndOffersItTwice() throws Exception {
		preview.findViewById(R.id.btnShare).performClick();
		preview.findViewById(R.id.btnShare).performClick();
		File[] files = folder.listFiles();
		// Two share clicks give one file and one toast, so the second click reuses the first
		// write.
		assertEquals(1, files.length);
		assertEquals(1, ShadowToast.shownToastCount());
		// Expected name form: eight digits, an underscore, six digits, then "_Image.jpg".
		assertTrue(files[0].getName().matches("\\d{8}_\\d{6}_Image\\.jpg"));
		byte[] jpeg = Files.readAllBytes(files[0].toPath());
		// 0xFF 0xD8 is the JPEG start-of-image marker.
		assertTrue(jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
		// Each click queued its own chooser, and both must point at the one file.
		for (int i = 0; i < 2; i++) {
			Intent chooser = shadowOf(preview).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals("Share Via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals(Uri.fromFile(files[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
			assertEquals("Superhero Photo Suit", send.getStringExtra(Intent.EXTRA_SUBJECT));
			assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
					.contains("https://play.google.com/store/apps/details?id=com.draronor.superherophotosuit.vq1"));
		}
	}

	@Test
	public void failedWriteIsNotSharedAndIsRetried() throws Exception {
		folder.delete();
		// A plain file in the folder's place makes the write fail.
		Files.createFile(folder.toPath());
		preview.findViewById(R.id.btnShare).performClick();
		// Read before the folder is restored, so both values reflect only the failed click.
		Intent sharedMissing = shadowOf(preview).getNextStartedActivity();
		String shown = ShadowToast.getTextOfLatestToast();
		folder.delete();
		// The directory returns so the retry can write and the @After cleanup finds it.
		folder.mkdirs();
		assertNull(sharedMissing);
		assertEquals("Sorry! An error occurred.", shown);
		preview.findViewById(R.id.btnShare).performClick();
		Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The retry writes and shares a new file, so the failure left nothing cached.
		assertEquals(Uri.fromFile(folder.listFiles()[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void saveWritesShownPictureScansItAndDismissesDialog() throws Exception {
		preview.findViewById(R.id.btnSave).performClick();
		File saved = folder.listFiles()[0];
		Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
		int centre = jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2);
		// JPEG is lossy, so the centre is checked as nearly red rather than exactly red.
		assertTrue(Color.red(centre) > 200 && Color.green(centre) < 60 && Color.blue(centre) < 60);
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
		assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
		Dialog saving = ShadowDialog.getLatestDialog();
		assertTrue(saving.isShowing());
		// Waits 3.5 seconds, then runs the main looper's pending tasks, after which the saving
		// dialog must be dismissed.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(saving.isShowing());
	}

	@Test
	public void backClosesScreen() {
		// Here the back key's down event alone finishes the screen.
		preview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(preview.isFinishing());
	}
}

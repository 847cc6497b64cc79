/*
 * Robolectric tests that drive the launcher through its buttons. Each test clicks a button, checks
 * the request intent, feeds a result back and inspects the activity the launcher starts next. The
 * photo tests put a red decoy in the singleton slot the tested path does not write, so a blue or
 * green pixel in the built preview proves the preview uses the right slot.
 */
package com.draronor.superherophotosuit.vq1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityDraronorTest {

	/**
	 * setup() runs create, start and resume, so the buttons exist and have listeners before any
	 * test clicks them.
	 */
	private final Activity main = Robolectric.buildActivity(MainActivityDraronor.class,
			new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();

	/** Answers the request that the button starts and returns the activity it leads to. */
	private Intent answer(int button, String action, int result, Intent data) {
		main.findViewById(button).performClick();
		Intent request = shadowOf(main).getNextStartedActivity();
		assertEquals(action, request.getAction());
		// receiveResult calls onActivityResult synchronously, so any preview intent is already
		// queued when the next line reads it.
		shadowOf(main).receiveResult(request, result, data);
		// Returns null when the result started nothing, which the cancelled-pick test relies on.
		return shadowOf(main).getNextStartedActivity();
	}

	/** The preview opened with the intent shows the given colour. */
	private static void assertShows(Intent preview, int color) {
		Activity activity = Robolectric.buildActivity(PreviewActivityDraronor.class, preview).setup().get();
		ImageView image = activity.findViewById(R.id.imgImage);
		// The point (2, 2) lies inside the 20 by 20 solid bitmap, so every pixel has the same
		// colour.
		assertEquals(color, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(2, 2));
	}

	private static Bitmap solid(int color) {
		Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	@Test
	public void galleryPhotoShowsInPreview() throws Exception {
		File file = File.createTempFile("picked", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the decoded pixel is exactly Color.BLUE.
			solid(Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		SaveFinalImageBitmapDraronor.getInstance().setFirstBitmap(solid(Color.RED));
		Intent preview = answer(R.id.btnGallery, Intent.ACTION_GET_CONTENT, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(file)));
		// The file can go now, because the gallery branch decoded it during receiveResult.
		file.delete();
		assertNull(preview.getStringExtra("DG_CAM"));
		assertShows(preview, Color.BLUE);
	}

	@Test
	public void cameraPhotoShowsInPreviewWithDgCam() {
		SaveFinalImageBitmapDraronor.getInstance().setSecondBitmap(solid(Color.RED));
		Intent preview = answer(R.id.btnCamera, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK,
				new Intent().putExtra("data", solid(Color.GREEN)));
		assertShows(preview, Color.GREEN);
	}

	@Test
	public void cancelledPickStaysOnStartScreen() {
		// RESULT_CANCELED with null data starts no preview.
		assertNull(answer(R.id.btnGallery, Intent.ACTION_GET_CONTENT, Activity.RESULT_CANCELED, null));
	}

	@Test
	public void moreAppsOpensGrids() {
		main.findViewById(R.id.btnMoreApps).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(MoreappsActivityDraronor.class.getName(), next.getComponent().getClassName());
	}
}

/*
 * Launcher screen with three buttons: gallery and camera requests go out with their own request
 * codes, and onActivityResult turns a successful answer into a bitmap in the shared
 * SaveFinalImageBitmapDraronor singleton before opening PreviewActivityDraronor. The preview
 * intent carries no image, only the optional "DG_CAM" flag, so the singleton must be filled before
 * startActivity. A cancelled request, an empty answer or a failed read ends the method before any
 * activity starts.
 */
package com.draronor.superherophotosuit.vq1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import java.io.IOException;
import java.io.InputStream;

/**
 * The launcher screen. A photo from the gallery or the camera is handed to PreviewActivityDraronor
 * through SaveFinalImageBitmapDraronor: the gallery's as the second bitmap, the camera's as the first
 * with "DG_CAM" set.
 */
public class MainActivityDraronor extends Activity {

	/**
	 * The request codes tell onActivityResult which button's answer arrived.
	 */
	private static final int PICK_GALLERY = 1;
	private static final int PICK_CAMERA = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.btnGallery).setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
				gallery.setType("image/*");
				startActivityForResult(gallery, PICK_GALLERY);
			}
		});

		findViewById(R.id.btnCamera).setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICK_CAMERA);
			}
		});

		findViewById(R.id.btnMoreApps).setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				startActivity(new Intent(MainActivityDraronor.this, MoreappsActivityDraronor.class));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or capture stays on this screen.
		if (resultCode != RESULT_OK || data == null) return;
		Intent preview = new Intent(this, PreviewActivityDraronor.class);
		// Every request code other than PICK_GALLERY, not only PICK_CAMERA, takes the camera
		// branch below.
		if (requestCode == PICK_GALLERY) {
			// Try-with-resources closes the content stream once the bitmap is decoded, on success
			// and on failure.
			try (InputStream in = getContentResolver().openInputStream(data.getData())) {
				SaveFinalImageBitmapDraronor.getInstance().setSecondBitmap(BitmapFactory.decodeStream(in));
			} catch (IOException e) {
				e.printStackTrace();
				// A read failure opens no preview.
				return;
			}
		} else {
			// Without an output location, ACTION_IMAGE_CAPTURE returns its picture as a small
			// bitmap in the "data" extra.
			SaveFinalImageBitmapDraronor.getInstance().setFirstBitmap(data.getParcelableExtra("data"));
			// The flag's value repeats its key.
			preview.putExtra("DG_CAM", "DG_CAM");
		}
		startActivity(preview);
	}
}

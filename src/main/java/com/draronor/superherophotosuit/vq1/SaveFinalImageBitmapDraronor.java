/*
 * Holds two bitmaps and a frame number in one lazily created shared instance, so activities can
 * hand images to each other. PreviewActivityDraronor reads the first or the second bitmap from it.
 */
package com.draronor.superherophotosuit.vq1;

import android.graphics.Bitmap;

public class SaveFinalImageBitmapDraronor {
	
    private Bitmap savedFirstBitmap;
    private Bitmap savedSecondBitmap;
    private int frameno;
    private static SaveFinalImageBitmapDraronor inst = null;

    /**
     * Creates the instance on the first call and returns that same one afterwards, so stored
     * values stay until they are overwritten or the process ends.
     */
    public static SaveFinalImageBitmapDraronor getInstance() {
        if (inst == null) {
            inst = new SaveFinalImageBitmapDraronor();
        } 
        return inst;
    }

	public Bitmap getFirstBitmap() {
		return savedFirstBitmap;
	}
	public int getFrameNumber() {
		return frameno;
	}
	public Bitmap getSecondBitmap() {
		return savedSecondBitmap;
	}
	public void setFirstBitmap(Bitmap savedBitmap) {
		this.savedFirstBitmap = savedBitmap;
	}
	public void setFrameNumber(int frameno) {
		this.frameno = frameno;
	}
	public void setSecondBitmap(Bitmap savedBitmap) {
		this.savedSecondBitmap = savedBitmap;
	}
}

/*
 * Carries an image URL, its fetched Bitmap and two int tags that are 0 by default.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.graphics.Bitmap;

public class FetchImageDO extends BaseDO {
	public String imageURL;
	public Bitmap fetchedImage = null;
	public int meantForUI = 0;
	public int meantForUI1 = 0;

}

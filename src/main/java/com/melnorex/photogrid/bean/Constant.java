package com.melnorex.photogrid.bean;

import android.graphics.Bitmap;

/**
 * The last rendered picture, written by createImage and read when it is saved.
 */
public class Constant {

	public static Bitmap final_bitmap;
}

package com.melnorex.photogrid.bean;

/**
 * One photo of the gallery, by its file path.
 */
public class ImageEntry {

	private String sdcardPath;

	public String getSdcardPath() {
		return sdcardPath;
	}

	public void setSdcardPath(String sdcardPath) {
		this.sdcardPath = sdcardPath;
	}
}

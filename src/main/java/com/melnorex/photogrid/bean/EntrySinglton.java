package com.melnorex.photogrid.bean;

import android.graphics.drawable.Drawable;

/**
 * One picked photo: its gallery position, whether it is picked, its thumbnail and its pick order.
 */
public class EntrySinglton {

	private int position;
	private boolean selected;
	private Drawable drawable;
	private int index;

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}

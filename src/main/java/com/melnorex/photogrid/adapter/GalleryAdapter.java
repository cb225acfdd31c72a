package com.melnorex.photogrid.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melnorex.photogrid.R;
import com.melnorex.photogrid.bean.ImageEntry;
import com.melnorex.photogrid.bean.MapSingleton;

import java.util.ArrayList;

/**
 * The photos of one folder, each decoded small, with a mark on those picked.
 */
public class GalleryAdapter extends BaseAdapter {

	private final Activity activity;
	private final ArrayList<ImageEntry> data = new ArrayList<ImageEntry>();

	public GalleryAdapter(Activity activity) {
		this.activity = activity;
	}

	public void addAll(ArrayList<ImageEntry> files) {
		data.clear();
		data.addAll(files);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public ImageEntry getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.gallery_item, parent, false);
		}
		String path = data.get(position).getSdcardPath();
		if (!path.equals(convertView.getTag())) {
			showPhoto(convertView, path);
		}

		boolean picked = MapSingleton.getInstance().getHashMap().containsKey(path);
		convertView.findViewById(R.id.imgQueueMultiSelected).setVisibility(picked ? View.VISIBLE : View.GONE);
		return convertView;
	}

	/** The cell keeps the path it shows as its tag, so a redraw for the marks decodes nothing. */
	private void showPhoto(View cell, String path) {
		// Decoded at no less than the cell's size, by the largest power of two that keeps it so.
		int size = activity.getResources().getDimensionPixelSize(R.dimen.photo_width);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		while (options.outWidth / (options.inSampleSize * 2) >= size
				&& options.outHeight / (options.inSampleSize * 2) >= size) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		((ImageView) cell.findViewById(R.id.imgQueue)).setImageBitmap(BitmapFactory.decodeFile(path, options));
		cell.setTag(path);
	}
}

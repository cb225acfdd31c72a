/*
 * Queries MediaStore for the file path of every image, sorted by path, and keeps the name of each
 * image's parent directory once, in the order first seen. That list backs the ListView. A tap
 * starts SelectGridFrame with the chosen name under "folderName", sliding in from the right; Back
 * slides the other way.
 */
package com.melnorex.photogrid;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melnorex.photogrid.frame.SelectGridFrame;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists each gallery folder that holds photos once; a tap opens that folder's photos.
 */
public class SlectFolderPage extends Activity {

	ArrayList<String> folderList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Only the DATA column is asked for, so getString(0) is the file path.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATA);
		// query can return null; the list then stays empty.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String folder = new File(cursor.getString(0)).getParentFile().getName();
				// contains keeps each name once, so the list order follows the first appearance of
				// each name in the sorted paths.
				if (!folderList.contains(folder)) {
					folderList.add(folder);
				}
			}
			cursor.close();
		}

		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, folderList));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getApplicationContext(), SelectGridFrame.class);
				// position indexes folderList directly because the adapter shows that same list
				// unchanged.
				intent.putExtra("folderName", folderList.get(position));
				startActivity(intent);
				// Called right after startActivity so that it replaces the default transition.
				overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Follows super.onBackPressed, which finishes the activity, so the animation applies to
		// the closing.
		overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
	}
}

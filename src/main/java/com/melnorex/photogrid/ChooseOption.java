/*
 * Entry menu activity. On creation it requests an interstitial ad. Each of its two button handlers
 * stores a folder choice in shared preferences, records a frame type in the MapSingleton and opens
 * the next screen with a right-slide transition.
 */
package com.melnorex.photogrid;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.melnorex.photogrid.bean.MapSingleton;

public class ChooseOption extends Activity {

	SharedPreferences folderPreferences;

	InterstitialAdd initialAdd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.choose_option);

		// Both handlers below write the "folder_value" key into this "folder_type" preferences
		// file.
		folderPreferences = getSharedPreferences("folder_type", MODE_MULTI_PROCESS);
		
		
		// A new ad object is built and requested on every onCreate, so recreating the activity
		// sends another ad request.
		initialAdd = new InterstitialAdd(ChooseOption.this);
		initialAdd.showAdd();
	}

	public void selectGrid(View view)
	{

		SharedPreferences.Editor imageTypeEditor = folderPreferences.edit();

		imageTypeEditor.putString("folder_value", "lovebirds");
		// commit() writes synchronously, so the value is stored before the next activity is
		// started.
		imageTypeEditor.commit();

		// Frame type 0 marks the grid path, and selectLoveFrame sets 1 for the special-frame path.
		MapSingleton.getInstance().setFrameType(0);

		Intent intent = new Intent(getApplicationContext(),SlectFolderPage.class);

		startActivity(intent);
		overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);

	}

	public void selectLoveFrame(View view)
	{

		SharedPreferences.Editor imageTypeEditor = folderPreferences.edit();

		imageTypeEditor.putString("folder_value", "lovebirds");
		imageTypeEditor.commit();	

		MapSingleton.getInstance().setFrameType(1);

		Intent intent = new Intent(getApplicationContext(),ChooseSpecialFrames.class);

		startActivity(intent);
		overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);

	}	
}

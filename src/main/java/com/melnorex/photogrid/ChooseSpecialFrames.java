/*
 * Sub-menu for the special frames. Each of its three button handlers writes a theme key
 * ("lovebirds", "mother" or "father") under "imagetype" in the "type" preferences file, commits it
 * and opens SlectFolderPage with a right-slide animation. Going back plays the mirrored left-slide
 * animation.
 */
package com.melnorex.photogrid;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

public class ChooseSpecialFrames extends Activity{
	
	SharedPreferences imageTypePreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.choose_special_layouts);
		
		// This is a separate file from the "folder_type" preferences used by ChooseOption, and the
		// theme is kept under its own key here.
		imageTypePreferences = getSharedPreferences("type", MODE_MULTI_PROCESS);
	}
	
	public void loveBirds(View v){
		
		SharedPreferences.Editor imageTypeEditor = imageTypePreferences.edit();
		
        imageTypeEditor.putString("imagetype","lovebirds");
		
		// commit() blocks until the value is written, so the theme is stored before the folder
		// page opens.
		imageTypeEditor.commit();
		
		Intent loveBirdsIntent = new Intent(getApplicationContext(), SlectFolderPage.class);
		
		startActivity(loveBirdsIntent);
		
		overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
	}	
	public void motherDaySpecial(View v){
		SharedPreferences.Editor imageTypeEditor = imageTypePreferences.edit();
		
        imageTypeEditor.putString("imagetype","mother");
		
		imageTypeEditor.commit();
		
		Intent motherIntent = new Intent(getApplicationContext(), SlectFolderPage.class);
		startActivity(motherIntent);
		
		overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
	}
	public void fatherDaySpecial(View v){
		SharedPreferences.Editor imageTypeEditor = imageTypePreferences.edit();
		
        imageTypeEditor.putString("imagetype","father");
		
		imageTypeEditor.commit();
		
		Intent father = new Intent(getApplicationContext(),SlectFolderPage.class);
		
		startActivity(father);
		
		overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
	}
	@Override
	public void onBackPressed() {
		// The transition override comes after super.onBackPressed(), which finishes the activity,
		// so the left-slide exit replaces the default animation.
		super.onBackPressed();
		
		overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
	}

}

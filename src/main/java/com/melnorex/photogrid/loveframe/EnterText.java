/*
 * Returns one line of typed text to the activity that started it. Pressing the button puts the
 * EditText contents into a result Intent under "text", sets result code 1 and finishes. Pressing
 * back ends the screen with no result and plays the left-slide transition.
 */
package com.melnorex.photogrid.loveframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melnorex.photogrid.R;

public class EnterText extends Activity {
	EditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enter_text);
		
		editText = (EditText) findViewById(R.id.editTextId);
		Button button = (Button) findViewById(R.id.goButtonId);
		
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				 String text1 = editText.getText().toString();
			      Intent intent = new Intent();
			      intent.putExtra("text", text1);
		    	  // Code 1 matters because LoveFramePage.onActivityResult adds text only when both
		    	  // the request code and the result code equal 1.
		    	  setResult(1, intent);
		            finish();
			}
			
		});
		
	}
	
		@Override
		public void onBackPressed(){
			super.onBackPressed();
			overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
		}
	
}

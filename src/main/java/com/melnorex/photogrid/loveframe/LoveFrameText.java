/*
 * Lets the user place one line of text on a square picture frame, style and drag it, then export
 * the frame as a JPEG. The text comes back from EnterText through onActivityResult and lives in a
 * single TextView that is reused each time, while size from the seek bar, typeface from the font
 * dialog and color from the picker are kept in fields so re-entered text keeps them. Dragging is
 * split between two listeners: the text's listener records the grab point and the selected view on
 * DOWN, then the frame's listener moves that view on MOVE and clears it on UP. Saving and sharing
 * both render the frame into Constant.final_bitmap and write it to external storage, and sharing
 * then hands the file to a chooser.
 */
package com.melnorex.photogrid.loveframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.colorandfont.AmbilWarnaDialog;
import com.melnorex.photogrid.R;
import com.melnorex.photogrid.bean.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

public class LoveFrameText extends Activity {

	/**
	 * View being dragged; set by the text's touch listener on DOWN and cleared on UP, so MOVE
	 * events outside a drag move nothing.
	 */
	private View selected_item = null;
	private Bitmap cs = null;
	/**
	 * Where the finger landed inside the text view when it was grabbed, in the text's own pixels;
	 * subtracting it from frame coordinates keeps that point under the finger.
	 */
	private int offset_x = 0, offset_y = 0;
	private String selectedText = "Select Font";
	private ViewGroup framLayout;
	private int flag = 0;
	/**
	 * Child index of the text in the frame, refreshed on every touch of the text; the seek bar
	 * removes the view at this index before adding it back. Stays -1 until the text is first
	 * touched.
	 */
	private int viewIndex = -1;
	private int[] location = new int[2];
	/**
	 * Passed to setTextSize, which reads it as sp; starts at 50 and is replaced by the seek bar
	 * formula once the bar moves.
	 */
	private float font_size = 50;
	/**
	 * selected_color stays 0 until a color is picked, and 0 is read as no choice, so new text
	 * falls back to white.
	 */
	private int x1, y1,selected_color;
	private ImageView image;
	private TextView textView;
	private ArrayList<ImageView> imarr = new ArrayList<ImageView>();
	private Paint paint;
	private String font_value;
	/**
	 * Index of the last chosen font, re-checked when the font dialog reopens.
	 */
	private int position; 
	/**
	 * Screen width in pixels, used as both sides of the frame and of the exported bitmap.
	 */
	int mWidth ;
	/**
	 * True when saving from the save button so a toast shows the path; share sets it false to stay
	 * silent.
	 */
	boolean flags;
	Point p;
	private Typeface tyf;
	SeekBar seekBar;
	int nowDone;
	
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.drag_and_drop);
		textView = new TextView(this);
		Display display = getWindowManager().getDefaultDisplay();
		mWidth = display.getWidth();
		
		paint = new Paint();
		
		framLayout = (FrameLayout)findViewById(R.id.draw_frame);
		framLayout.setBackgroundDrawable(LoveFramePage.drawable);

		// Makes the frame a square as wide as the screen, matching the bitmap size in createImage;
		// another size here would crop or pad the export.
		LinearLayout.LayoutParams layoutParams_share = new LinearLayout.LayoutParams(mWidth,mWidth);
		framLayout.setLayoutParams(layoutParams_share);

		seekBar = (SeekBar) findViewById(R.id.seekBarButtonId);
		// Set before the listener is attached, so no callback fires and the text keeps its initial
		// size of 50 until the user moves the bar.
		seekBar.setProgress(20);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				float value = progress;
				try {
					// With no text the bar does nothing and font_size keeps its earlier value.
					if (textView.length() > 0) {

						// Progress 20 gives 20 * 2 + 1 = 41; progress 0 gives 1.
						font_size = progress * 2 + 1;
						textView.setTextSize(font_size);
						// Removing and adding again makes the text the last child, drawn above
						// everything else in the frame.
						framLayout.removeViewAt(viewIndex);
						framLayout.addView(textView);
						framLayout.invalidate();
						
						seekBar.setVerticalScrollbarPosition((int) value);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		try {

			// Handles the MOVE and UP of a drag begun on the text; the text's own listener only
			// acts on DOWN.
			framLayout.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					// Secondary-pointer actions have their own masked values and fall through the
					// switch unhandled.
					int action = event.getActionMasked();

					switch (action) {
					case MotionEvent.ACTION_DOWN:

						flag = 0;
						Log.d("framLayout Flag Value:: ", flag + "");

						break;

					case MotionEvent.ACTION_MOVE:

						Log.d("event point(x,y)", "event point" + event.getX()
								+ "," + event.getY());

						Log.d("offsetpoint point(x,y)", "offset point"
								+ offset_x + "," + offset_y);

						// Touch minus grab offset is where the text's corner should go: a touch at
						// (300, 200) with offset (40, 20) gives (260, 180).
						int x = (int) event.getX() - offset_x;
						int y = (int) event.getY() - offset_y;
						Log.d(x + " X", y + "");

						// Only the right and bottom edges are limited, to screen size less 100;
						// there is no lower bound.
						int w = getWindowManager().getDefaultDisplay()
								.getWidth() - 100;
						int h = getWindowManager().getDefaultDisplay()
								.getHeight() - 100;

						if (x > w) {
							x = w;
						}
						if (y > h) {
							y = h;
						}

						// New params on every move; for the traced (260, 180) the margins become
						// (210, 130), placing the view 50 px up and left of the computed corner.
						FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
								new ViewGroup.MarginLayoutParams(
										ViewGroup.LayoutParams.WRAP_CONTENT,
										ViewGroup.LayoutParams.WRAP_CONTENT));

						// move the selected view to the touch point
						lp.setMargins(x - 50, y - 50, 0, 0);

						// A drag that starts on empty frame leaves selected_item null, so nothing
						// moves.
						if (selected_item != null) {
							selected_item.setLayoutParams(lp);

							v.invalidate();
						}
						break;

					case MotionEvent.ACTION_UP:

						// The text's own listener never sees this UP, so the drag ends here.
						selected_item = null;
						break;
					}

					// Returning true keeps the frame receiving the rest of the gesture.
					return true;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@SuppressWarnings("deprecation")

	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			
			// EnterText is started with request code 1 and must also answer with result code 1 for
			// the text to be used; any other result keeps the text already on the frame.
			if (requestCode == resultCode && resultCode == 1) {

				// Clears the frame before re-adding the same TextView, since adding a view that
				// already has a parent throws.
				framLayout.removeAllViews();
				
				textView.setText("");

				selectedText = data.getStringExtra("text").toString();
				
				// An empty result leaves the frame empty and the text blank, which makes the color
				// and font buttons refuse and the seek bar do nothing.
				if (selectedText.length() > 0) {
					textView.setText(selectedText);
					textView.setTextSize(font_size);
					
					// Reapplies the stored typeface and color so re-entered text keeps the earlier
					// style.
					if(tyf != null)
					{
						textView.setTypeface(tyf);
					}

					// A picked color whose int value is 0 is treated the same as no choice and
					// gives white.
					if(selected_color != 0)
					{
					   textView.setTextColor(selected_color);
					}	
					else
					{

						textView.setTextColor(Color.WHITE);

					}
					textView.setGravity(Gravity.CENTER);
					textView.setPadding(10, 10, 10, 10);
					textView.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					// Attaches the drag listener as the text enters the frame; setting it again on
					// the same view replaces the earlier one.
					createDynamicTextView(textView);
					framLayout.addView(textView);
					framLayout.invalidate();

				} else
				{
					textView.setText("");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps font_value, set by the font dialog, to an asset file; each label must equal an entry of
	 * the array in fontClick character for character, trailing space included. A label with no
	 * branch leaves tyf unchanged, so the previous typeface is reapplied, and removing then adding
	 * the text puts it on top with the new face.
	 */
	public void setFont()
	{
		if (font_value.equals("Alex Brush Regular")) {
			tyf = Typeface.createFromAsset(getAssets(), "AlexBrush-Regular-OTF.ttf");
		} 
		else if (font_value.equals("Aller Light Italic")) {
			tyf = Typeface.createFromAsset(getAssets(), "Aller_LtIt.ttf");
		} 
		else if (font_value.equals("Aller Display")) {
			tyf = Typeface.createFromAsset(getAssets(), "AllerDisplay.ttf");
		} 
		else if (font_value.equals("Amble Bold")) {
			tyf = Typeface.createFromAsset(getAssets(), "Amble-Bold.ttf");
		} 
		else if (font_value.equals("Cantarell Bold ")) {
			tyf = Typeface.createFromAsset(getAssets(), "Cantarell-Bold.ttf");
		} 
		else if (font_value.equals("Cantarell Oblique")) {
			tyf = Typeface.createFromAsset(getAssets(), "Cantarell-Oblique.ttf");
		}
		else if (font_value.equals("Chantelli Antiqua")) {
			tyf = Typeface.createFromAsset(getAssets(), "Chantelli_Antiqua.ttf");
		} 
		else if (font_value.equals("Chunkfive")) {
			tyf = Typeface.createFromAsset(getAssets(), "Chunkfive.ttf");
		} 
		else if (font_value.equals("Exo Black Italic")) {
			tyf = Typeface.createFromAsset(getAssets(), "Exo-Black-Italic.ttf");
		} 
		else if (font_value.equals("Exo Black")) {
			tyf = Typeface.createFromAsset(getAssets(), "Exo-Black.ttf");
		} 
		else if (font_value.equals("Exo Bold Itatic")) {
			tyf = Typeface.createFromAsset(getAssets(), "Exo-Bold-Italic.ttf");
		} 
		else if (font_value.equals("Exo Bold")) {
			tyf = Typeface.createFromAsset(getAssets(), "Exo-Bold.ttf");
		} 
		else if (font_value.equals("Exo ExtraLight Italic")) {
			tyf = Typeface.createFromAsset(getAssets(), "Exo-ExtraLight-Italic.ttf");
		} 
		else if (font_value.equals("Exo ExtraLight")) {
			tyf = Typeface.createFromAsset(getAssets(), "Exo-ExtraLight.ttf");
		} 
		else if (font_value.equals("Exo Light")) {
			tyf = Typeface.createFromAsset(getAssets(), "Exo-Light.ttf");
		} 
		else if (font_value.equals("Kaushan Script Regular")) {
			tyf = Typeface.createFromAsset(getAssets(), "KaushanScript-Regular.ttf");
		} 
		else if (font_value.equals("Nobile Bold Italic")) {
			tyf = Typeface.createFromAsset(getAssets(), "Nobile_Bold_Italic.ttf");
		} 
		else if (font_value.equals("Nobile Bold")) {
			tyf = Typeface.createFromAsset(getAssets(), "Nobile_Bold.ttf");
		} 
		else if (font_value.equals("Nobile Italic")) {
			tyf = Typeface.createFromAsset(getAssets(), "Nobile_Italic.ttf");
		} 
		else if (font_value.equals("Nobile")) {
			tyf = Typeface.createFromAsset(getAssets(), "Nobile.ttf");
		} 
		else if (font_value.equals("Pt Scan Bold")) {
			tyf = Typeface.createFromAsset(getAssets(), "Pt_Scan_Bold.ttf");
		} 
		else if (font_value.equals("Pt Scan Bold Italic")) {
			tyf = Typeface.createFromAsset(getAssets(), "Ptscan_Bold_Italic.ttf");
		} 
		else if (font_value.equals("Ptscan Italic")) {
			tyf = Typeface.createFromAsset(getAssets(), "Ptscan_Italic.ttf");
		} 
		else if (font_value.equals("Quicksand Light Oblique")) {
			tyf = Typeface.createFromAsset(getAssets(), "Quicksand_Light_Oblique.ttf");
		} 
		else if (font_value.equals("Source CodePro ExtraLight")) {
			tyf = Typeface.createFromAsset(getAssets(), "SourceCodePro-ExtraLight.ttf");
		} 
		else if (font_value.equals("Source CodePro Regular")) {
			tyf = Typeface.createFromAsset(getAssets(), "SourceCodePro-Regular.ttf");			} 

		textView.setTypeface(tyf);
		framLayout.removeView(textView);
		framLayout.addView(textView);
		framLayout.invalidate();
	}

	/**
	 * Opens the color dialog starting at blue; OK stores the color in selected_color so later text
	 * uses it too, and cancel changes nothing.
	 */
	public void colorpicker()
	{
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(LoveFrameText.this, Color.BLUE,
				new AmbilWarnaDialog.OnAmbilWarnaListener() {

					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {

						selected_color = color;
						textView.setTextColor(selected_color);
						framLayout.removeView(textView);
						framLayout.addView(textView);
						framLayout.invalidate();

					}

					@Override
					public void onCancel(AmbilWarnaDialog dialog2) {
					}
				});
		dialog.show();

	}
	@SuppressWarnings("deprecation")

	private void createDynamicTextView(View s) {

		s.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Runs on every touch, replacing the 10 px padding set in onActivityResult with 5
				// px.
				v.setPadding(5, 5, 5, 5);

				// After onActivityResult the text is the frame's only child, so this is normally
				// 0, and re-adding keeps it 0.
				viewIndex = framLayout.indexOfChild(v);

				int action = event.getActionMasked();

				switch (action) {
				case MotionEvent.ACTION_DOWN:

					framLayout.removeViewAt(viewIndex);
					framLayout.addView(v);
					flag = 1;

					Log.d("text Flag Value: ", flag + "");

					selected_item = v;

					// Coordinates here are relative to the text view, giving the grab offset used
					// by the frame's MOVE handler.
					x1 = offset_x = (int) event.getX();
					y1 = offset_y = (int) event.getY();

					Log.d(y1 + " X1--", x1 + "");

					break;

				case MotionEvent.ACTION_MOVE:

					break;

				case MotionEvent.ACTION_UP:

					selected_item = null;
					Log.d("Action_UP:::", "selected_item = null");

					break;
				}
				v.invalidate();

				// Returning false leaves the gesture unclaimed here, so the frame's listener goes
				// on to handle the moves.
				return false;
			}
		});


	}

	public void textClick(View view)
	{

		Intent intent1 = new Intent(LoveFrameText.this, EnterText.class);
		// Request code 1 is what onActivityResult matches before using the returned text.
		startActivityForResult(intent1, 1);
		overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
	
	}
	
	public void goBack(View view)
	{

		finish();
		overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

	

	}
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

	}
	
	public void colorClick(View view)
	{

		// Color is refused with a toast until text has been entered; fontClick applies the same
		// check.
		if(textView.length() > 0)
		{
			colorpicker();

		}
		else
		{

			Toast.makeText(getApplicationContext(), getResources().getString(R.string.enter_text), Toast.LENGTH_SHORT).show();
		}
	}

	public void fontClick(View view)
	{
		if(textView.length() > 0)
		{
			final CharSequence[] font = { "Alex Brush Regular", "Aller Light Italic", "Aller Display", "Amble Bold", "Cantarell Bold ", "Cantarell Oblique" 
					, "Chantelli Antiqua", "Chunkfive" ,"Exo Black Italic", "Exo Black", "Exo Bold Itatic", "Exo Bold" ,"Exo ExtraLight Italic", "Exo ExtraLight"
					, "Exo Light", "Kaushan Script Regular", "Nobile Bold Italic", "Nobile Bold", "Nobile Italic", "Nobile" ,"Pt Scan Bold"
					, "Pt Scan Bold Italic", "Ptscan Italic", "Quicksand Light Oblique", "Source CodePro ExtraLight" ,"Source CodePro Regular"};

			AlertDialog.Builder font_dialog = new AlertDialog.Builder(this);
			Log.d("Dialog box", "Dialog box is created");
			font_dialog.setTitle("Select Font");
			Log.d("Set Title", "Set title in dialog box");
			// No row is checked while building; the saved position is checked after show.
			font_dialog.setSingleChoiceItems(font, -1, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					Log.d("clicked on item", "clicked on item");
					position = item;
					// setFont reads font_value, so it must be assigned before the call below.
					font_value = font[item].toString();
					
					System.out.println("Selected position::" + font_value);
					dialog.cancel();
					setFont();
				}
			});

			AlertDialog alert_dialog = font_dialog.create();
			alert_dialog.show();
			// The first time round position is 0, so the first row appears checked before any
			// choice.
			alert_dialog.getListView().setItemChecked(position, true);

		}
		else
		{
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.enter_text), Toast.LENGTH_SHORT).show();
		}

		
	}

	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		// location is a fresh array, so location[1] is 0 and p ends at (270, 90).
		int location[] = new int[2];
		p = new Point();
		p.x = 270;
		p.y = location[1] + 90;

	}

	public void save(View view) {
		try {
			
			// A true value makes saveImageToSdCard show the saved path in a toast.
			flags = true;
			saveImageToSdCard();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Renders the frame first, then writes Constant.final_bitmap as a JPEG at quality 100 into a
	 * PhotoGrid folder on external storage. The file is returned even if writing fails, since the
	 * catch only logs.
	 */
	private File saveImageToSdCard() {
		createImage();
		String root = Environment.getExternalStorageDirectory().toString();

		String dirName = "PhotoGrid";
		File myDir = new File(root + "/" + dirName);

		if (myDir.exists()) {
			myDir.delete();
		}

		myDir.mkdirs();

		/*
		 * Generate unique name to save the file in sd card
		 */
		Date d = new Date();
		long millSec = d.getTime();

		// Naming by current milliseconds keeps names distinct unless two saves fall in the same
		// millisecond.
		String fname = "Image" + millSec + ".jpg";

		File file = new File(myDir, fname);

		try {

			FileOutputStream out = new FileOutputStream(file);

			Constant.final_bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
					out);
			out.flush();
			out.close();

			if(flags)
			{
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.imageSave_toast) + file, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return file;
	}

	/** called when user press the share button
	 * 
	 * @param view
	 */
	public void share(View view) {
		
		// No toast while sharing; the chooser opens straight after the file is written.
		flags = false;
		File file = saveImageToSdCard();

		/* create a intent to share image to social networking site */
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");

		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// The shared Uri points at the file just written, so sharing relies on that write having
		// succeeded.
		Uri uri = Uri.fromFile(file);
		shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

		startActivity(Intent.createChooser(shareIntent, "Share Photo"));

	}


	/**
	 * Draws the frame, background and text together, into a mWidth by mWidth ARGB_8888 bitmap and
	 * publishes it through the static Constant.final_bitmap, which saveImageToSdCard then
	 * compresses.
	 */
	private void createImage() 
	{
		Bitmap cs = Bitmap.createBitmap(mWidth,mWidth, Bitmap.Config.ARGB_8888);
		
		Canvas comboImage = new Canvas(cs);
		framLayout.draw(comboImage);

		Constant.final_bitmap = cs;

	}

}

/*
 * Builds a square photo-frame editor. onCreate reads the "imagetype" preference and the photo
 * paths from MapSingleton, then picks thumbnail and large-frame lists by photo count. It lays the
 * photos under the first large frame and fills the top strip with thumbnails; tapping a thumbnail
 * rebuilds the photos under that frame. Text comes back from EnterText: onActivityResult flattens
 * the current frame into a background bitmap and adds the one shared textView. Dragging is split
 * between two listeners: the text's listener records selected_item and the grab offset on DOWN,
 * and the frame's listener moves it on MOVE. Font, colour and size controls restyle that same
 * textView and re-add it on top.
 */
package com.melnorex.photogrid.loveframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.melnorex.photogrid.InterstitialAdd;
import com.melnorex.photogrid.R;
import com.melnorex.photogrid.bean.Constant;
import com.melnorex.photogrid.bean.MapSingleton;
import com.melnorex.photogrid.gestures.SandboxView;
import com.melnorex.photogrid.smallframe.CreateLoveFrame;
import com.melnorex.photogrid.smallframe.CreateSmallFrame;
import com.melnorex.photogrid.smallframe.GetFrameAttr;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class LoveFramePage extends Activity {
	Integer i = 0;
	boolean flag;
	private View selected_item = null;
	private Bitmap cs = null;
	/**
	 * Grab point inside the touched text, set on DOWN and subtracted from frame coordinates on
	 * MOVE so the text does not jump to the finger.
	 */
	private int offset_x = 0, offset_y = 0;
	private String selectedText = "Enter Text";
	/**
	 * Child index of the last touched text in frameLayout; it stays -1 until a text view receives
	 * a touch.
	 */
	private int viewIndex = -1;
	/**
	 * This field is only read, so it stays at (0,0) and new text starts at the top-left corner.
	 */
	private int[] location = new int[2];
	List<Integer> arrayList;
	/**
	 * Size used for new text; the seek bar replaces it with progress * 2 + 1.
	 */
	private float font_size = 50;
	private ImageView image;
	private LinearLayout.LayoutParams imagesParams;
	private LinearLayout topLinearLayout;
	/**
	 * Large frame resources, indexed in parallel with the thumbnail list arrayList, so thumbnail j
	 * selects large frame j.
	 */
	List<Integer> largeList;
	private Typeface tyf;
	private Paint paint;
	int mWidth;
	/**
	 * Static holder for the latest flattened snapshot of the frame, written before text is added
	 * and before LoveFrameText is opened.
	 */
	public static Drawable drawable;
	FrameLayout frameLayout;
	Point p;
	private String font_value;
	private int position;
	SeekBar seekBar;
	private TextView textView;
	/**
	 * 0 means no colour has been picked yet, and new text then falls back to blue.
	 */
	private int selected_color;
	ArrayList<String> imageArrayList;
	String ImageType;
	SharedPreferences valueOfImageType;
	int flags;
	int imageCount;
	private ArrayList<ImageView> imarr = new ArrayList<ImageView>();
	/**
	 * Photo views for the multi-photo layout, filled by index in singleImageView; each thumbnail
	 * tap clears it before a rebuild.
	 */
	ArrayList<SandboxView> sandboxList = new ArrayList<SandboxView>();
	ArrayList<String> imagePathList;
	Bitmap bitmap1;
	int nowDone;
	/**
	 * One row per photo slot from GetFrameAttr; singleImageView reads width, height, left margin
	 * and top margin from indices 0 to 3.
	 */
	int frameAttr[][];
	InterstitialAdd intertialAdd;
	int x1, y1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abc);
		valueOfImageType = getSharedPreferences("type", Activity.MODE_MULTI_PROCESS);
		ImageType = valueOfImageType.getString("imagetype", "");
		frameLayout = (FrameLayout) findViewById(R.id.draw_frame);
		imagePathList=MapSingleton.getInstance().getPoslist();
		topLinearLayout = (LinearLayout) findViewById(R.id.change_frame);
		textView=new TextView(this);
		Display display = getWindowManager().getDefaultDisplay();
		mWidth = display.getWidth(); 

		CreateLoveFrame createLoveFrame = new CreateLoveFrame();
		
		// Width is used for both sides, so the frame is a square as wide as the screen.
		LinearLayout.LayoutParams layoutParams_share = new LinearLayout.LayoutParams(
				mWidth, mWidth);
		frameLayout.setLayoutParams(layoutParams_share);

		imageCount =imagePathList.size();

		// One photo uses frame sets 1/11, or 3/33 when the image type is "father"; more photos use
		// sets 2/22 and the threaded layout path.
		if (imageCount == 1) {
			if(ImageType.equals("father")){
				arrayList = createLoveFrame.getFrames(3);
				largeList = createLoveFrame.getFrames(33);
				int largeFrame = largeList.get(0);
				addImage(largeFrame);
			}
			
			else {
			arrayList = createLoveFrame.getFrames(1);
				largeList = createLoveFrame.getFrames(11);
				int largeFrame = largeList.get(0);
				addImage(largeFrame);
			}
		} else {
			arrayList = createLoveFrame.getFrames(2);
			largeList = createLoveFrame.getFrames(22);
		 int k = largeList.get(0);
			addImage(22,k);
		}
		// In the multi-photo case, the runnable posted by addImage(int,int) runs after onCreate
		// returns and clears this view along with everything else.
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundResource(largeList.get(0));
		frameLayout.addView(imageView);
		setAllFramesInScrollView();
		seekBar = (SeekBar) findViewById(R.id.seekBarButtonId);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {   
				float value = progress;
				try{
				// For example, progress 10 gives size 21.
				font_size = progress * 2 + 1;
				textView.setTextSize(font_size);
				
					// Moves the text to the top of the z-order. While viewIndex is still -1,
					// removeViewAt throws and the catch leaves the view order unchanged, although
					// the new size has already been applied.
					frameLayout.removeViewAt(viewIndex);
					frameLayout.addView(textView);
					frameLayout.invalidate();
					seekBar.setVerticalScrollbarPosition((int) value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		try {
			frameLayout.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int x = 0, y = 0;
					switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						// The text's own listener sets flags to 1 only for a DOWN it receives
						// itself; a DOWN on bare frame resets it to 0.
						flags=0;
						Log.d("frameLayout Flag Value:: ", ""+flag);
						break;
					case MotionEvent.ACTION_MOVE:
						Log.d("event point(x,y)", "event point" +event.getX()+","+ event.getY());
						Log.d("offsetpoint point(x,y)", "offset point" + offset_x+","+offset_y);
						 // For a touch at (300,400) with a grab offset of (20,10), the text's
						 // target point is (280,390).
						 x = (int) event.getX()-offset_x;
						 y = (int) event.getY()-offset_y;
						Log.d(x + " X", "" + y);
						// Clamps only from above, to the display size minus 100; negative
						// positions are not clamped.
						int w=getWindowManager().getDefaultDisplay().getWidth()-100;
						int h=getWindowManager().getDefaultDisplay().getHeight()-100;
						if(x>w)
							x=w;
						if(y>h)
							y=h;
						FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
								new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						// Positions the text by margins instead of setX/setY, shifted up and left
						// by 50.
						lp.setMargins(x - 50, y - 50, 0, 0);
						if(selected_item != null){
							selected_item.setLayoutParams(lp);
							v.invalidate();
			
						}
						
						break;
					case MotionEvent.ACTION_UP:
						// The text's own listener never sees this UP, so the drag ends here.
						selected_item = null;
						break;
						
					}
					return true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		intertialAdd = new InterstitialAdd(LoveFramePage.this);
		intertialAdd.showAdd();
	}
	
	
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Flatten the current frame content into the background before adding new text
		Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas comboImage = new Canvas(bitmap);
		frameLayout.draw(comboImage);
		drawable = new BitmapDrawable(getResources(), bitmap);
		// Removing all views leaves the photos as pixels only, so they can no longer be moved; the
		// shared textView is detached so it can be added again.
		frameLayout.removeAllViews();
		frameLayout.setBackground(drawable);
		
		
		// EnterText always sets code 1 together with an Intent, so data carries "text" whenever
		// this branch runs.
		if (requestCode == resultCode && resultCode == 1) {
			
				
		    selectedText = data.getStringExtra("text").toString();
				textView.setText(selectedText);
				textView.setTextSize(font_size);
				// tyf and selected_color keep the last font and colour choices, so new text
				// inherits the previous styling.
				if(tyf != null)
					textView.setTypeface(tyf);
				if(selected_color != 0)
					textView.setTextColor(selected_color);
				else
					textView.setTextColor(Color.BLUE);
				textView.setGravity(Gravity.CENTER);
				textView.setPadding(10, 10, 10, 10);
				
				textView.setLayoutParams(new FrameLayout.LayoutParams(
									FrameLayout.LayoutParams.WRAP_CONTENT,
								   FrameLayout.LayoutParams.WRAP_CONTENT));
				
				// Attaches the drag-start listener; the movement itself is handled by
				// frameLayout's listener.
				createDynamicTextView(textView);
				textView.setX(location[0]);
				textView.setY(location[1]);
				frameLayout.addView(textView);
				
				frameLayout.invalidate();
			} 

	}


	private void createDynamicTextView(final View s) {
		s.setOnTouchListener(new View.OnTouchListener() {
		
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.setPadding(5, 5, 5, 5);
				// The index is recorded on every event and later used by the seek bar to pull this
				// view out again.
				viewIndex = frameLayout.indexOfChild(v);
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_UP:

					selected_item = null;
					Log.d("Action_UP:::", "selected_item = null");
					break;

				case MotionEvent.ACTION_DOWN:

					// Bring the touched view to the front and remember the grab offset
					frameLayout.removeViewAt(viewIndex);
					frameLayout.addView(v);
					flags=1;
					Log.d("text Flag Value: ", ""+flag);
					selected_item = v;
					// The event coordinates are relative to the text view, which makes them the
					// grab offset inside it.
					offset_x = x1 = (int) event.getX();
					offset_y = y1 = (int) event.getY();
					Log.d(y1 + " X1--", "" + x1);

					break;
				}
				
				v.invalidate();
				// Returning false leaves DOWN unconsumed, so it falls through to frameLayout's
				// listener, which then receives the rest of the gesture.
				return false;
			}

		});
	}

	public void colorClick(View view) {
		colorpicker();
	}

	public void fontClick(View view) {
		// The order of this list defines the item indices. Each string must match a branch in
		// setFont exactly, or that branch keeps the previous typeface.
		final CharSequence[] font = { "Alex Brush Regular", "Aller Light Italic",
				"Aller Display", "Amble Bold", "Cantarell Bold ",
				"Cantarell Oblique", "Chantelli Antiqua", "Chunkfive",
				"Exo Black Italic", "Exo Black", "Exo Bold Itatic", "Exo Bold",
				"Exo ExtraLight Italic", "Exo ExtraLight", "Exo Light",
				"Kaushan Script Regular", "Nobile Bold Italic", "Nobile Bold",
				"Nobile Italic", "Nobile", "Pt Scan Bold",
				"Pt Scan Bold Italic", "Ptscan Italic",
				"Quicksand Light Oblique", "Source CodePro ExtraLight",
				"Source CodePro Regular"};

		AlertDialog.Builder fontDialog = new AlertDialog.Builder(this);
		Log.d("Dialog box", "Dialog box is created");
		fontDialog.setTitle(getResources().getString(R.string.set_font));
		Log.d("Set Title", "Set title in dialog box");
		// -1 opens the list with nothing checked; the line after show() checks the last chosen
		// position, which is 0 before any choice.
		fontDialog.setSingleChoiceItems(font, -1, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {

				Log.d("clicked on item", "clicked on item");
				position = item;
				Toast.makeText(getApplicationContext(), font[item],
						Toast.LENGTH_SHORT).show();
				font_value = font[item].toString();
				System.out.println("Selected position::" + font_value);
				// The dialog is closed before setFont applies font_value to the text.
				dialog.cancel();
				setFont();
			}
		});

		AlertDialog alert_dialog = fontDialog.create();
		alert_dialog.show();
		alert_dialog.getListView().setItemChecked(position, true);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		 // This local array shadows the field, so p is always (270, 90) and the location field
		 // stays unchanged.
		 int[] location = new int[2];
		 p = new Point();
		 p.x = 270;
		 p.y = location[1] + 90; 
	}
	public void textClick(View view) {
		Intent intent = new Intent(this, EnterText.class);
		// Request code 1 pairs with the check in onActivityResult.
		startActivityForResult(intent, 1);
		overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
	}
	
	public void goBack(View view){
		finish();
		overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
	}
	
		@Override
	public void onBackPressed(){
		super.onBackPressed();
		overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
	}
	
	
	public void setFont() {

		// Each name of the fontClick list maps to its asset. "Cantarell Bold " must keep its
		// trailing space to match the list entry.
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
			tyf = Typeface.createFromAsset(getAssets(), "SourceCodePro-Regular.ttf");
		}
		
	// If no branch matched, tyf keeps its earlier value. Removing and re-adding the view brings
	// the text to the front; removeView does nothing when the view is not a child.
	textView.setTypeface(tyf);
	frameLayout.removeView(textView);
	frameLayout.addView(textView);
	frameLayout.invalidate();
	}
	
	public void colorpicker(){
		// The picker opens at blue; onOk stores the colour so that later text uses it too.
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.BLUE,
				new AmbilWarnaDialog.OnAmbilWarnaListener() {
			@Override
			public void onCancel(AmbilWarnaDialog dialog) {
			}
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				selected_color=color;
				textView.setTextColor(selected_color);
				frameLayout.removeView(textView);
				frameLayout.addView(textView);
				frameLayout.invalidate();
			}
		});
		dialog.show();
	}
	
	private void addImage(final int j,final int  k) {

		// Frame attributes are computed on a worker thread, and all view changes are posted back
		// to the UI thread.
		new Thread(new Runnable() {

			@Override
			public void run() {

				GetFrameAttr getFrameAttr = new GetFrameAttr();
				// The result is also stored in the frameAttr field.
				int attr[][] = getFrameAttr.displayFrame(j, mWidth, 0);
				frameAttr = attr;
				Log.i("lenght of attr", Integer.toString(frameAttr.length));
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						frameLayout.removeAllViews();
						// singleImageView inserts at index i, so sandboxList must be empty
						// beforehand or new views land in front of old ones.
						for (int i = 0; i < attr.length; i++) {
							singleImageView(i, attr);
						}
						// Photos are added first and the frame image last, so the frame is drawn
						// over the photos.
						for (int i = 0; i < sandboxList.size(); i++)
						frameLayout.addView(sandboxList.get(i));
						ImageView imageView = new ImageView(LoveFramePage.this);
						imageView.setBackgroundResource(k);
						frameLayout.addView(imageView);
				
					}
				});

			}
		}).start();
	}
	
	private void addImage(int n) {
		
		 // Single-photo layout: the first path is scaled into a square of screen width, and the
		 // frame image is added on top of it.
		 frameLayout.removeAllViews();
		 
		 CreateSmallFrame createSmallFrame = new CreateSmallFrame();
		 Bitmap image = createSmallFrame.setBitmapTo_SingleImageview(
				 imagePathList.get(0), mWidth, mWidth);
		 SandboxView view = new SandboxView(getApplicationContext(), image, 0);
		 frameLayout.addView(view);
		 ImageView imageView = new ImageView(this);
		 imageView.setBackgroundResource(n);
		 frameLayout.addView(imageView);
		
	}

	private void setAllFramesInScrollView() {
			for (int i = 0; i < arrayList.size(); i++) {

				// With mWidth 1080, thumbnails are 216 px square with side margins of 30 px and
				// top and bottom margins of 13 px; 16 is the layout weight.
				imagesParams = new LinearLayout.LayoutParams(mWidth / 5, mWidth / 5, 16);
				imagesParams.gravity = Gravity.CENTER_VERTICAL;
				imagesParams.leftMargin = mWidth / 35;
				imagesParams.topMargin = mWidth / 80;
				imagesParams.bottomMargin = mWidth / 80;
				imagesParams.rightMargin = mWidth / 35;

				ImageView imageView = new ImageView(this);
				imageView.setImageResource(arrayList.get(i));
				imageView.setLayoutParams(imagesParams);
				topLinearLayout.addView(imageView);
				// A final copy of the loop index, so each listener keeps its own thumbnail's
				// index.
				final int j = i;
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						sandboxList.clear();
						if (imageCount == 1) {
							if(ImageType.equals("father")){
								int	 largeFrameFather = largeList.get(j);
								addImage(largeFrameFather);
							}
							else{
							int largeFrame = largeList.get(j);
							
							addImage(largeFrame);
							}
						} else {
							// The multi-photo case always uses frame layout 22, with the overlay
							// chosen by thumbnail.
							int t = largeList.get(j);
							addImage(22, t);
						}
					}
				});
			}
	}
	
	public void enterText(View view){
		// The frame is flattened into the static drawable before LoveFrameText starts.
		Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas comboImage = new Canvas(bitmap);
		frameLayout.draw(comboImage);
		drawable = new BitmapDrawable(getResources(), bitmap);
		Intent intent = new Intent(getApplicationContext(), LoveFrameText.class);
        startActivity(intent);
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
	}

	
	private void singleImageView(int i, int[][] attr) {
		// Row i gives the slot's width and height; left and top margins place it inside the frame.
		FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
				attr[i][0], attr[i][1]);
		layoutParams1.leftMargin = attr[i][2];
		layoutParams1.topMargin = attr[i][3];
		CreateSmallFrame createSmallFrame = new CreateSmallFrame();
		int view_width = attr[i][0], view_height = attr[i][1];
		bitmap1 = createSmallFrame.setBitmapTo_SingleImageview(
				 imagePathList.get(i), view_width, view_height);
		SandboxView view = new SandboxView(this, bitmap1, i);
		view.setLayoutParams(layoutParams1);
		view.setBackgroundColor(Color.GRAY);
		sandboxList.add(i, view);
		}
	
	private void createImage() {
		
       // The bitmap is mWidth square to match the frame's layout size, and the result is stored in
       // Constant.final_bitmap.
       Bitmap cs = Bitmap.createBitmap(mWidth, mWidth, Bitmap.Config.ARGB_8888);
		Canvas comboImage = new Canvas(cs);
		frameLayout.draw(comboImage);
		
		Constant.final_bitmap=cs;
		 
	}
}

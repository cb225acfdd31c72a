/*
 * Lays out the user's chosen photos in a grid of cells. Each photo can be dragged, pinched and
 * rotated, photos can be swapped between cells, and the grid is rendered to a bitmap for further
 * editing or sharing. Cell geometry comes from GetFrameAttr as one row per cell, and each row
 * becomes a SandboxView that draws a bitmap scaled from the photo path at the same index. The swap
 * field drives a small state machine: swapGrid turns every cell from touch handling to click
 * handling, two clicks exchange two paths, and doneSwap restores touch handling. Thumbnail clicks
 * rebuild every cell for another frame layout.
 */
package com.melnorex.photogrid.frame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melnorex.photogrid.CustomDialog;
import com.melnorex.photogrid.InterstitialAdd;
import com.melnorex.photogrid.R;
import com.melnorex.photogrid.bean.Constant;
import com.melnorex.photogrid.bean.MapSingleton;
import com.melnorex.photogrid.gestures.TouchManager;
import com.melnorex.photogrid.gestures.Vector2D;
import com.melnorex.photogrid.loveframe.LoveFramePage;
import com.melnorex.photogrid.loveframe.LoveFrameText;
import com.melnorex.photogrid.smallframe.CreateSmallFrame;
import com.melnorex.photogrid.smallframe.GetFrameAttr;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CreateGridPage extends Activity {
	private LinearLayout.LayoutParams imagesParams;
	FrameLayout frameLayout;
	int createFrame;
	/**
	 * One cell view per frame cell, indexed by cell number. Its indexes must line up with the rows
	 * of frameAttr and the entries of imagePathList, because swaps use the same index in all
	 * three.
	 */
	ArrayList<SandboxView> sandboxList = new ArrayList<CreateGridPage.SandboxView>();
	private int frameWidth = 8;
	private int width,mWidth;
	/**
	 * Static, so the hint dialog shows once per process rather than once per activity instance.
	 */
	public static int hint;
	private LinearLayout topLinearLayout;
	ArrayList<String> imagePathList,imageArrayList;
	/**
	 * swap is 0 in normal touch mode, 1 while waiting for the first cell, and 2 while waiting for
	 * the second cell; swapPath holds the index of the first chosen cell.
	 */
	int frameNumber,swap,swapPath;
	RelativeLayout startSwapLayout,stopSwapLayout;
	/**
	 * Rows of [width, height, leftMargin, topMargin], one per cell, read by singleImageView and
	 * chaneImageView.
	 */
	int [][] frameAttr;
	/**
	 * When true, saveImageToSdCard shows the saved-path toast; share sets it false before saving.
	 */
	boolean flag;
	InterstitialAdd intertialAdd;

	// This is called when activity is created.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_frame);
		// Show the hint dialog once
		if(hint == 0){
			CustomDialog customDialog = new CustomDialog(this);
			customDialog.hintBox();
			hint = 1;
		}
		frameLayout = (FrameLayout) findViewById(R.id.draw_frame);
		topLinearLayout = (LinearLayout) findViewById(R.id.change_frame);
		startSwapLayout = (RelativeLayout)findViewById(R.id.swapStart);
		stopSwapLayout = (RelativeLayout)findViewById(R.id.swapStop);
		imagePathList = MapSingleton.getInstance().getPoslist();
		frameNumber = getIntent().getIntExtra("name", 20);
		// The extra is incremented, so an extra of 4 gives frameNumber 5 and createFrame 4, and
		// the default of 20 gives 21.
		frameNumber = frameNumber +1;
		createFrame = frameNumber - 1;
		Display display = getWindowManager().getDefaultDisplay();
		// mWidth keeps the screen width so that width can be reset to it when a thumbnail is
		// clicked.
		mWidth = width = display.getWidth();
		GetFrameAttr getFrameAttr = new GetFrameAttr();
		frameAttr = getFrameAttr.displayFrame(frameNumber, width, frameWidth);
		// One cell is built per row, so imagePathList must hold at least frameAttr.length paths,
		// or get throws.
		for(int i=0;i<frameAttr.length;i++){
			singleImageView(i, frameAttr);
		}
		for (int i = 0; i < sandboxList.size(); i++) {
			frameLayout.addView(sandboxList.get(i));
		}
		// Integer division picks the thumbnail group: frameNumber 21 gives 2.
		setAllFramesInScrollView(frameNumber / 10);
		intertialAdd = new InterstitialAdd(this);
		intertialAdd.showAdd();
	}

	// ------------------- Add all frame thumbnails to the scroll view by int number ----------------------
	private void setAllFramesInScrollView(int number) {
		CreateSmallFrame createSmallFrame = new CreateSmallFrame();
		List<Integer> list = createSmallFrame.getFrames(number);
		for (int aa = 0; aa < list.size(); aa++) {
			imagesParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 16.0f);
			imagesParams.gravity = Gravity.CENTER_VERTICAL;
			imagesParams.leftMargin = 30;
			imagesParams.rightMargin = 15;
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(list.get(aa));
			imageView.setLayoutParams(imagesParams);
			topLinearLayout.addView(imageView);
			// Frame number for this thumbnail. With number 2, the first thumbnail gives 21, which
			// matches the +1 applied in onCreate.
			final int index = (number*10)+1+aa;
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startSwapLayout.setVisibility(View.VISIBLE);
					stopSwapLayout.setVisibility(View.GONE);
					width = mWidth;
					// New cell views replace the old ones, so any drag, zoom or rotation on the
					// old cells is lost.
					frameLayout.removeAllViews();
					Log.d("Index After Click","" +index);
					GetFrameAttr getFrameAttr = new GetFrameAttr();
					frameNumber = index;
					frameAttr = getFrameAttr.displayFrame(index, width, frameWidth);
					// Must be cleared before the rebuild, because singleImageView inserts at index
					// a, and that only works while the list size equals a.
					sandboxList.clear();
					for (int i = 0; i < frameAttr.length; i++) {
						singleImageView(i, frameAttr);
					}
					for (int i = 0; i < sandboxList.size(); i++) {
						frameLayout.addView(sandboxList.get(i));
					}
				}
			});
		}
	}

	// ---------------------------------- Set Images in all frames---------------------------------------------
	private void singleImageView(int a, int attr[][]) {
		FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(attr[a][0],
				attr[a][1]);
		layoutParams1.leftMargin = attr[a][2];
		layoutParams1.topMargin = attr[a][3];
		CreateSmallFrame createSmallFrame = new CreateSmallFrame();
		int view_width = attr[a][0];
		int view_height = attr[a][1];
		// The bitmap is sized to the cell and may be null; SandboxView then has zero size and
		// draws nothing over its gray background.
		final Bitmap b1 = createSmallFrame.setBitmapTo_SingleImageview(imagePathList.get(a), view_width, view_height);
		SandboxView sev = new SandboxView(this,b1,a);
		sev.setLayoutParams(layoutParams1);
		sev.setBackgroundColor(Color.GRAY);
		// Cells are built in order 0 to n-1 on an empty list, so inserting at index a appends.
		sandboxList.add(a, sev);
	}

	// ------------------------------------Render frame layout into bitmap --------------------------
	private void createImage() {
		// A square bitmap of screen width; the frame layout is drawn into it and stored in
		// Constant.final_bitmap, which saveImageToSdCard then compresses.
		Bitmap bitmap = Bitmap.createBitmap(mWidth, mWidth, Bitmap.Config.ARGB_8888);
		Canvas comboImage = new Canvas(bitmap);
		frameLayout.draw(comboImage);
		Constant.final_bitmap = bitmap;
	}

	// ---------------------------------------Save Button ----------------------------------------------------
	public void save(View v) {
		// Uses the laid-out size of the frame layout; before layout the width or height is 0 and
		// createBitmap throws. The result is handed over through the static LoveFramePage.drawable
		// before LoveFrameText starts.
		Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		frameLayout.draw(canvas);
		LoveFramePage.drawable = new BitmapDrawable(getResources(), bitmap);
		Intent intent = new Intent(getApplicationContext(), LoveFrameText.class);
		startActivity(intent);

	}

	// ---------------------------------------- Save Bitmap image ------------------------------------------
	private File saveImageToSdCard() {
		createImage();
		String extr = Environment.getExternalStorageDirectory().toString();
		File mFolder = new File(extr + "/PhotoGrid");
		if (mFolder.exists()) {
			// File.delete only removes an empty directory, so a folder that already holds images
			// stays, and mkdirs then makes sure the folder exists.
			mFolder.delete();
		}
		mFolder.mkdirs();
		// A millisecond timestamp names the file, so successive saves get different names.
		String s = "Image" + new Date().getTime() + ".jpg";
		File f = new File(mFolder, s);
		try {
			FileOutputStream fos = new FileOutputStream(f);
			Constant.final_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			if (flag) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.imageSave_toast) +f, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Any write failure is only printed; the File is still returned, so share can send a
			// path that was never written.
			e.printStackTrace();
		}
		return f;
	}


	// -------------Class for handle click,touch -------------
	public class SandboxView extends View implements View.OnTouchListener,View.OnClickListener {

		public static final boolean myValue = false;
		String path;
		private final Bitmap bitmap;
		/**
		 * Bitmap size, used in onDraw to move the bitmap's centre onto the origin before rotating
		 * and scaling.
		 */
		private final int width,height;
		private Matrix transform = new Matrix();
		private Vector2D position = new Vector2D();
		private float scale = 1;
		/**
		 * The rotation is held in radians and accumulated across gestures, as is scale.
		 */
		private float angle = 0;
		private TouchManager touchManager = new TouchManager(2);
		private boolean isInitialized = false;
		private Vector2D vca = null;
		private Vector2D vcb = null;
		private Vector2D vpa = null;
		private Vector2D vpb = null;
		int positionNow;

		/** Constructors **/

		public SandboxView(Context context, Bitmap bitmap_in_constructor, int position)
		{
			super(context);
			bitmap = bitmap_in_constructor;
			// A photo that could not be read leaves the cell empty.
			width = bitmap_in_constructor == null ? 0 : bitmap_in_constructor.getWidth();
			height = bitmap_in_constructor == null ? 0 : bitmap_in_constructor.getHeight();
			positionNow = position;
			// Cells start in touch mode; swapGrid and doneSwap switch between touch and click
			// handling.
			setOnTouchListener(this);

		}

		/** Life cycle methods **/

		@SuppressLint("DrawAllocation")
		@Override
		protected void onDraw(Canvas canvas)
		{
			super.onDraw(canvas);

			// Initialize position (centered in view)
			if(!isInitialized) {
				int w = getWidth();
				int h = getHeight();
				position.set(w/2, h/2);
				isInitialized = true;
			}

			// Create Paint reference
			Paint paint = new Paint();


			// Update transform
			transform.reset();
			// The order matters: centre on the origin, rotate, scale, then move to position, so
			// rotation and scaling happen about the bitmap's centre. An angle of π/2 becomes 90
			// degrees.
			transform.postTranslate(-width/2F, -height/2F);
			transform.postRotate((float) (angle*180.0/Math.PI));
			transform.postScale(scale, scale);
			transform.postTranslate(position.getX(), position.getY());

			// Draw our image using the transform we created
			if (bitmap != null)
				canvas.drawBitmap(bitmap, transform, paint);



		}

		/** Methods for interface interactions **/

		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			// Reset vectors
			vca = vcb = vpa = vpb = null;


			touchManager.update(event);

			try {
				// One pointer drags the image by that pointer's movement since the last event.
				if(touchManager.getPressCount() == 1)     // *** Single finger: move
				{
					vca = touchManager.getPoint(0);
					vpa = touchManager.getPreviousPoint(0);
					position.add(touchManager.moveDelta(0));
				}
				else if(touchManager.getPressCount() == 2) // *** Two fingers: scale and rotate
				{			
					// Get points (and previous points)
					vca = touchManager.getPoint(0);
					vpa = touchManager.getPreviousPoint(0);

					vcb = touchManager.getPoint(1);
					vpb = touchManager.getPreviousPoint(1);

					// Get vectors by subtracting the point coordinates
					Vector2D vc = touchManager.getVector(0, 1);
					Vector2D vp = touchManager.getPreviousVector(0, 1);

					// Ratio between the lengths of current and previous vectors gives us the scaling factor
					float currentDist = vc.getLength();
					float previousDist = vp.getLength();
					// Skips scaling when the previous pinch length is zero, to avoid dividing by
					// zero. Fingers moving from 200 px to 300 px apart scale by 1.5.
					if(previousDist != 0) {
						float scalingFactor = currentDist / previousDist;

						scale *= scalingFactor;
					}

					// Get signed angle between current and previous vectors
					float da = -Vector2D.getSignedAngleBetween(vc, vp);

					// Rotation accumulates the negated signed angle from the previous pinch vector
					// to the current one.
					angle += da;

				}

				// Redraws after every event. Exceptions from the touch manager are swallowed, and
				// returning true consumes the event so later move events keep arriving.
				invalidate();
			}catch (Exception e) {
			}
			return true;

		}
		@Override
		public void onClick(View v) {
			// The first click records the cell. A second click on another cell exchanges the
			// paths, rebuilds both cells and returns to state 1 so another pair can be chosen; a
			// second click on the same cell only shows a toast and stays in state 2.
			if(swap == 1){
				swapPath = positionNow;
				swap = 2;
			}
			else if(swap == 2){
				if(swapPath == positionNow){
					Toast.makeText(getApplicationContext(),getResources().getString(R.string.gridSwap_toast), Toast.LENGTH_SHORT).show();
				}else{
					String copyPath = imagePathList.get(positionNow);
					imagePathList.set(positionNow, imagePathList.get(swapPath));
					imagePathList.set(swapPath,copyPath);
					// chaneImageView puts new view objects into sandboxList, so the frame layout
					// has to be emptied and refilled to show them.
					chaneImageView(swapPath, frameAttr);
					chaneImageView(positionNow, frameAttr);
					frameLayout.removeAllViews();
					for (int i = 0; i < sandboxList.size(); i++) {
						sandboxList.get(i).setFocusable(false);
						frameLayout.addView(sandboxList.get(i));
						// New views come with a touch listener from their constructor, so every
						// cell is switched back to click handling to stay in swap mode.
						sandboxList.get(i).setOnTouchListener(null);
						sandboxList.get(i).setOnClickListener(sandboxList.get(i));
					}
					swap = 1;
				}
			}
		}
	}

	// Swap Button
	public void swapGrid(View v){
		// Enters swap mode, waiting for the first cell.
		swap = 1;
		for (int i = 0; i < sandboxList.size(); i++) {
			sandboxList.get(i).setFocusable(true);
			sandboxList.get(i).setOnClickListener(sandboxList.get(i));
			sandboxList.get(i).setOnTouchListener(null);
		}
		startSwapLayout.setVisibility(View.GONE);
		stopSwapLayout.setVisibility(View.VISIBLE);
	}
	public void doneSwap(View v){
		// Leaves swap mode and gives each cell back its own touch listener for move, zoom and
		// rotate.
		swap = 0;
		for (int i = 0; i < sandboxList.size(); i++) {
			sandboxList.get(i).setFocusable(true);
			sandboxList.get(i).setOnTouchListener(sandboxList.get(i));
			sandboxList.get(i).setOnClickListener(null);
		}
		startSwapLayout.setVisibility(View.VISIBLE);
		stopSwapLayout.setVisibility(View.GONE);
	}

	// ----------------------------------------------------------- Share Button
	public void share(View view) {
		flag = false;
		// The rendered image is saved without the toast, and the saved file is shared as a file
		// Uri through a chooser.
		File ff = saveImageToSdCard();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(ff);
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		startActivity(Intent.createChooser(intent, "Share Photo"));
	}
	// --------------------------------- Go Back Button ------------------
		public void goBack(View v) {
			finish();
			overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
		}

		@Override
		public void onBackPressed() {
			// Back shows the rate dialog instead of finishing; goBack is the path that finishes,
			// with a slide animation.
			CustomDialog customDialog = new CustomDialog(this);
			customDialog.rateNow();
		}

		// ------------- Rebuild the image view at a position after a swap -------------
		private void chaneImageView(int a, int attr[][]) {
			FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(attr[a][0],
					attr[a][1]);
			layoutParams1.leftMargin = attr[a][2];
			layoutParams1.topMargin = attr[a][3];
			CreateSmallFrame createSmallFrame = new CreateSmallFrame();
			int view_width = attr[a][0];
			int view_height = attr[a][1];
			// Same as singleImageView, except set replaces an existing entry, so index a must
			// already be in sandboxList.
			final Bitmap b1 = createSmallFrame.setBitmapTo_SingleImageview(imagePathList.get(a), view_width, view_height);
			SandboxView sev = new SandboxView(this,b1,a);
			sev.setLayoutParams(layoutParams1);
			sev.setBackgroundColor(Color.GRAY);
			sandboxList.set(a, sev);
		}
}

/*
 * Builds an AlertDialog that edits one colour held as hue, saturation and value in the hsv array,
 * seeded from the colour passed in. The hue strip and the square are bitmaps generated here. Each
 * touch writes part of hsv and calls showColor, which repaints the preview and, when the hue
 * moved, regenerates the square. The old colour stays shown beside the preview. OK converts hsv
 * back to a colour for the listener.
 */
package com.example.colorandfont;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.melnorex.photogrid.R;

/**
 * Colour picker: the strip sets the hue from top to bottom, the square the saturation from left
 * to right and the value from top to bottom. OK hands the new colour to onOk; Cancel calls
 * onCancel.
 */
public class AmbilWarnaDialog {

	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	/**
	 * Side in pixels of the generated square; each hue change recomputes SQUARE * SQUARE = 4096
	 * pixels.
	 */
	private static final int SQUARE = 64;

	private final AlertDialog dialog;
	/**
	 * Hue in degrees, saturation and value in 0..1; the touch listeners, showColor and OK all
	 * share this one array.
	 */
	private final float[] hsv = new float[3];
	private final ImageView viewSatVal;
	private final View viewNewColor;

	public AmbilWarnaDialog(Context context, int color, final OnAmbilWarnaListener listener) {
		// With no touch, OK reports the starting colour as converted through HSV.
		Color.colorToHSV(color, hsv);
		View view = LayoutInflater.from(context).inflate(R.layout.ambilwarna_dialog, null);
		ImageView viewHue = (ImageView) view.findViewById(R.id.ambilwarna_viewHue);
		viewSatVal = (ImageView) view.findViewById(R.id.ambilwarna_viewSatBri);
		viewNewColor = view.findViewById(R.id.ambilwarna_warnaBaru);
		view.findViewById(R.id.ambilwarna_warnaLama).setBackgroundColor(color);

		// One pixel per whole degree at full saturation and value; a 1 x 360 bitmap makes a
		// vertical strip, hue 0 at the top.
		int[] hues = new int[360];
		for (int i = 0; i < hues.length; i++) {
			hues[i] = Color.HSVToColor(new float[] { i, 1, 1 });
		}
		viewHue.setImageBitmap(Bitmap.createBitmap(hues, 1, hues.length, Bitmap.Config.ARGB_8888));
		// true, so the square is painted for the starting hue before any touch.
		showColor(true);

		viewHue.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Half-way down a 300-pixel strip gives 150 / 300 * 360 = 180 degrees.
				hsv[0] = 360 * fraction(event.getY(), v.getHeight());
				showColor(true);
				// Returning true keeps the MOVE events of this gesture coming, so a drag updates
				// continuously.
				return true;
			}
		});
		viewSatVal.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Left edge is saturation 0; the top is value 1, hence 1 - fraction. At (w/2, h/4)
				// this gives saturation 0.5 and value 0.75.
				hsv[1] = fraction(event.getX(), v.getWidth());
				hsv[2] = 1 - fraction(event.getY(), v.getHeight());
				// The hue is unchanged, so only the preview is repainted.
				showColor(false);
				return true;
			}
		});

		dialog = new AlertDialog.Builder(context).setView(view)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onOk(AmbilWarnaDialog.this, Color.HSVToColor(hsv));
					}
				}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface d) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				}).create();
	}

	public void show() {
		dialog.show();
	}

	/**
	 * A drag keeps reporting positions past the view's edges, so the ratio is clamped: y = 400 on
	 * a height of 300 gives 1, y = -20 gives 0.
	 */
	private static float fraction(float position, int length) {
		return Math.max(0, Math.min(1, position / length));
	}

	/** Shows the new colour, and on a hue change paints the square for the new hue. */
	private void showColor(boolean hueChanged) {
		if (hueChanged) {
			// Dividing by SQUARE - 1 lets the last column reach saturation 1 (63 / 63) and the
			// last row value 0.
			int[] pixels = new int[SQUARE * SQUARE];
			for (int y = 0; y < SQUARE; y++) {
				for (int x = 0; x < SQUARE; x++) {
					pixels[y * SQUARE + x] = Color.HSVToColor(
							new float[] { hsv[0], x / (SQUARE - 1f), 1 - y / (SQUARE - 1f) });
				}
			}
			viewSatVal.setImageBitmap(Bitmap.createBitmap(pixels, SQUARE, SQUARE, Bitmap.Config.ARGB_8888));
		}
		// Runs on every call, whichever part changed.
		viewNewColor.setBackgroundColor(Color.HSVToColor(hsv));
	}
}

/*
 * Shows one bitmap under a transform rebuilt on every draw from three values: position, where the
 * bitmap's centre sits in the view, scale, and angle in radians. Touches go through a TouchManager
 * that tracks two fingers at most. One finger adds its movement to position; two multiply scale by
 * the change in their distance and turn angle by the change in their direction. Every touch
 * invalidates, so the next draw uses the new values.
 */
package com.melnorex.photogrid.gestures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws one photo, centred at first, which one finger moves and two fingers zoom and turn; with no
 * photo (one that could not be read) it draws nothing.
 */
public class SandboxView extends View implements View.OnTouchListener {

	private final Bitmap bitmap;
	private final Matrix transform = new Matrix();
	private final Vector2D position = new Vector2D();
	/**
	 * A third finger is ignored, since update stops counting at 2.
	 */
	private final TouchManager touchManager = new TouchManager(2);
	private float scale = 1;
	private float angle = 0;
	private boolean isInitialized = false;

	public SandboxView(Context context, Bitmap bitmap, int position) {
		super(context);
		this.bitmap = bitmap;
		setOnTouchListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null) {
			return;
		}
		// The view has no size before layout, so centring waits for the first draw; later draws
		// keep whatever the gestures made of position.
		if (!isInitialized) {
			position.set(getWidth() / 2, getHeight() / 2);
			isInitialized = true;
		}
		transform.reset();
		// Order matters: move the bitmap's centre to the origin, rotate and scale about it, then
		// place it at position.
		transform.postTranslate(-bitmap.getWidth() / 2F, -bitmap.getHeight() / 2F);
		transform.postRotate((float) Math.toDegrees(angle));
		transform.postScale(scale, scale);
		transform.postTranslate(position.getX(), position.getY());
		canvas.drawBitmap(bitmap, transform, null);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		touchManager.update(event);
		if (touchManager.getPressCount() == 1) {
			position.add(touchManager.moveDelta(0));
		} else if (touchManager.getPressCount() == 2) {
			Vector2D current = touchManager.getVector(0, 1);
			Vector2D previous = touchManager.getPreviousVector(0, 1);
			// Fingers 20 pixels apart moving to 40 double the scale; a zero previous distance is
			// skipped to avoid dividing by zero.
			if (previous.getLength() != 0) {
				scale *= current.getLength() / previous.getLength();
			}
			// The angle measured turns current onto previous, so subtracting it adds the turn from
			// previous to current.
			angle -= Vector2D.getSignedAngleBetween(current, previous);
		}
		invalidate();
		return true;
	}
}

package com.melnorex.photogrid.gestures;

import android.view.MotionEvent;

/**
 * Keeps the current and the previous position of up to maxPointers fingers, from one MotionEvent
 * to the next.
 */
public class TouchManager {

	private final int maxPointers;
	private final Vector2D[] points;
	private final Vector2D[] previousPoints;
	private int pressCount = 0;

	public TouchManager(int maxPointers) {
		this.maxPointers = maxPointers;
		points = new Vector2D[maxPointers];
		previousPoints = new Vector2D[maxPointers];
	}

	public void update(MotionEvent event) {
		int action = event.getActionMasked();
		pressCount = 0;
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			return;
		}
		// A finger going down or up renumbers the fingers, so no movement is counted on that event.
		boolean restart = action != MotionEvent.ACTION_MOVE;
		int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		for (int i = 0; i < event.getPointerCount() && pressCount < maxPointers; i++) {
			if (i == lifted) {
				continue;
			}
			Vector2D point = new Vector2D(event.getX(i), event.getY(i));
			previousPoints[pressCount] = restart || points[pressCount] == null ? point : points[pressCount];
			points[pressCount] = point;
			pressCount++;
		}
	}

	public int getPressCount() {
		return pressCount;
	}

	public Vector2D getPoint(int index) {
		return points[index];
	}

	public Vector2D getPreviousPoint(int index) {
		return previousPoints[index];
	}

	public Vector2D moveDelta(int index) {
		return difference(previousPoints[index], points[index]);
	}

	/** The vector from finger a to finger b now. */
	public Vector2D getVector(int a, int b) {
		return difference(points[a], points[b]);
	}

	/** The vector from finger a to finger b at the previous event. */
	public Vector2D getPreviousVector(int a, int b) {
		return difference(previousPoints[a], previousPoints[b]);
	}

	private static Vector2D difference(Vector2D from, Vector2D to) {
		return new Vector2D(to.getX() - from.getX(), to.getY() - from.getY());
	}
}

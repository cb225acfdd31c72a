package com.melnorex.photogrid.gestures;

/**
 * A point or a vector on the screen.
 */
public class Vector2D {

	private float x;
	private float y;

	public Vector2D() {
	}

	public Vector2D(float x, float y) {
		set(x, y);
	}

	public Vector2D set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public Vector2D add(Vector2D other) {
		x += other.getX();
		y += other.getY();
		return this;
	}

	public float getLength() {
		return (float) Math.hypot(x, y);
	}

	/**
	 * The angle in radians that turns a onto b, in (-π, π]; positive turns clockwise on the screen,
	 * whose y axis points down.
	 */
	public static float getSignedAngleBetween(Vector2D a, Vector2D b) {
		float cross = a.x * b.y - a.y * b.x;
		float dot = a.x * b.x + a.y * b.y;
		return (float) Math.atan2(cross, dot);
	}
}

// Stand-in for the 2D game engine's touch event: an action and a point in camera coordinates.
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

/**
 * Keeps no pointer ID, unlike the engine's TouchEvent.
 */
public class TouchEvent {

	private final int mAction;
	private final float mX;
	private final float mY;

	/** pAction is MotionEvent's ACTION_DOWN, ACTION_MOVE or ACTION_UP. */
	public TouchEvent(final int pAction, final float pX, final float pY) {
		this.mAction = pAction;
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public boolean isActionDown() {
		return this.mAction == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionMove() {
		return this.mAction == MotionEvent.ACTION_MOVE;
	}

	public boolean isActionUp() {
		return this.mAction == MotionEvent.ACTION_UP;
	}
}

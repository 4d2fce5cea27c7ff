// Stand-in for the 2D game engine's default touch controller: the first pointer's down, move
// and up.
package org.anddev.andengine.input.touch.controller;

import android.view.MotionEvent;

import org.anddev.andengine.engine.Engine;

public class SingleTouchController implements ITouchController {

	@Override
	public void onHandleMotionEvent(final MotionEvent pMotionEvent, final Engine pEngine) {
		final int action = pMotionEvent.getActionMasked();
		// Drops ACTION_CANCEL, which the engine's controller passes on.
		if(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
			pEngine.onTouchEvent(action, pMotionEvent.getX(0), pMotionEvent.getY(0));
		}
	}
}
